/*
 * Builds AppModifier objects whose device-information dependency is passed as a Lazy, so building
 * a modifier does not call that provider. create() returns a new factory each time.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
public final class AppModifier_Factory implements Provider {
  private final Provider deviceInformationProvider;

  public AppModifier_Factory(Provider deviceInformationProvider) {
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public AppModifier get() {
    // The wrapped provider is first called when the modifier calls get() on the Lazy.
    return newInstance(DoubleCheck.lazy(deviceInformationProvider));
  }

  public static AppModifier_Factory create(Provider deviceInformationProvider) {
    return new AppModifier_Factory(deviceInformationProvider);
  }

  public static AppModifier newInstance(Lazy deviceInformationProvider) {
    return new AppModifier(deviceInformationProvider);
  }
}
