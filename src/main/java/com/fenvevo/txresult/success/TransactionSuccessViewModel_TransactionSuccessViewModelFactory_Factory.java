package com.fenvevo.txresult.success;

import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.usecase.PrintReceiptUseCase;
import com.fenvevo.txresult.usecase.SetupPrintingUseCase;

import u8.a_2;

public final class TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory implements a_2 {
    private final a_2 failureReasonStringMapperProvider;
    private final a_2 printReceiptUseCaseProvider;
    private final a_2 setupPrintingUseCaseProvider;
    private final a_2 txResultApiProvider;

    /**
     * Argument order is api, setup printing, print receipt, string mapper. The fields are declared
     * alphabetically, so match callers by these assignments, not by field order.
     */
    public TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.txResultApiProvider = provider;
        this.setupPrintingUseCaseProvider = provider2;
        this.printReceiptUseCaseProvider = provider3;
        this.failureReasonStringMapperProvider = provider4;
    }

    public static TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory(provider, provider2, provider3, provider4);
    }

    public static TransactionSuccessViewModel.TransactionSuccessViewModelFactory newInstance(TxResultApi txResultApi, SetupPrintingUseCase setupPrintingUseCase, PrintReceiptUseCase printReceiptUseCase, FailureReasonStringMapper failureReasonStringMapper) {
        return new TransactionSuccessViewModel.TransactionSuccessViewModelFactory(txResultApi, setupPrintingUseCase, printReceiptUseCase, failureReasonStringMapper);
    }

    @Override
    public TransactionSuccessViewModel.TransactionSuccessViewModelFactory get() {
        // All four suppliers are queried on every call. Each cast throws if its supplier yields
        // the wrong type.
        return newInstance((TxResultApi) this.txResultApiProvider.get(), (SetupPrintingUseCase) this.setupPrintingUseCaseProvider.get(), (PrintReceiptUseCase) this.printReceiptUseCaseProvider.get(), (FailureReasonStringMapper) this.failureReasonStringMapperProvider.get());
    }
}
