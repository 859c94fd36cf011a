// Stand-in for the card-payment SDK's SumUpLogin (the sign-in request for an affiliate key), which
// is not part of this source tree. It only holds the key.
package com.fenvevo.merchant.reader.api

class SumUpLogin private constructor(val affiliateKey: String) {
    class Builder(private val affiliateKey: String) {
        fun build(): SumUpLogin = SumUpLogin(affiliateKey)
    }

    companion object {
        @JvmStatic
        fun builder(affiliateKey: String): Builder = Builder(affiliateKey)
    }
}
