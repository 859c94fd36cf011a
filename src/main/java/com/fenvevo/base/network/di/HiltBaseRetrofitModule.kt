/*
 * Provides one shared Retrofit instance that sends requests through the shared OkHttpClient to the
 * environment's API gateway URL.
 */
package com.fenvevo.base.network.di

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
        @Singleton
        @Provides
        fun provideBaseRetrofit(okHttpClient: OkHttpClient, environmentHandler: EnvironmentHandler): Retrofit {
            val builder = Retrofit.Builder()
            // The URL is read once at creation, and Retrofit rejects a base URL whose path does
            // not end in a slash.
            builder.baseUrl(environmentHandler.apiGatewayUrl)
            builder.client(okHttpClient)
            return builder.build()
        }
    }
}
