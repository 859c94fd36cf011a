/*
 * Supplies the single OkHttpClient that the whole app graph shares, built by
 * SSLOkHttpClientFactory from the injected bypass helper, telemetry factory and config.
 */
package com.fenvevo.base.network.di

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.network.SSLOkHttpClientFactory
import com.fenvevo.base.network.helper.BypassSSLHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseNetworkModule {

    companion object {
        /**
         * The client is built once per singleton component, so the bypass flag is read at first
         * injection and later flag changes do not reach this client.
         */
        @Singleton
        @Provides
        fun provideOkHttpClient(
            bypassSSLHelper: BypassSSLHelper,
            otelOkhttpFactory: OtelOkhttpFactory,
            configProvider: ConfigProvider,
        ): OkHttpClient =
            SSLOkHttpClientFactory.get(bypassSSLHelper, otelOkhttpFactory, configProvider)
    }
}
