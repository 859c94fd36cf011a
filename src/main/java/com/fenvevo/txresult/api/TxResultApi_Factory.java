/*
 * Supplies TxResultApi objects for dependency injection: a single shared factory instance hands
 * out a fresh TxResultApi on every get call, so no API object is reused.
 */
package com.fenvevo.txresult.api;

import javax.inject.Provider;

public final class TxResultApi_Factory implements Provider {

    @Override // u8.Provider
    public TxResultApi get() {
        return newInstance();
    }

    public static TxResultApi_Factory create() {
        return InstanceHolder.a();
    }

    public static TxResultApi newInstance() {
        return new TxResultApi();
    }

    /**
     * Holder class, so INSTANCE is only built when create first touches it.
     */
    public static final class InstanceHolder {
        private static final TxResultApi_Factory INSTANCE = new TxResultApi_Factory();

        public static TxResultApi_Factory a() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }
}
