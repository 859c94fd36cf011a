/*
 * Pairs an optional title resource with a required message string resource.
 */
package com.fenvevo.txresult.success.model

import androidx.annotation.StringRes

internal data class TransactionSuccessNotification(
    @StringRes val titleStringRes: Int?,
    @StringRes val messageStringRes: Int
)
