package com.fenvevo.base.common.remoteconfig

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.UserDetailsProvider
import javax.inject.Inject

class RemoteConfigFlag @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val userDetailsProvider: UserDetailsProvider
) {
    /**
     * Raw flag lookup that ignores the merchant's country and code, unlike isEnabled.
     */
    fun boolForIdentifier(key: String): Boolean {
        return remoteConfig.boolForIdentifier(key)
    }

    /**
     * Checks the remote feature configuration for [key] against the merchant's
     * business country and merchant code; false if no configuration exists.
     */
    fun isEnabled(key: String): Boolean {
        // Country and merchant code are read on every call, not cached here.
        return remoteConfig.remoteFeatureConfigurationForIdentifier(key)
            ?.isFeatureEnabled(
                userDetailsProvider.businessCountryCode,
                userDetailsProvider.merchantCode
            ) ?: false
    }
}
