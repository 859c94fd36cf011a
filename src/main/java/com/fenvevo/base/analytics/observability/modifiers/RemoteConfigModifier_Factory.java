/*
 * Builds RemoteConfigModifier objects, pulling a RemoteConfig from remoteConfigProvider on each
 * get() and handing it to the constructor. create() returns a new factory per call rather than a
 * shared one.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.analyticskit.RemoteConfig;

import javax.inject.Provider;

public final class RemoteConfigModifier_Factory implements Provider {
  private final Provider remoteConfigProvider;

  public RemoteConfigModifier_Factory(Provider remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigModifier get() {
    // The cast is needed because the provider is untyped.
    return newInstance((RemoteConfig) remoteConfigProvider.get());
  }

  public static RemoteConfigModifier_Factory create(
      Provider remoteConfigProvider) {
    return new RemoteConfigModifier_Factory(remoteConfigProvider);
  }

  public static RemoteConfigModifier newInstance(RemoteConfig remoteConfig) {
    return new RemoteConfigModifier(remoteConfig);
  }
}
