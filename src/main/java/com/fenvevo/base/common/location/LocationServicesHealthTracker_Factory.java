package com.fenvevo.base.common.location;

import com.fenvevo.analyticskit.Analytics;

import u8.a_2;

public final class LocationServicesHealthTracker_Factory implements a_2 {
  private final a_2 analyticsProvider;

  public LocationServicesHealthTracker_Factory(a_2 analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LocationServicesHealthTracker get() {
    return newInstance((Analytics) analyticsProvider.get());
  }

  public static LocationServicesHealthTracker_Factory create(a_2 analyticsProvider) {
    return new LocationServicesHealthTracker_Factory(analyticsProvider);
  }

  public static LocationServicesHealthTracker newInstance(Analytics analytics) {
    return new LocationServicesHealthTracker(analytics);
  }
}
