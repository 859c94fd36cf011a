/*
 * Builds the app's OkHttpClient with 30-second call, read and connect timeouts and telemetry set
 * up by OtelOkhttpFactory, then branches on BypassSSLHelper. In bypass mode it installs the
 * default plain socket factory. Otherwise it limits connections to TLS 1.2 and adds a handshake
 * interceptor, plus logging in testing builds. Both branches stop OkHttp from following redirects
 * between HTTP and HTTPS.
 */
package com.fenvevo.base.network

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.network.helper.BypassSSLHelper
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory

open class SSLOkHttpClientFactory {

    companion object {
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
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            builder.callTimeout(TIMEOUT.toLong(), unit)
            builder.readTimeout(TIMEOUT.toLong(), unit)
            builder.connectTimeout(TIMEOUT.toLong(), unit)
            otelOkhttpFactory.configureOtelInterceptor(builder)

            if (bypassSSLHelper.shouldBypassSSL()) {
                // Use the default client's plain socket factory
                val socketFactory: SocketFactory = OkHttpClient().socketFactory
                // Throws IllegalArgumentException if the default factory turns out to be an SSL
                // one.
                require(socketFactory !is SSLSocketFactory) { "socketFactory instanceof SSLSocketFactory" }
                builder.socketFactory(socketFactory)
                builder.followSslRedirects(false)
            } else {
                // Add support for TLS 1.2.
                val specBuilder = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                specBuilder.tlsVersions(TlsVersion.TLS_1_2)
                val connectionSpecs = listOf(specBuilder.build())
                // This replaces OkHttp's default spec list, which also holds a cleartext spec, so
                // plain http URLs fail and servers without TLS 1.2 cannot connect.
                builder.connectionSpecs(connectionSpecs)

                builder.interceptors().add(SSLHandShakeInterceptor())
                builder.followSslRedirects(false)
                // Only testing builds get the logging interceptor.
                if (configProvider.isTestingBuild) {
                    LoggingInterceptor.addToBuilder(builder)
                } else {
                    configProvider.isSdk
                }
            }
            return builder.build()
        }
    }
}
