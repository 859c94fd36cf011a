/*
 * Sets the viewModelFactory field of a TransactionFailedFragment from a stored provider. The
 * generic injectMembers casts its argument and forwards to the typed overload. That overload calls
 * the provider's get() once per injection and hands the result to the static setter, which other
 * injection code can also call directly.
 */
package com.fenvevo.txresult.failed;

import javax.inject.Provider;

import dagger.MembersInjector;
public final class TransactionFailedFragment_MembersInjector implements MembersInjector {
    private final Provider viewModelFactoryProvider;

    public TransactionFailedFragment_MembersInjector(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector create(Provider viewModelFactoryProvider) {
        return new TransactionFailedFragment_MembersInjector(viewModelFactoryProvider);
    }

    public static void injectViewModelFactory(TransactionFailedFragment instance, TransactionFailedViewModel.TransactionFailedViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((TransactionFailedFragment) instance);
    }

    public void injectMembers(TransactionFailedFragment instance) {
        // The provider's result is cast unchecked, so a provider that supplies another type fails
        // here with ClassCastException.
        injectViewModelFactory(instance, (TransactionFailedViewModel.TransactionFailedViewModelFactory) this.viewModelFactoryProvider.get());
    }
}
