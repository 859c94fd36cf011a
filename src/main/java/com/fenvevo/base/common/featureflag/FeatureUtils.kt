package com.fenvevo.base.common.featureflag

/**
 * A local feature flag: the stored override, else the flag's default.
 */
class FeatureUtils(
    private val featureFlagPreferenceManager: FeatureFlagPreferenceManager,
    private val featureFlagProvider: FeatureFlagProvider,
) {
    fun isFeatureEnabled(featureName: String): Boolean =
        featureFlagPreferenceManager.getFeatureFlag(featureName, featureFlagProvider.isFeatureEnabledByDefault(featureName))
}
