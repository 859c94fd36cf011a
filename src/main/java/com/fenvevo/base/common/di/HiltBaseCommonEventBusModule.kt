package com.fenvevo.base.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.greenrobot.eventbus.EventBus
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseCommonEventBusModule {

  companion object {
    @Provides
    @Singleton
    fun provideEventBus(): EventBus {
      // Builder defaults first, then the flags used for the app-wide bus
      return EventBus.builder()
        // Executor used for ASYNC subscribers such as EventBusWrapper.logEvent: the builder's
        // default one.
        // No log and no event for an event without subscriber; a subscriber's exception is thrown.
        .logNoSubscriberMessages(false)
        .sendNoSubscriberEvent(false)
        .throwSubscriberException(true)
        .build()
    }
  }
}
