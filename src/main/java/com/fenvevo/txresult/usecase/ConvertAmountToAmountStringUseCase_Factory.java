/*
 * Supplies ConvertAmountToAmountStringUseCase, which takes no dependencies. create() returns one
 * shared factory kept in InstanceHolder, while get() builds a new use case on every call through
 * newInstance.
 */
package com.fenvevo.txresult.usecase;

import javax.inject.Provider;

public final class ConvertAmountToAmountStringUseCase_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once under its
         * class-initialization lock.
         */
        private static final ConvertAmountToAmountStringUseCase_Factory INSTANCE = new ConvertAmountToAmountStringUseCase_Factory();

        private InstanceHolder() {
        }

        public static ConvertAmountToAmountStringUseCase_Factory getInstance() {
            return INSTANCE;
        }
    }

    public static ConvertAmountToAmountStringUseCase_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ConvertAmountToAmountStringUseCase newInstance() {
        return new ConvertAmountToAmountStringUseCase();
    }

    @Override
    public ConvertAmountToAmountStringUseCase get() {
        return newInstance();
    }
}
