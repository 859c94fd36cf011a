/*
 * Persists per-feature boolean overrides in SharedPreferences keyed by feature name, reads them
 * with a caller-supplied default, and removes overrides so reads fall back to that default.
 */
package com.fenvevo.base.common.featureflag

import android.content.SharedPreferences
import javax.inject.Inject

class FeatureFlagPreferenceManager @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val featureFlagProvider: FeatureFlagProvider
) {

    fun setFeatureFlag(featureName: String?, isEnabled: Boolean) {
        sharedPreferences.edit().putBoolean(featureName, isEnabled).apply()
    }

    fun getFeatureFlag(featureName: String?, isEnabledByDefault: Boolean): Boolean {
        return sharedPreferences.getBoolean(featureName, isEnabledByDefault)
    }

    fun resetToDefaultFeatureFlags() {
        val editor = sharedPreferences.edit()
        // Only names in featureFlags are cleared; overrides for registerFeatureFlags survive a
        // reset.
        featureFlagProvider.featureFlags.forEach { featureFlag ->
            editor.remove(featureFlag.featureName)
        }
        editor.apply()
    }
}
