/*
 * Builds EndpointResolver objects for a dependency-injection graph: get() pulls a
 * MergedCheckoutFeatureFlag and an EnvironmentHandler from the two stored providers and passes
 * them to newInstance, while create and newInstance are static entry points that either wrap the
 * providers or skip them entirely.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import di.Provider;

public final class EndpointResolver_Factory implements Provider {
  private final Provider mergedCheckoutFeatureFlagProvider;

  private final Provider environmentHandlerProvider;

  public EndpointResolver_Factory(
      Provider mergedCheckoutFeatureFlagProvider,
      Provider environmentHandlerProvider) {
    this.mergedCheckoutFeatureFlagProvider = mergedCheckoutFeatureFlagProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public EndpointResolver get() {
    // The providers are raw, so each result is cast; a provider that yields the wrong type throws
    // ClassCastException here, and every call asks both providers again.
    return newInstance((MergedCheckoutFeatureFlag) mergedCheckoutFeatureFlagProvider.get(),
        (EnvironmentHandler) environmentHandlerProvider.get());
  }

  public static EndpointResolver_Factory create(
      Provider mergedCheckoutFeatureFlagProvider,
      Provider environmentHandlerProvider) {
    return new EndpointResolver_Factory(mergedCheckoutFeatureFlagProvider,
        environmentHandlerProvider);
  }

  public static EndpointResolver newInstance(MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag,
      EnvironmentHandler environmentHandler) {
    return new EndpointResolver(mergedCheckoutFeatureFlag, environmentHandler);
  }
}
