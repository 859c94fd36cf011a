package com.fenvevo.base.network.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseMoshiModule {

    companion object {
        /**
         * One shared instance, with the Kotlin reflection adapter factory added before the builder is built.
         */
        @Singleton
        @Provides
        fun provideBaseMoshi(): Moshi {
            val builder = Moshi.Builder()
            builder.add(KotlinJsonAdapterFactory())
            return builder.build()
        }
    }
}
