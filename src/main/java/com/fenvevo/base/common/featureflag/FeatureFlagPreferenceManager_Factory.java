/*
 * Supplies FeatureFlagPreferenceManager objects built from a SharedPreferences and a
 * FeatureFlagProvider, each taken from its own provider. get resolves both providers in order,
 * preferences first, and hands the results to newInstance. newInstance is also the static entry
 * for callers that already hold both objects.
 */
package com.fenvevo.base.common.featureflag;

import android.content.SharedPreferences;

public final class FeatureFlagPreferenceManager_Factory implements javax.inject.Provider {
    private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
    private final javax.inject.Provider<FeatureFlagProvider> featureFlagProvider;

    public FeatureFlagPreferenceManager_Factory(
            javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
            javax.inject.Provider<FeatureFlagProvider> featureFlagProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.featureFlagProvider = featureFlagProvider;
    }

    @Override
    public FeatureFlagPreferenceManager get() {
        // Both dependencies are fetched anew on every call, so each manager gets whatever
        // instances the providers return at that moment.
        return newInstance(sharedPreferencesProvider.get(), featureFlagProvider.get());
    }

    public static FeatureFlagPreferenceManager_Factory create(
            javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
            javax.inject.Provider<FeatureFlagProvider> featureFlagProvider) {
        return new FeatureFlagPreferenceManager_Factory(sharedPreferencesProvider,
                featureFlagProvider);
    }

    public static FeatureFlagPreferenceManager newInstance(
            SharedPreferences sharedPreferences,
            FeatureFlagProvider featureFlagProvider) {
        return new FeatureFlagPreferenceManager(sharedPreferences, featureFlagProvider);
    }
}
