/*
 * Hands out BaseJSInterface objects for injection. create() always returns the same factory
 * object, and each get() delegates to newInstance(), which constructs a separate interface every
 * time.
 */
package com.fenvevo.base.common.webview;

import javax.inject.Provider;

public final class BaseJSInterface_Factory implements Provider {
    @Override
    public BaseJSInterface get() {
        return newInstance();
    }

    public static BaseJSInterface_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static BaseJSInterface newInstance() {
        return new BaseJSInterface();
    }

    public static final class InstanceHolder {
        /**
         * INSTANCE is built lazily and only once, when this holder class is first initialized by a
         * getInstance() call.
         */
        private static final BaseJSInterface_Factory INSTANCE = new BaseJSInterface_Factory();

        private InstanceHolder() {
        }

        public static BaseJSInterface_Factory getInstance() {
            return INSTANCE;
        }
    }
}
