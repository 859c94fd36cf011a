/*
 * Builds AndroidLocationManager objects from a provider of the platform LocationManager and a
 * provider of ConfigProvider. Each get call resolves both providers and constructs a new manager,
 * whose constructor at once polls every provider's last known location.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.base.common.config.ConfigProvider;

public final class AndroidLocationManager_Factory implements javax.inject.Provider {
    private final javax.inject.Provider<android.location.LocationManager> locationManagerProvider;
    private final javax.inject.Provider<ConfigProvider> configProvider;

    public AndroidLocationManager_Factory(
            javax.inject.Provider<android.location.LocationManager> locationManagerProvider,
            javax.inject.Provider<ConfigProvider> configProvider
    ) {
        this.locationManagerProvider = locationManagerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public AndroidLocationManager get() {
        // No instance is reused, so each call yields a manager with its own cache, update counter
        // and stop handler.
        return newInstance(locationManagerProvider.get(), configProvider.get());
    }

    public static AndroidLocationManager_Factory create(
            javax.inject.Provider<android.location.LocationManager> locationManagerProvider,
            javax.inject.Provider<ConfigProvider> configProvider
    ) {
        return new AndroidLocationManager_Factory(
                locationManagerProvider,
                configProvider
        );
    }

    public static AndroidLocationManager newInstance(
            android.location.LocationManager locationManager,
            ConfigProvider configProvider
    ) {
        return new AndroidLocationManager(locationManager, configProvider);
    }
}
