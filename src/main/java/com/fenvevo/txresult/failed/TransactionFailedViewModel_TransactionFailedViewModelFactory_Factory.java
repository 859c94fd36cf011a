package com.fenvevo.txresult.failed;

import com.fenvevo.txresult.api.TxResultApi;

import u8.a_2;

public final class TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory implements a_2 {
    private final a_2 txResultApiProvider;

    public TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(a_2 provider) {
        this.txResultApiProvider = provider;
    }

    public static TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory create(a_2 provider) {
        return new TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(provider);
    }

    public static TransactionFailedViewModel.TransactionFailedViewModelFactory newInstance(TxResultApi txResultApi) {
        return new TransactionFailedViewModel.TransactionFailedViewModelFactory(txResultApi);
    }

    @Override
    public TransactionFailedViewModel.TransactionFailedViewModelFactory get() {
        // A new factory is built on every get() around the current api instance. Nothing is cached
        // at this level.
        return newInstance((TxResultApi) this.txResultApiProvider.get());
    }
}
