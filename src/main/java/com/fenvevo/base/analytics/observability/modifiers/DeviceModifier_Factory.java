/*
 * Builds DeviceModifier objects, deferring the device-information dependency behind a Lazy while
 * resolving the Context immediately. Each get() call queries contextProvider once but leaves
 * deviceInformationProvider untouched until the modifier asks for it.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
public final class DeviceModifier_Factory implements Provider {
  private final Provider deviceInformationProvider;

  private final Provider contextProvider;

  public DeviceModifier_Factory(Provider deviceInformationProvider,
      Provider contextProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceModifier get() {
    // Arguments are evaluated left to right: the Lazy wrapper is made first, then
    // contextProvider.get() runs and its result is cast to Context.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider), (Context) contextProvider.get());
  }

  public static DeviceModifier_Factory create(
      Provider deviceInformationProvider,
      Provider contextProvider) {
    return new DeviceModifier_Factory(deviceInformationProvider, contextProvider);
  }

  public static DeviceModifier newInstance(
      Lazy deviceInformationProvider, Context context) {
    return new DeviceModifier(deviceInformationProvider, context);
  }
}
