/*
 * Exposes the FailureReason extension functions through the injectable FailureReasonStringMapper
 * interface, so holders of the interface get the same title, message and combined text.
 */
package com.fenvevo.merchant.reader.print

import android.content.Context
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.print.contract.model.FailureReason
import javax.inject.Inject

class PrintFailureReasonMessageMapper @Inject constructor() : FailureReasonStringMapper {

    override fun getFullMessage(context: Context, failureReason: FailureReason): String {
        return failureReason.getFullMessage(context)
    }

    override fun getMessageForFailureReason(failureReason: FailureReason): Int {
        return failureReason.getMessageForFailureReason()
    }

    /**
     * Null means the reason has no title, and getFullMessage then shows only the message.
     */
    override fun getTitleForFailureReason(failureReason: FailureReason): Int? {
        return failureReason.getTitleForFailureReason()
    }
}
