/*
 * Supplies RegisterSerialNumberTracking objects to dependency injection. The factory keeps
 * providers for the analytics Analytics type and the IdentityPreferencesManager. Each get()
 * resolves both and passes them to the tracking class's constructor through newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.observability;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import inject.Provider;

public final class RegisterSerialNumberTracking_Factory implements Provider {
  /**
   * Holds a provider of the Analytics type; the field and parameter names call it an analytics
   * tracker, but the provided type is Analytics itself.
   */
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  public RegisterSerialNumberTracking_Factory(Provider<Analytics> analyticsTrackerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
  }

  @Override
  public RegisterSerialNumberTracking get() {
    // Resolves the analytics dependency before the preferences manager, matching the constructor's
    // order. A new tracking object is built on each call.
    return newInstance(analyticsTrackerProvider.get(), identityPreferencesManagerProvider.get());
  }

  public static RegisterSerialNumberTracking_Factory create(
      Provider<Analytics> analyticsTrackerProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    return new RegisterSerialNumberTracking_Factory(analyticsTrackerProvider, identityPreferencesManagerProvider);
  }

  /**
   * Static path that calls the constructor directly with already-resolved dependencies; factory
   * instances also use it from get().
   */
  public static RegisterSerialNumberTracking newInstance(Analytics analyticsTracker,
      IdentityPreferencesManager identityPreferencesManager) {
    return new RegisterSerialNumberTracking(analyticsTracker, identityPreferencesManager);
  }
}
