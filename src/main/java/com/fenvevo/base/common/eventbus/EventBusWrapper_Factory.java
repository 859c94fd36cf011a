/*
 * Wraps an injected EventBus provider and builds a new EventBusWrapper around the bus it returns
 * on each get call. The static create and newInstance methods give access to the same two steps.
 */
package com.fenvevo.base.common.eventbus;

import org.greenrobot.eventbus.EventBus;

public final class EventBusWrapper_Factory implements javax.inject.Provider {
    private final javax.inject.Provider<EventBus> eventBusProvider;

    public EventBusWrapper_Factory(javax.inject.Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public EventBusWrapper get() {
        return newInstance(eventBusProvider.get());
    }

    public static EventBusWrapper_Factory create(javax.inject.Provider<EventBus> eventBusProvider) {
        return new EventBusWrapper_Factory(eventBusProvider);
    }

    public static EventBusWrapper newInstance(EventBus eventBus) {
        return new EventBusWrapper(eventBus);
    }
}
