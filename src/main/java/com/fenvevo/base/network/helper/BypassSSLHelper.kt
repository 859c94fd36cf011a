/*
 * Turns on the SSL bypass only for internal builds that have the "Bypass SSL Check" feature flag
 * on; other builds never look up the flag.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import javax.inject.Inject

class BypassSSLHelper @Inject constructor(
    private val configProvider: ConfigProvider,
    private val featureUtils: FeatureUtils
) {
    // Bypass only allowed for internal build
    fun shouldBypassSSL() =
        configProvider.isInternalBuild && featureUtils.isFeatureEnabled("Bypass SSL Check")
}
