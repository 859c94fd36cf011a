/*
 * Builds MerchantEnvironmentMetricModifier objects from user-details and environment-handler
 * providers. Both are handed over as Lazy values, so neither provider runs when a modifier is
 * built. create() wraps the two providers in a new factory, and get() delegates to newInstance().
 */
package com.fenvevo.base.analytics.observability.modifiers;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
public final class MerchantEnvironmentMetricModifier_Factory implements Provider {
  private final Provider userDetailsProvider;

  private final Provider environmentHandlerProvider;

  public MerchantEnvironmentMetricModifier_Factory(
      Provider userDetailsProvider,
      Provider environmentHandlerProvider) {
    this.userDetailsProvider = userDetailsProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public MerchantEnvironmentMetricModifier get() {
    // Each get() makes two new Lazy wrappers; each one calls its provider at most once, on first
    // use, and reuses that value afterwards.
    return newInstance(DoubleCheck.lazy(userDetailsProvider), DoubleCheck.lazy(environmentHandlerProvider));
  }

  public static MerchantEnvironmentMetricModifier_Factory create(
      Provider userDetailsProvider,
      Provider environmentHandlerProvider) {
    return new MerchantEnvironmentMetricModifier_Factory(userDetailsProvider, environmentHandlerProvider);
  }

  public static MerchantEnvironmentMetricModifier newInstance(
      Lazy userDetailsProvider,
      Lazy environmentHandlerProvider) {
    return new MerchantEnvironmentMetricModifier(userDetailsProvider, environmentHandlerProvider);
  }
}
