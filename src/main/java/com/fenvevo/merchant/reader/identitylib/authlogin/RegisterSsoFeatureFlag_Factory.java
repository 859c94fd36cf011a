/*
 * Creates RegisterSsoFeatureFlag objects from a RegisterRemoteConfig provider: get() resolves that
 * provider and passes its value to newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig;

import javax.inject.Provider;

public final class RegisterSsoFeatureFlag_Factory implements Provider {
  private final Provider registerRemoteConfigProvider;

  public RegisterSsoFeatureFlag_Factory(Provider registerRemoteConfigProvider) {
    this.registerRemoteConfigProvider = registerRemoteConfigProvider;
  }

  @Override
  public RegisterSsoFeatureFlag get() {
    // Every call builds a new flag from whatever the provider returns at that moment, so any
    // sharing of the remote config depends on the provider, not on this factory.
    return newInstance((RegisterRemoteConfig) registerRemoteConfigProvider.get());
  }

  public static RegisterSsoFeatureFlag_Factory create(
      Provider registerRemoteConfigProvider) {
    return new RegisterSsoFeatureFlag_Factory(registerRemoteConfigProvider);
  }

  public static RegisterSsoFeatureFlag newInstance(RegisterRemoteConfig registerRemoteConfig) {
    return new RegisterSsoFeatureFlag(registerRemoteConfig);
  }
}
