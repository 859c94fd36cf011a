package com.fenvevo.base.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response with its body (testing builds only, see SSLOkHttpClientFactory).
 */
object LoggingInterceptor {
    fun addToBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }
}
