/*
 * Builds AppMetricModifier objects from an injected device-information provider. get() wraps that
 * provider in a Lazy, so the modifier resolves it only when first used and not at construction.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
public final class AppMetricModifier_Factory implements Provider {
  private final Provider deviceInformationProvider;

  public AppMetricModifier_Factory(Provider deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppMetricModifier get() {
    // Each call makes a fresh Lazy, which calls the provider at most once and then returns the
    // cached value.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider));
  }

  public static AppMetricModifier_Factory create(Provider deviceInformationProvider) {
    return new AppMetricModifier_Factory(deviceInformationProvider);
  }

  public static AppMetricModifier newInstance(Lazy deviceInformationProvider) {
    return new AppMetricModifier(deviceInformationProvider);
  }
}
