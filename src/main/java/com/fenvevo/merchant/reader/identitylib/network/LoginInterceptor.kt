package com.fenvevo.merchant.reader.identitylib.network

import okhttp3.Interceptor
import okhttp3.Response

/** A login carries the merchant's name and password, never the token of an earlier session. */
class LoginInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().removeHeader("Authorization").build())
}
