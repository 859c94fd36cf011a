package com.fenvevo.base.network.di

import aa.e0
import com.fenvevo.base.common.environment.EnvironmentHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import javax.inject.Singleton
import retrofit2.Retrofit
@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseRetrofitModule {

    companion object {
        /**
         * Singleton, so apiGatewayUrl is read once; a later environment change isn't seen by this
         * instance.
         */
        @Singleton
        @Provides
        fun provideBaseRetrofit(okHttpClient: OkHttpClient, environmentHandler: EnvironmentHandler): Retrofit {
            val builder = e0(15)
            builder.b(environmentHandler.apiGatewayUrl)
            builder.h = okHttpClient
            return builder.d()
        }
    }
}
