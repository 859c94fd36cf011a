package com.fenvevo.base.common.remoteconfig;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.UserDetailsProvider;

import u8.a_2;

public final class RemoteConfigFlag_Factory implements a_2 {
  private final a_2 remoteConfigProvider;
  private final a_2 userDetailsProvider;

  public RemoteConfigFlag_Factory(a_2 remoteConfigProvider, a_2 userDetailsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  /**
   * Resolves both providers on every call, so each RemoteConfigFlag is a new instance built from
   * what the providers yield at that moment.
   */
  @Override
  public RemoteConfigFlag get() {
    return newInstance((RemoteConfig) remoteConfigProvider.get(), (UserDetailsProvider) userDetailsProvider.get());
  }

  public static RemoteConfigFlag_Factory create(a_2 remoteConfigProvider, a_2 userDetailsProvider) {
    return new RemoteConfigFlag_Factory(remoteConfigProvider, userDetailsProvider);
  }

  /**
   * Construction path for callers that already hold both dependencies.
   */
  public static RemoteConfigFlag newInstance(RemoteConfig remoteConfig, UserDetailsProvider userDetailsProvider) {
    return new RemoteConfigFlag(remoteConfig, userDetailsProvider);
  }
}
