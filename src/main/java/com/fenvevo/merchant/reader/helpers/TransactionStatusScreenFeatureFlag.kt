/*
 * Decides whether the new transaction result screens are shown. Testing builds use only the local
 * feature toggle. Other builds parse the remote string as JSON into a RemoteFeatureConfiguration
 * and ask it about the merchant's business country and merchant code. A missing remote value gives
 * false, and so does malformed JSON, after the parse error is logged.
 */
package com.fenvevo.merchant.reader.helpers

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import javax.inject.Inject
import app.util2.Logger

class TransactionStatusScreenFeatureFlag @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val featureUtils: FeatureUtils,
    private val gson: Gson,
    private val userDetailsProvider: UserDetailsProvider,
    private val configProvider: ConfigProvider,
) {

    private fun isLocalFeatureFlagEnabled(): Boolean {
        return featureUtils.isFeatureEnabled("New TxResult Screens")
    }

    fun isEnabled(): Boolean {
        // Remote config is never consulted in testing builds.
        if (configProvider.isTestingBuild()) {
            return isLocalFeatureFlagEnabled()
        }
        val remoteFlag =
            remoteConfig.stringForIdentifier("transaction_result_screens_v2")
        val remoteFeatureConfig: RemoteFeatureConfiguration?
        if (remoteFlag != null) {
            remoteFeatureConfig =
                try {
                    // The TypeToken gives Gson the target type; a JsonSyntaxException is turned
                    // into a null config below rather than thrown.
                    gson.fromJson<RemoteFeatureConfiguration>(
                        remoteFlag,
                        object : TypeToken<RemoteFeatureConfiguration>() {}.type,
                    )
                } catch (e: JsonSyntaxException) {
                    Logger.error(e.message)
                    null
                }
        } else {
            remoteFeatureConfig = null
        }

        // The user details are read only when a config was parsed; otherwise the elvis gives
        // false.
        return remoteFeatureConfig?.isFeatureEnabled(
            userDetailsProvider.getBusinessCountryCode(),
            userDetailsProvider.getMerchantCode(),
        ) ?: false
    }
}
