/*
 * Builds the base Retrofit instance for injection. On every call, get() pulls an OkHttpClient and
 * an EnvironmentHandler from its two providers and hands them to the companion module. The
 * module's result is checked for null before it is returned, and the factory stores no Retrofit of
 * its own.
 */
package com.fenvevo.base.network.di;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory implements Provider {
    private final Provider okHttpClientProvider;
    private final Provider environmentHandlerProvider;

    /**
     * The first provider must yield an OkHttpClient and the second an EnvironmentHandler. The raw
     * casts in get() enforce this only when get() runs, not at construction.
     */
    public HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory(Provider provider, Provider provider2) {
        this.okHttpClientProvider = provider;
        this.environmentHandlerProvider = provider2;
    }

    @Override
    public Retrofit get() {
        return provideBaseRetrofit((OkHttpClient) this.okHttpClientProvider.get(), (EnvironmentHandler) this.environmentHandlerProvider.get());
    }

    public static HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory create(Provider provider, Provider provider2) {
        return new HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory(provider, provider2);
    }

    public static Retrofit provideBaseRetrofit(OkHttpClient okHttpClient, EnvironmentHandler environmentHandler) {
        Retrofit provideBaseRetrofit = HiltBaseRetrofitModule.Companion.provideBaseRetrofit(okHttpClient, environmentHandler);
        Preconditions.checkNotNullFromProvides(provideBaseRetrofit);
        return provideBaseRetrofit;
    }
}
