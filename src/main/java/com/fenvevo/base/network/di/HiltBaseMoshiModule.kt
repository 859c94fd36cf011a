package com.fenvevo.base.network.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import id.o_2
import javax.inject.Singleton
import q5.f_2
import q5.l0_2

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseMoshiModule {

    companion object {
        /**
         * One shared instance, with f_2(6) added before the builder is built.
         */
        @Singleton
        @Provides
        fun provideBaseMoshi(): l0_2 {
            val builder = o_2()
            builder.a.add(f_2(6))
            return l0_2(builder)
        }
    }
}
