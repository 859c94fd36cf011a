/*
 * Assembles TransactionStatusScreenFeatureFlag objects from five providers: remote config,
 * FeatureUtils, a Gson instance, user details and the config provider. create stores the providers
 * without resolving any of them. get() resolves all five at once and forwards them in that order
 * to newInstance, the single place where the constructor is called. Nothing is cached here, so
 * every get() yields a new flag object.
 */
package com.fenvevo.merchant.reader.helpers;

import com.google.gson.Gson;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;

import di.Provider;

public final class TransactionStatusScreenFeatureFlag_Factory implements Provider {
  private final Provider remoteConfigProvider;

  private final Provider featureUtilsProvider;

  private final Provider gsonProvider;

  private final Provider userDetailsProvider;

  private final Provider configProvider;

  /**
   * Field and parameter order must match newInstance. Swapping two providers of distinct types
   * compiles, because the parameters are raw, and only fails at the cast in get().
   */
  public TransactionStatusScreenFeatureFlag_Factory(Provider remoteConfigProvider,
      Provider featureUtilsProvider, Provider gsonProvider,
      Provider userDetailsProvider, Provider configProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.featureUtilsProvider = featureUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TransactionStatusScreenFeatureFlag get() {
    // A provider that returns null passes its cast, since casting null never throws in Java.
    return newInstance((RemoteConfig) remoteConfigProvider.get(), (FeatureUtils) featureUtilsProvider.get(), (Gson) gsonProvider.get(), (UserDetailsProvider) userDetailsProvider.get(), (ConfigProvider) configProvider.get());
  }

  public static TransactionStatusScreenFeatureFlag_Factory create(
      Provider remoteConfigProvider, Provider featureUtilsProvider,
      Provider gsonProvider, Provider userDetailsProvider,
      Provider configProvider) {
    return new TransactionStatusScreenFeatureFlag_Factory(remoteConfigProvider, featureUtilsProvider, gsonProvider, userDetailsProvider, configProvider);
  }

  public static TransactionStatusScreenFeatureFlag newInstance(RemoteConfig remoteConfig,
      FeatureUtils featureUtils, Gson gson, UserDetailsProvider userDetailsProvider,
      ConfigProvider configProvider) {
    return new TransactionStatusScreenFeatureFlag(remoteConfig, featureUtils, gson, userDetailsProvider, configProvider);
  }
}
