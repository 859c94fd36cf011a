/*
 * Produces FeatureUtils objects from a FeatureFlagPreferenceManager and a FeatureFlagProvider. get
 * resolves both providers on every call and delegates construction to newInstance, while create
 * builds the factory itself from the two providers.
 */
package com.fenvevo.base.common.featureflag;

public final class FeatureUtils_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider;

  private final javax.inject.Provider<FeatureFlagProvider> featureFlagProvider;

  public FeatureUtils_Factory(javax.inject.Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider,
                              javax.inject.Provider<FeatureFlagProvider> featureFlagProvider) {
    this.featureFlagPreferenceManagerProvider = featureFlagPreferenceManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureUtils get() {
    // The manager provider is resolved before the flag provider, and both values go straight into
    // a new FeatureUtils, so no instance is reused between calls.
    return newInstance(featureFlagPreferenceManagerProvider.get(), featureFlagProvider.get());
  }

  public static FeatureUtils_Factory create(javax.inject.Provider<FeatureFlagPreferenceManager> featureFlagPreferenceManagerProvider,
                                            javax.inject.Provider<FeatureFlagProvider> featureFlagProvider) {
    return new FeatureUtils_Factory(featureFlagPreferenceManagerProvider, featureFlagProvider);
  }

  public static FeatureUtils newInstance(FeatureFlagPreferenceManager featureFlagPreferenceManager,
                                         FeatureFlagProvider featureFlagProvider) {
    return new FeatureUtils(featureFlagPreferenceManager, featureFlagProvider);
  }
}
