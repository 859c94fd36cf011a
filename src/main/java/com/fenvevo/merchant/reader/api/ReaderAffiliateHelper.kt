package com.fenvevo.merchant.reader.api

import android.app.Activity
import android.content.Intent
import com.fenvevo.base.common.affiliate.AffiliateHelper
import com.fenvevo.merchant.reader.models.AffiliateModel

/** Answers the app that called the SDK. */
class ReaderAffiliateHelper(private val affiliateModel: AffiliateModel) : AffiliateHelper {
    /** The call ends with RESULT_ERROR_NOT_LOGGED_IN and the message, and the caller is forgotten. */
    override fun cancelAffiliateCallNotLoggedIn(activity: Activity, errorMessage: String) {
        activity.setResult(RESULT_ERROR_NOT_LOGGED_IN, Intent().putExtra("smp-message", errorMessage))
        affiliateModel.reset()
        activity.finish()
    }

    companion object {
        const val RESULT_ERROR_NOT_LOGGED_IN = 4
    }
}
