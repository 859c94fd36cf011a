/*
 * Builds IdentityAuthLoginToggle objects from a config provider, an identity preferences manager,
 * an affiliate model and a RegisterSsoFeatureFlag. get() resolves the four providers in that order
 * and passes the values to newInstance. RegisterSsoFeatureFlag_Factory returns the same type as
 * the flag argument, so it can fill the fourth provider slot, and each toggle would then receive a
 * newly built flag.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

public final class IdentityAuthLoginToggle_Factory implements Provider {
  private final Provider configProvider;

  private final Provider identityPreferencesManagerProvider;

  private final Provider affiliateModelProvider;

  private final Provider registerSsoFeatureFlagProvider;

  /**
   * The constructor and create take the providers by position with no type checks, so a provider
   * in the wrong slot only shows up as a ClassCastException when get() runs.
   */
  public IdentityAuthLoginToggle_Factory(Provider configProvider,
      Provider identityPreferencesManagerProvider,
      Provider affiliateModelProvider,
      Provider registerSsoFeatureFlagProvider) {
    this.configProvider = configProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.affiliateModelProvider = affiliateModelProvider;
    this.registerSsoFeatureFlagProvider = registerSsoFeatureFlagProvider;
  }

  @Override
  public IdentityAuthLoginToggle get() {
    // Nothing is cached, so repeated calls rebuild the toggle and query all four providers again.
    return newInstance((ConfigProvider) configProvider.get(), (IdentityPreferencesManager) identityPreferencesManagerProvider.get(), (AffiliateModel) affiliateModelProvider.get(), (RegisterSsoFeatureFlag) registerSsoFeatureFlagProvider.get());
  }

  public static IdentityAuthLoginToggle_Factory create(Provider configProvider,
      Provider identityPreferencesManagerProvider,
      Provider affiliateModelProvider,
      Provider registerSsoFeatureFlagProvider) {
    return new IdentityAuthLoginToggle_Factory(configProvider, identityPreferencesManagerProvider, affiliateModelProvider, registerSsoFeatureFlagProvider);
  }

  public static IdentityAuthLoginToggle newInstance(ConfigProvider configProvider,
      IdentityPreferencesManager identityPreferencesManager, AffiliateModel affiliateModel,
      RegisterSsoFeatureFlag registerSsoFeatureFlag) {
    return new IdentityAuthLoginToggle(configProvider, identityPreferencesManager, affiliateModel, registerSsoFeatureFlag);
  }
}
