package com.fenvevo.merchant.reader.api

/** A request to sign a merchant in to the SDK on behalf of the calling app, known by its affiliate key. */
class SumUpLogin private constructor(val affiliateKey: String) {
    class Builder(private val affiliateKey: String) {
        fun build(): SumUpLogin = SumUpLogin(affiliateKey)
    }

    companion object {
        @JvmStatic
        fun builder(affiliateKey: String): Builder = Builder(affiliateKey)
    }
}
