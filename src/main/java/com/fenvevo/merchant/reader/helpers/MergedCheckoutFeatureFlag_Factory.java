/*
 * Builds MergedCheckoutFeatureFlag objects from three providers: a card reader helper, remote
 * config and a config provider. get() asks each provider in argument order and hands the results
 * to newInstance, which calls the constructor directly, while create only wraps the providers
 * without resolving them.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;

import di.Provider;

public final class MergedCheckoutFeatureFlag_Factory implements Provider {
  private final Provider cardReaderHelperProvider;

  private final Provider remoteConfigProvider;

  private final Provider configProvider;

  public MergedCheckoutFeatureFlag_Factory(Provider cardReaderHelperProvider,
      Provider remoteConfigProvider, Provider configProvider) {
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.configProvider = configProvider;
  }

  @Override
  public MergedCheckoutFeatureFlag get() {
    // Nothing is cached, so each get() resolves all three providers again, and whether the flag
    // shares its inputs with other objects depends on those providers.
    return newInstance((CardReaderHelper) cardReaderHelperProvider.get(), (RemoteConfig) remoteConfigProvider.get(), (ConfigProvider) configProvider.get());
  }

  public static MergedCheckoutFeatureFlag_Factory create(
      Provider cardReaderHelperProvider,
      Provider remoteConfigProvider, Provider configProvider) {
    return new MergedCheckoutFeatureFlag_Factory(cardReaderHelperProvider, remoteConfigProvider, configProvider);
  }

  public static MergedCheckoutFeatureFlag newInstance(CardReaderHelper cardReaderHelper,
      RemoteConfig remoteConfig, ConfigProvider configProvider) {
    return new MergedCheckoutFeatureFlag(cardReaderHelper, remoteConfig, configProvider);
  }
}
