package com.fenvevo.merchant.reader.models

/** The app that called the SDK (the affiliate): its key, from SumUpLogin, while its call lasts. */
class AffiliateModel {
    var affiliateKey: String? = null

    fun reset() {
        affiliateKey = null
    }
}
