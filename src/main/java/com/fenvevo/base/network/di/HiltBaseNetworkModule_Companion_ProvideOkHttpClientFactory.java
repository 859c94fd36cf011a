package com.fenvevo.base.network.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import okhttp3.OkHttpClient;
import app.ride.util.b_2;

import u8.a_2;

public final class HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory implements a_2 {
    private final a_2 bypassSSLHelperProvider;
    private final a_2 otelOkhttpFactoryProvider;
    private final a_2 configProvider;

    /**
     * Providers are untyped. Passing them out of order compiles but fails with ClassCastException
     * only when get() runs. The order is bypass-SSL helper, OTel factory, then config.
     */
    public HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.bypassSSLHelperProvider = provider;
        this.otelOkhttpFactoryProvider = provider2;
        this.configProvider = provider3;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient((BypassSSLHelper) this.bypassSSLHelperProvider.get(), (OtelOkhttpFactory) this.otelOkhttpFactoryProvider.get(), (ConfigProvider) this.configProvider.get());
    }

    public static HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(provider, provider2, provider3);
    }

    public static OkHttpClient provideOkHttpClient(BypassSSLHelper bypassSSLHelper, OtelOkhttpFactory otelOkhttpFactory, ConfigProvider configProvider) {
        OkHttpClient provideOkHttpClient = HiltBaseNetworkModule.Companion.provideOkHttpClient(bypassSSLHelper, otelOkhttpFactory, configProvider);
        b_2.c(provideOkHttpClient);
        return provideOkHttpClient;
    }
}
