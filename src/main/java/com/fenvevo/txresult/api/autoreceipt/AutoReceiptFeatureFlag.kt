package com.fenvevo.txresult.api.autoreceipt

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.UserDetailsProvider

/**
 * The remote flag that sends the receipt on its own after a payment, for the signed-in merchant
 * (read from the remote configuration).
 */
class AutoReceiptFeatureFlag(
    private val remoteConfig: RemoteConfig,
    private val userDetailsProvider: UserDetailsProvider,
)
