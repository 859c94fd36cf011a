/*
 * Builds AppPropertiesProvider objects from a Context and a ConfigProvider, both fetched eagerly
 * from their providers on every get(). newInstance() takes the two values directly, for callers
 * that already hold them.
 */
package com.fenvevo.base.common.config;

import android.content.Context;

import javax.inject.Provider;

public final class AppPropertiesProvider_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider configProvider;

  public AppPropertiesProvider_Factory(Provider contextProvider,
      Provider configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AppPropertiesProvider get() {
    // The Context is fetched before the ConfigProvider; each cast throws ClassCastException if its
    // provider yields the wrong type.
    return newInstance((Context) contextProvider.get(), (ConfigProvider) configProvider.get());
  }

  public static AppPropertiesProvider_Factory create(Provider contextProvider,
      Provider configProvider) {
    return new AppPropertiesProvider_Factory(contextProvider, configProvider);
  }

  public static AppPropertiesProvider newInstance(Context context, ConfigProvider configProvider) {
    return new AppPropertiesProvider(context, configProvider);
  }
}
