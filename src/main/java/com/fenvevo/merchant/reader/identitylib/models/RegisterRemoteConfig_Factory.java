/*
 * Supplies RegisterRemoteConfig objects to dependency injection from an Android Context, a
 * ConfigProvider, the analytics RemoteConfig and a Gson instance. The factory stores one provider
 * per dependency, and get() resolves all four and forwards them to the RegisterRemoteConfig
 * constructor through newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Provider;

public final class RegisterRemoteConfig_Factory implements Provider {
  private final Provider<Context> contextProvider;

  /**
   * Wraps a ConfigProvider, so this field is a provider of a provider; get() unwraps it once to
   * obtain the ConfigProvider itself.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Gson> gsonProvider;

  public RegisterRemoteConfig_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RegisterRemoteConfig get() {
    // Resolves the context, config provider, remote config and Gson in that order, which matches
    // the constructor's parameter order. A new RegisterRemoteConfig is built on every call.
    return newInstance(contextProvider.get(), configProvider.get(), remoteConfigProvider.get(), gsonProvider.get());
  }

  public static RegisterRemoteConfig_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<Gson> gsonProvider) {
    return new RegisterRemoteConfig_Factory(contextProvider, configProvider, remoteConfigProvider, gsonProvider);
  }

  /**
   * Lets callers with already-resolved dependencies build the object without going through a
   * factory instance.
   */
  public static RegisterRemoteConfig newInstance(Context context, ConfigProvider configProvider,
      RemoteConfig remoteConfig, Gson gson) {
    return new RegisterRemoteConfig(context, configProvider, remoteConfig, gson);
  }
}
