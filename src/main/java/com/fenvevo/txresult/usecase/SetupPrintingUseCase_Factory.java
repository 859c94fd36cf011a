/*
 * Builds SetupPrintingUseCase from the printer API, a PrintReceiptUseCase and the coroutine
 * dispatchers. get() resolves the three providers in that order and passes them to newInstance.
 */
package com.fenvevo.txresult.usecase;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;

import javax.inject.Provider;

public final class SetupPrintingUseCase_Factory implements Provider {
    private final Provider coroutinesDispatcherProvider;
    private final Provider printReceiptUseCaseProvider;
    private final Provider printerApiProvider;

    /**
     * Arguments map by position: provider is the printer API, provider2 the print-receipt use case
     * and provider3 the dispatchers. The fields are declared in a different order, so check
     * callers against these assignments, not against the field list.
     */
    public SetupPrintingUseCase_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.printerApiProvider = provider;
        this.printReceiptUseCaseProvider = provider2;
        this.coroutinesDispatcherProvider = provider3;
    }

    public static SetupPrintingUseCase_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new SetupPrintingUseCase_Factory(provider, provider2, provider3);
    }

    public static SetupPrintingUseCase newInstance(ReceiptPrintingHelperApi receiptPrintingHelperApi, PrintReceiptUseCase printReceiptUseCase, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        return new SetupPrintingUseCase(receiptPrintingHelperApi, printReceiptUseCase, coroutinesDispatcherProvider);
    }

    @Override
    public SetupPrintingUseCase get() {
        // Each provider is called once per get(); a ClassCastException here means a provider was
        // wired into the wrong slot.
        return newInstance((ReceiptPrintingHelperApi) this.printerApiProvider.get(), (PrintReceiptUseCase) this.printReceiptUseCaseProvider.get(), (CoroutinesDispatcherProvider) this.coroutinesDispatcherProvider.get());
    }
}
