/*
 * Builds a TransactionFailedViewModelFactory by pulling a TxResultApi from the stored provider on
 * each get() call and passing it to newInstance. Callers that already hold the API can use
 * newInstance directly.
 */
package com.fenvevo.txresult.failed;

import com.fenvevo.txresult.api.TxResultApi;

import javax.inject.Provider;

public final class TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory implements Provider {
    private final Provider txResultApiProvider;

    public TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(Provider provider) {
        this.txResultApiProvider = provider;
    }

    public static TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory create(Provider provider) {
        return new TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(provider);
    }

    public static TransactionFailedViewModel.TransactionFailedViewModelFactory newInstance(TxResultApi txResultApi) {
        return new TransactionFailedViewModel.TransactionFailedViewModelFactory(txResultApi);
    }

    @Override
    public TransactionFailedViewModel.TransactionFailedViewModelFactory get() {
        // If the provider returns a value that is not a TxResultApi, the cast throws
        // ClassCastException.
        return newInstance((TxResultApi) this.txResultApiProvider.get());
    }
}
