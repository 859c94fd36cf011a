/*
 * Builds the analytics flag objects this factory returns, each wrapping a RemoteConfig obtained
 * from remoteConfigurationProvider when get() is called. newInstance() accepts a RemoteConfig
 * directly, for callers that already hold one.
 */
package com.fenvevo.base.analytics.tracking;

import com.fenvevo.analyticskit.RemoteConfig;

import javax.inject.Provider;

public final class MixpanelAnalyticsFlag_Factory implements Provider {
  private final Provider remoteConfigurationProvider;

  public MixpanelAnalyticsFlag_Factory(Provider remoteConfigurationProvider) {
    this.remoteConfigurationProvider = remoteConfigurationProvider;
  }

  @Override
  public MixpanelAnalyticsFlag get() {
    // The raw result is cast to RemoteConfig; another type throws ClassCastException.
    return newInstance((RemoteConfig) remoteConfigurationProvider.get());
  }

  public static MixpanelAnalyticsFlag_Factory create(
      Provider remoteConfigurationProvider) {
    return new MixpanelAnalyticsFlag_Factory(remoteConfigurationProvider);
  }

  public static MixpanelAnalyticsFlag newInstance(RemoteConfig remoteConfiguration) {
    return new MixpanelAnalyticsFlag(remoteConfiguration);
  }
}
