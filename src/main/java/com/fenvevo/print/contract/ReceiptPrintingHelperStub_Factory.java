/*
 * Provider of ReceiptPrintingHelperStub that needs no inputs: create returns one shared factory,
 * and get builds a new stub on every call.
 */
package com.fenvevo.print.contract;

import javax.inject.Provider;

public final class ReceiptPrintingHelperStub_Factory implements Provider {

    /**
     * The nested class is initialized on the first create call, so the JVM builds the shared
     * factory once without explicit locking.
     */
    public static final class InstanceHolder {
        private static final ReceiptPrintingHelperStub_Factory INSTANCE = new ReceiptPrintingHelperStub_Factory();

        private InstanceHolder() {
        }
    }

    public static ReceiptPrintingHelperStub_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ReceiptPrintingHelperStub newInstance() {
        return new ReceiptPrintingHelperStub();
    }

    @Override
    public ReceiptPrintingHelperStub get() {
        return newInstance();
    }
}
