/*
 * A Provider that builds GoogleLocationServicesManager objects from four other providers. get()
 * asks each held provider for one value, casts it to the parameter type newInstance expects and
 * passes all four on in a fixed order. Nothing is cached, so every get() call builds a new manager
 * and calls each of the four providers once.
 */
package com.fenvevo.base.common.location;

import android.location.LocationManager;

import app.remote.b_2;
import app.remote.k_2;

import javax.inject.Provider;

public final class GoogleLocationServicesManager_Factory implements Provider {
  private final Provider settingsClientProvider;
  private final Provider fusedLocationProviderClientProvider;
  private final Provider locationManagerProvider;
  private final Provider locationServicesHealthTrackerProvider;

  public GoogleLocationServicesManager_Factory(Provider settingsClientProvider, Provider fusedLocationProviderClientProvider, Provider locationManagerProvider, Provider locationServicesHealthTrackerProvider) {
    this.settingsClientProvider = settingsClientProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationServicesHealthTrackerProvider = locationServicesHealthTrackerProvider;
  }

  @Override
  public GoogleLocationServicesManager get() {
    // The casts are not checked at compile time, so a provider that returns the wrong type fails
    // here with a ClassCastException. The argument order must match the newInstance signature.
    return newInstance((k_2) settingsClientProvider.get(), (b_2) fusedLocationProviderClientProvider.get(), (LocationManager) locationManagerProvider.get(), (LocationServicesHealthTracker) locationServicesHealthTrackerProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get() runs.
   */
  public static GoogleLocationServicesManager_Factory create(Provider settingsClientProvider, Provider fusedLocationProviderClientProvider, Provider locationManagerProvider, Provider locationServicesHealthTrackerProvider) {
    return new GoogleLocationServicesManager_Factory(settingsClientProvider, fusedLocationProviderClientProvider, locationManagerProvider, locationServicesHealthTrackerProvider);
  }

  /**
   * Builds the manager directly from ready values, with no providers involved.
   */
  public static GoogleLocationServicesManager newInstance(k_2 settingsClient, b_2 fusedLocationProviderClient, LocationManager locationManager, LocationServicesHealthTracker locationServicesHealthTracker) {
    return new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient, locationManager, locationServicesHealthTracker);
  }
}
