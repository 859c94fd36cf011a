/*
 * A Provider that builds a new RemoteConfigFlag on each get() call. It gets a RemoteConfig value
 * and a UserDetailsProvider value from its two held providers and passes them in that order.
 * create() only stores the providers, so neither is called before get().
 */
package com.fenvevo.base.common.remoteconfig;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.UserDetailsProvider;

import javax.inject.Provider;

public final class RemoteConfigFlag_Factory implements Provider {
  private final Provider remoteConfigProvider;
  private final Provider userDetailsProvider;

  public RemoteConfigFlag_Factory(Provider remoteConfigProvider, Provider userDetailsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  @Override
  public RemoteConfigFlag get() {
    // Each cast is unchecked, so a provider that returns the wrong type throws a
    // ClassCastException here. Each get() asks both providers again.
    return newInstance((RemoteConfig) remoteConfigProvider.get(), (UserDetailsProvider) userDetailsProvider.get());
  }

  public static RemoteConfigFlag_Factory create(Provider remoteConfigProvider, Provider userDetailsProvider) {
    return new RemoteConfigFlag_Factory(remoteConfigProvider, userDetailsProvider);
  }

  public static RemoteConfigFlag newInstance(RemoteConfig remoteConfig, UserDetailsProvider userDetailsProvider) {
    return new RemoteConfigFlag(remoteConfig, userDetailsProvider);
  }
}
