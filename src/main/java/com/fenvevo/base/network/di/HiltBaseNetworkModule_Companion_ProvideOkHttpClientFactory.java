/*
 * Connects injection to the companion module's provideOkHttpClient. Each get() resolves a
 * BypassSSLHelper, an OtelOkhttpFactory and a ConfigProvider from the stored providers and passes
 * them to the static method, which builds the client and rejects a null result. The factory keeps
 * no client, so any sharing depends on how its caller scopes it.
 */
package com.fenvevo.base.network.di;

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.network.helper.BypassSSLHelper;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory implements Provider {
    private final Provider bypassSSLHelperProvider;
    private final Provider otelOkhttpFactoryProvider;
    private final Provider configProvider;

    /**
     * Providers are positional: the first must yield a BypassSSLHelper, the second an
     * OtelOkhttpFactory and the third a ConfigProvider. Because Provider is raw, a mix-up only
     * fails as a ClassCastException inside get().
     */
    public HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(Provider provider, Provider provider2, Provider provider3) {
        this.bypassSSLHelperProvider = provider;
        this.otelOkhttpFactoryProvider = provider2;
        this.configProvider = provider3;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient((BypassSSLHelper) this.bypassSSLHelperProvider.get(), (OtelOkhttpFactory) this.otelOkhttpFactoryProvider.get(), (ConfigProvider) this.configProvider.get());
    }

    public static HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory(provider, provider2, provider3);
    }

    public static OkHttpClient provideOkHttpClient(BypassSSLHelper bypassSSLHelper, OtelOkhttpFactory otelOkhttpFactory, ConfigProvider configProvider) {
        OkHttpClient provideOkHttpClient = HiltBaseNetworkModule.Companion.provideOkHttpClient(bypassSSLHelper, otelOkhttpFactory, configProvider);
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers never receive a null client.
        Preconditions.checkNotNullFromProvides(provideOkHttpClient);
        return provideOkHttpClient;
    }
}
