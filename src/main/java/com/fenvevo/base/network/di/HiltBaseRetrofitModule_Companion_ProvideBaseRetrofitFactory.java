package com.fenvevo.base.network.di;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.ride.util.b_2;

import u8.a_2;

public final class HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory implements a_2 {
    private final a_2 okHttpClientProvider;
    private final a_2 environmentHandlerProvider;

    /**
     * Order is client provider, then environment provider. A swap surfaces as ClassCastException
     * in get(), not here.
     */
    public HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory(a_2 provider, a_2 provider2) {
        this.okHttpClientProvider = provider;
        this.environmentHandlerProvider = provider2;
    }

    @Override
    public Retrofit get() {
        return provideBaseRetrofit((OkHttpClient) this.okHttpClientProvider.get(), (EnvironmentHandler) this.environmentHandlerProvider.get());
    }

    public static HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory create(a_2 provider, a_2 provider2) {
        return new HiltBaseRetrofitModule_Companion_ProvideBaseRetrofitFactory(provider, provider2);
    }

    public static Retrofit provideBaseRetrofit(OkHttpClient okHttpClient, EnvironmentHandler environmentHandler) {
        Retrofit provideBaseRetrofit = HiltBaseRetrofitModule.Companion.provideBaseRetrofit(okHttpClient, environmentHandler);
        b_2.c(provideBaseRetrofit);
        return provideBaseRetrofit;
    }
}
