package com.fenvevo.txresult.usecase;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;

import u8.a_2;

public final class SetupPrintingUseCase_Factory implements a_2 {
    private final a_2 coroutinesDispatcherProvider;
    private final a_2 printReceiptUseCaseProvider;
    private final a_2 printerApiProvider;

    /**
     * Argument order is printer api, print-receipt use case, dispatchers. A new
     * PrintReceiptUseCase is requested per get(), so it is shared only if its supplier shares it.
     */
    public SetupPrintingUseCase_Factory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.printerApiProvider = provider;
        this.printReceiptUseCaseProvider = provider2;
        this.coroutinesDispatcherProvider = provider3;
    }

    public static SetupPrintingUseCase_Factory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new SetupPrintingUseCase_Factory(provider, provider2, provider3);
    }

    public static SetupPrintingUseCase newInstance(ReceiptPrintingHelperApi receiptPrintingHelperApi, PrintReceiptUseCase printReceiptUseCase, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        return new SetupPrintingUseCase(receiptPrintingHelperApi, printReceiptUseCase, coroutinesDispatcherProvider);
    }

    @Override
    public SetupPrintingUseCase get() {
        return newInstance((ReceiptPrintingHelperApi) this.printerApiProvider.get(), (PrintReceiptUseCase) this.printReceiptUseCaseProvider.get(), (CoroutinesDispatcherProvider) this.coroutinesDispatcherProvider.get());
    }
}
