/*
 * Hilt binds ConfigProvider to AppConfigProvider in the singleton component, so every injection of
 * ConfigProvider receives one shared AppConfigProvider instance.
 */
package com.fenvevo.base.common.di

import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.ConfigProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseCommonConfigurationModule {

  @Binds
  @Singleton
  fun bindConfigProvider(appConfig: AppConfigProvider): ConfigProvider
}
