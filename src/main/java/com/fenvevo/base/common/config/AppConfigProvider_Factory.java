/*
 * Builds AppConfigProvider objects from a BuildConfiguration fetched through
 * buildConfigurationProvider each time get() runs. create() and the constructor only store that
 * provider.
 */
package com.fenvevo.base.common.config;

import javax.inject.Provider;

public final class AppConfigProvider_Factory implements Provider {
  private final Provider buildConfigurationProvider;

  public AppConfigProvider_Factory(Provider buildConfigurationProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
  }

  @Override
  public AppConfigProvider get() {
    // Nothing is cached: each get() returns a new AppConfigProvider and asks the provider for a
    // BuildConfiguration again.
    return newInstance((BuildConfiguration) buildConfigurationProvider.get());
  }

  public static AppConfigProvider_Factory create(
      Provider buildConfigurationProvider) {
    return new AppConfigProvider_Factory(buildConfigurationProvider);
  }

  public static AppConfigProvider newInstance(BuildConfiguration buildConfiguration) {
    return new AppConfigProvider(buildConfiguration);
  }
}
