/*
 * Supplies one Gson with default settings per singleton component; the @Provides method lives in
 * the companion object because the module itself is an interface.
 */
package com.fenvevo.base.common.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseSerializationModule {

  companion object {
    @Provides
    @Singleton
    fun provideGson(): Gson {
      return Gson()
    }
  }
}
