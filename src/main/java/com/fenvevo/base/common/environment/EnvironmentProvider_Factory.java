/*
 * Builds EnvironmentProvider objects from three injected providers that supply a Context, a
 * ConfigProvider and an EnvironmentStorage. The instance path resolves each dependency on every
 * get call. The static create and newInstance methods let callers build the factory itself, or the
 * object directly when they already hold the dependencies.
 */
package com.fenvevo.base.common.environment;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

/**
 * Implements the raw Provider type, so get exposes its result type through a covariant return
 * rather than a type argument.
 */
public final class EnvironmentProvider_Factory implements javax.inject.Provider {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ConfigProvider> configProvider;
    private final javax.inject.Provider<EnvironmentStorage> environmentStorageProvider;

    public EnvironmentProvider_Factory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<ConfigProvider> configProvider,
            javax.inject.Provider<EnvironmentStorage> environmentStorageProvider
    ) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.environmentStorageProvider = environmentStorageProvider;
    }

    @Override
    public EnvironmentProvider get() {
        // All three providers are asked again on every call, and a new EnvironmentProvider is
        // returned each time; this factory keeps no instance of its own.
        return newInstance(
                contextProvider.get(),
                configProvider.get(),
                environmentStorageProvider.get()
        );
    }

    public static EnvironmentProvider_Factory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<ConfigProvider> configProvider,
            javax.inject.Provider<EnvironmentStorage> environmentStorageProvider
    ) {
        return new EnvironmentProvider_Factory(
                contextProvider,
                configProvider,
                environmentStorageProvider
        );
    }

    public static EnvironmentProvider newInstance(
            Context context,
            ConfigProvider configProvider,
            EnvironmentStorage environmentStorage
    ) {
        // get also goes through this method, so both paths build the object the same way.
        return new EnvironmentProvider(context, configProvider, environmentStorage);
    }
}
