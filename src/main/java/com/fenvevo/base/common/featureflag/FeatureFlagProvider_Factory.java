/*
 * Builds a new FeatureFlagProvider around the ConfigProvider that its injected provider returns on
 * every get call. The static create and newInstance methods make the factory or the object
 * directly.
 */
package com.fenvevo.base.common.featureflag;

import com.fenvevo.base.common.config.ConfigProvider;

public final class FeatureFlagProvider_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<ConfigProvider> configProvider;

  public FeatureFlagProvider_Factory(javax.inject.Provider<ConfigProvider> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FeatureFlagProvider get() {
    return newInstance(configProvider.get());
  }

  public static FeatureFlagProvider_Factory create(javax.inject.Provider<ConfigProvider> configProvider) {
    return new FeatureFlagProvider_Factory(configProvider);
  }

  public static FeatureFlagProvider newInstance(ConfigProvider configProvider) {
    return new FeatureFlagProvider(configProvider);
  }
}
