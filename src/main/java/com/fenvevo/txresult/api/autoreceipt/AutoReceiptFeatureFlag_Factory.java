/*
 * Builds AutoReceiptFeatureFlag from two injected providers, a remote config source and a user
 * details source. Each get call asks both providers again and constructs a new flag, so nothing is
 * cached here; newInstance skips the providers entirely for callers that already hold both
 * objects.
 */
package com.fenvevo.txresult.api.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.UserDetailsProvider;

import javax.inject.Provider;

public final class AutoReceiptFeatureFlag_Factory implements Provider {
    private final Provider remoteConfigProvider;
    private final Provider userDetailsProvider;

    @Override // u8.Provider
    public AutoReceiptFeatureFlag get() {
        // The raw providers are cast on every call, so a provider yielding some other type fails
        // here with ClassCastException.
        return newInstance((RemoteConfig) this.remoteConfigProvider.get(), (UserDetailsProvider) this.userDetailsProvider.get());
    }

    public AutoReceiptFeatureFlag_Factory(Provider provider, Provider provider2) {
        this.remoteConfigProvider = provider;
        this.userDetailsProvider = provider2;
    }

    public static AutoReceiptFeatureFlag_Factory create(Provider provider, Provider provider2) {
        return new AutoReceiptFeatureFlag_Factory(provider, provider2);
    }

    public static AutoReceiptFeatureFlag newInstance(RemoteConfig remoteConfig, UserDetailsProvider userDetailsProvider) {
        return new AutoReceiptFeatureFlag(remoteConfig, userDetailsProvider);
    }
}
