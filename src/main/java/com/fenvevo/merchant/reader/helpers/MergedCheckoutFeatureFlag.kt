/*
 * Decides whether merged checkout is on: either the remote flag or an SDK build must allow it, and
 * a Solo-family reader must also be saved.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.ConfigProvider
import javax.inject.Inject

class MergedCheckoutFeatureFlag @Inject constructor(
    private val cardReaderHelper: CardReaderHelper,
    private val remoteConfig: RemoteConfig,
    private val configProvider: ConfigProvider,
) {
    /**
     * Because && short-circuits, the saved-reader check runs only when the remote flag or SDK
     * check passed.
     */
    fun isEnabled(): Boolean {
        return (
            remoteConfig.boolForIdentifier(
                "merged_checkout_calls",
            ) || configProvider.isSdk()
        ) &&
            cardReaderHelper.isSoloFamilyReaderSaved()
    }
}
