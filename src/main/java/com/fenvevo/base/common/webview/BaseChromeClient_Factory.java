/*
 * Supplies BaseChromeClient objects for injection. create() returns one shared factory, but every
 * get() builds a new client, so no client is cached between calls.
 */
package com.fenvevo.base.common.webview;

import javax.inject.Provider;

public final class BaseChromeClient_Factory implements Provider {
    @Override
    public BaseChromeClient get() {
        return newInstance();
    }

    public static BaseChromeClient_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static BaseChromeClient newInstance() {
        return new BaseChromeClient();
    }

    /**
     * The holder defers building INSTANCE until create() first reaches getInstance(). JVM class
     * initialization then guarantees the factory is created exactly once, even when threads race.
     */
    public static final class InstanceHolder {
        private static final BaseChromeClient_Factory INSTANCE = new BaseChromeClient_Factory();

        private InstanceHolder() {
        }

        public static BaseChromeClient_Factory getInstance() {
            return INSTANCE;
        }
    }
}
