/*
 * Builds MerchantEnvironmentModifier objects, passing user details and the environment handler as
 * Lazy values so the modifier decides when, or whether, to resolve them. The factory itself only
 * stores the two providers.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
public final class MerchantEnvironmentModifier_Factory implements Provider {
  private final Provider userDetailsProvider;

  private final Provider environmentHandlerProvider;

  public MerchantEnvironmentModifier_Factory(
      Provider userDetailsProvider,
      Provider environmentHandlerProvider) {
    this.userDetailsProvider = userDetailsProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public MerchantEnvironmentModifier get() {
    // Because of this wrapping, the modifier gets at most one value from each provider through its
    // Lazy.
    return newInstance(DoubleCheck.lazy(userDetailsProvider), DoubleCheck.lazy(environmentHandlerProvider));
  }

  public static MerchantEnvironmentModifier_Factory create(
      Provider userDetailsProvider,
      Provider environmentHandlerProvider) {
    return new MerchantEnvironmentModifier_Factory(userDetailsProvider, environmentHandlerProvider);
  }

  public static MerchantEnvironmentModifier newInstance(
      Lazy userDetailsProvider,
      Lazy environmentHandlerProvider) {
    return new MerchantEnvironmentModifier(userDetailsProvider, environmentHandlerProvider);
  }
}
