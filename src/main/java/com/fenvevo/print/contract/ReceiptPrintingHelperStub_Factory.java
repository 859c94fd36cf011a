package com.fenvevo.print.contract;

import u8.a_2;

public final class ReceiptPrintingHelperStub_Factory implements a_2 {

    /**
     * The holder defers creating the shared factory until create() first runs. Class
     * initialisation builds it once, even with concurrent callers.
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
