package com.fenvevo.print.contract.helper

import android.content.Context
import androidx.annotation.StringRes
import com.fenvevo.print.contract.model.FailureReason

/**
 * String resources that tell the user why a print job failed.
 */
interface FailureReasonStringMapper {
    fun getFullMessage(context: Context, failureReason: FailureReason): String

    @StringRes
    fun getMessageForFailureReason(failureReason: FailureReason): Int

    @StringRes
    fun getTitleForFailureReason(failureReason: FailureReason): Int?
}
