/*
 * Fills ReaderWebViewFragment's observabilityAdapter. On each call, injectMembers fetches a value
 * from the provider, casts it to ReaderObservabilityAdapterApi, and writes the field through the
 * static helper.
 */
package com.fenvevo.merchant.reader.webview;

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderWebViewFragment_MembersInjector implements MembersInjector<ReaderWebViewFragment> {
    private final Provider observabilityAdapterProvider;

    public ReaderWebViewFragment_MembersInjector(Provider provider) {
        this.observabilityAdapterProvider = provider;
    }

    public static MembersInjector<ReaderWebViewFragment> create(Provider provider) {
        return new ReaderWebViewFragment_MembersInjector(provider);
    }

    /**
     * Writes the field directly, so the field must stay non-private and in this package.
     */
    public static void injectObservabilityAdapter(ReaderWebViewFragment readerWebViewFragment, ReaderObservabilityAdapterApi readerObservabilityAdapterApi) {
        readerWebViewFragment.observabilityAdapter = readerObservabilityAdapterApi;
    }

    @Override
    public void injectMembers(ReaderWebViewFragment readerWebViewFragment) {
        // The provider is raw, so a value of any other type fails here with ClassCastException.
        injectObservabilityAdapter(readerWebViewFragment, (ReaderObservabilityAdapterApi) this.observabilityAdapterProvider.get());
    }
}
