/*
 * Builds DeviceMetricModifier objects from two providers. Device information is handed over as a
 * Lazy and resolved only on first use, while the Context is fetched eagerly on each get().
 * create() and the constructor just store the providers.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
public final class DeviceMetricModifier_Factory implements Provider {
  private final Provider deviceInformationProvider;

  private final Provider contextProvider;

  public DeviceMetricModifier_Factory(
      Provider deviceInformationProvider,
      Provider contextProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceMetricModifier get() {
    // The cast throws ClassCastException if contextProvider yields something other than a Context;
    // a null result passes through unchanged.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider), (Context) contextProvider.get());
  }

  public static DeviceMetricModifier_Factory create(
      Provider deviceInformationProvider,
      Provider contextProvider) {
    return new DeviceMetricModifier_Factory(deviceInformationProvider, contextProvider);
  }

  public static DeviceMetricModifier newInstance(
      Lazy deviceInformationProvider, Context context) {
    return new DeviceMetricModifier(deviceInformationProvider, context);
  }
}
