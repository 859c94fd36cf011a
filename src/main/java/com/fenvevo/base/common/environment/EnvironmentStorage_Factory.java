/*
 * Creates EnvironmentStorage objects from a provider of PreferenceStorageBuilder. It resolves the
 * builder on every get call and passes it to newInstance, which callers can also use directly.
 */
package com.fenvevo.base.common.environment;

import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

public final class EnvironmentStorage_Factory implements javax.inject.Provider {
    private final javax.inject.Provider<PreferenceStorageBuilder> preferenceBuilderProvider;

    public EnvironmentStorage_Factory(javax.inject.Provider<PreferenceStorageBuilder> preferenceBuilderProvider) {
        this.preferenceBuilderProvider = preferenceBuilderProvider;
    }

    @Override
    public EnvironmentStorage get() {
        // Returns a fresh EnvironmentStorage on each call, and the builder provider is consulted
        // each time.
        return newInstance(preferenceBuilderProvider.get());
    }

    public static EnvironmentStorage_Factory create(
            javax.inject.Provider<PreferenceStorageBuilder> preferenceBuilderProvider
    ) {
        return new EnvironmentStorage_Factory(preferenceBuilderProvider);
    }

    public static EnvironmentStorage newInstance(PreferenceStorageBuilder preferenceStorageBuilder) {
        return new EnvironmentStorage(preferenceStorageBuilder);
    }
}
