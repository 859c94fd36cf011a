/*
 * Produces TransactionSuccessViewModelFactory instances from four providers. get() pulls the
 * result API, the setup-printing use case, the print-receipt use case and the failure-reason
 * mapper. It casts each value and passes them to newInstance in that order, and newInstance calls
 * the factory constructor.
 */
package com.fenvevo.txresult.success;

import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.usecase.PrintReceiptUseCase;
import com.fenvevo.txresult.usecase.SetupPrintingUseCase;

import javax.inject.Provider;

public final class TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory implements Provider {
    private final Provider failureReasonStringMapperProvider;
    private final Provider printReceiptUseCaseProvider;
    private final Provider setupPrintingUseCaseProvider;
    private final Provider txResultApiProvider;

    /**
     * Constructor arguments map by position, not by field declaration order: provider is the API,
     * provider2 is setup printing, provider3 is print receipt and provider4 is the mapper. All
     * four are raw Provider, so passing them in the wrong order still compiles and only fails as a
     * ClassCastException in get().
     */
    public TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.txResultApiProvider = provider;
        this.setupPrintingUseCaseProvider = provider2;
        this.printReceiptUseCaseProvider = provider3;
        this.failureReasonStringMapperProvider = provider4;
    }

    public static TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new TransactionSuccessViewModel_TransactionSuccessViewModelFactory_Factory(provider, provider2, provider3, provider4);
    }

    public static TransactionSuccessViewModel.TransactionSuccessViewModelFactory newInstance(TxResultApi txResultApi, SetupPrintingUseCase setupPrintingUseCase, PrintReceiptUseCase printReceiptUseCase, FailureReasonStringMapper failureReasonStringMapper) {
        return new TransactionSuccessViewModel.TransactionSuccessViewModelFactory(txResultApi, setupPrintingUseCase, printReceiptUseCase, failureReasonStringMapper);
    }

    @Override
    public TransactionSuccessViewModel.TransactionSuccessViewModelFactory get() {
        // Every get() call queries each provider once and caches nothing here, so whether the use
        // cases are shared between factories depends on how those providers behave.
        return newInstance((TxResultApi) this.txResultApiProvider.get(), (SetupPrintingUseCase) this.setupPrintingUseCaseProvider.get(), (PrintReceiptUseCase) this.printReceiptUseCaseProvider.get(), (FailureReasonStringMapper) this.failureReasonStringMapperProvider.get());
    }
}
