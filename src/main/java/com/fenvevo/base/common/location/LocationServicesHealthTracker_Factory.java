/*
 * A Provider that builds a new LocationServicesHealthTracker on each get() call from the single
 * Analytics value it gets from its held provider.
 */
package com.fenvevo.base.common.location;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Provider;

public final class LocationServicesHealthTracker_Factory implements Provider {
  private final Provider analyticsProvider;

  public LocationServicesHealthTracker_Factory(Provider analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LocationServicesHealthTracker get() {
    // Unchecked cast: a provider that returns something other than Analytics fails here at
    // runtime.
    return newInstance((Analytics) analyticsProvider.get());
  }

  public static LocationServicesHealthTracker_Factory create(Provider analyticsProvider) {
    return new LocationServicesHealthTracker_Factory(analyticsProvider);
  }

  public static LocationServicesHealthTracker newInstance(Analytics analytics) {
    return new LocationServicesHealthTracker(analytics);
  }
}
