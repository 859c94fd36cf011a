package com.fenvevo.base.common.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps whatever EventBus the provider supplies. A new EventBusWrapper is built on every get().
 */
public final class EventBusWrapper_Factory implements inject.Provider {
    private final inject.Provider<EventBus> eventBusProvider;

    public EventBusWrapper_Factory(inject.Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public EventBusWrapper get() {
        return newInstance(eventBusProvider.get());
    }

    public static EventBusWrapper_Factory create(inject.Provider<EventBus> eventBusProvider) {
        return new EventBusWrapper_Factory(eventBusProvider);
    }

    public static EventBusWrapper newInstance(EventBus eventBus) {
        return new EventBusWrapper(eventBus);
    }
}
