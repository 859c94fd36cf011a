package com.fenvevo.base.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusBuilder
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseCommonEventBusModule {

  companion object {
    @Provides
    @Singleton
    fun provideEventBus(): EventBus {
      // Builder defaults first, then the flags used for the app-wide bus
      return EventBus(EventBusBuilder().apply {
        a = true
        b = true
        // Executor used for ASYNC subscribers such as EventBusWrapper.logEvent.
        executorService = EventBusBuilder.DEFAULT_EXECUTOR_SERVICE
        // Later assignments override the earlier ones, leaving a and b false and c true.
        a = false
        b = false
        c = true
      })
    }
  }
}
