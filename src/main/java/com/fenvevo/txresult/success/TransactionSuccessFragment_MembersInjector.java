/*
 * Sets the viewModelFactory field of a TransactionSuccessFragment from a stored provider. The
 * generic injectMembers casts its argument and forwards to the typed overload. That overload calls
 * the provider's get() once per injection and hands the result to the static setter, which other
 * injection code can also call directly.
 */
package com.fenvevo.txresult.success;

import javax.inject.Provider;

import dagger.MembersInjector;
public final class TransactionSuccessFragment_MembersInjector implements MembersInjector {
    private final Provider viewModelFactoryProvider;

    public TransactionSuccessFragment_MembersInjector(Provider viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector create(Provider viewModelFactoryProvider) {
        return new TransactionSuccessFragment_MembersInjector(viewModelFactoryProvider);
    }

    public static void injectViewModelFactory(TransactionSuccessFragment instance, TransactionSuccessViewModel.TransactionSuccessViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((TransactionSuccessFragment) instance);
    }

    public void injectMembers(TransactionSuccessFragment instance) {
        // The provider's result is cast unchecked, so a provider that supplies another type fails
        // here with ClassCastException.
        injectViewModelFactory(instance, (TransactionSuccessViewModel.TransactionSuccessViewModelFactory) this.viewModelFactoryProvider.get());
    }
}
