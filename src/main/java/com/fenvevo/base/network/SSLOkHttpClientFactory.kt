package com.fenvevo.base.network

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.network.helper.BypassSSLHelper
import ed.i
import ed.j0_2
import ed.j_2
import ed.w
import okhttp3.OkHttpClient
import fd.b_2
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory

open class SSLOkHttpClientFactory {

    companion object {
        /**
         * Seconds, used for all three timeouts set below on both paths.
         */
        private const val TIMEOUT = 30

        /**
         * This method will return configured okhttpclient with the tls1.2 configuration when sslBypassActive is false,
         * otherwise a default socket factory is going to be set.
         */
        @JvmStatic
        fun get(
            bypassSSLHelper: BypassSSLHelper,
            otelOkhttpFactory: OtelOkhttpFactory,
            configProvider: ConfigProvider
        ): OkHttpClient {
            val builder = w()
            val unit = TimeUnit.SECONDS
            builder.w = b_2.b(TIMEOUT.toLong(), unit)
            builder.y = b_2.b(TIMEOUT.toLong(), unit)
            builder.a(TIMEOUT.toLong(), unit)
            otelOkhttpFactory.configureOtelInterceptor(builder)

            // A plain socket factory is required here; the require throws if an SSL one is ever
            // supplied.
            if (bypassSSLHelper.shouldBypassSSL()) {
                // Use the default client's plain socket factory
                val socketFactory: SocketFactory = OkHttpClient().u
                require(socketFactory !is SSLSocketFactory) { "socketFactory instanceof SSLSocketFactory" }
                if (socketFactory != builder.o) {
                    builder.A = null
                }
                builder.o = socketFactory
                builder.i = false
            } else {
                // Add support for TLS 1.2.
                val specBuilder = i(j_2.e)
                specBuilder.d(j0_2.TLS_1_2)
                val connectionSpecs = listOf(specBuilder.a())
                if (connectionSpecs != builder.r) {
                    builder.A = null
                }
                builder.r = b_2.w(connectionSpecs)

                // This interceptor and the logging one are added only on the TLS path, never when
                // bypassing.
                builder.c.add(SSLHandShakeInterceptor())
                builder.i = false
                if (configProvider.isTestingBuild()) {
                    LoggingInterceptor.addToBuilder(builder)
                } else {
                    configProvider.isSdk()
                }
            }
            // Timeouts and the otel interceptor were set before the branch, so they apply either
            // way.
            return OkHttpClient(builder)
        }
    }
}
