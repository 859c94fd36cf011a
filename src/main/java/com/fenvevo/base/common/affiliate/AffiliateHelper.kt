package com.fenvevo.base.common.affiliate

import android.app.Activity

/**
 * Answers the app that called the SDK (the affiliate).
 */
interface AffiliateHelper {
    /** Ends the affiliate's call with an error: nobody is signed in. */
    fun cancelAffiliateCallNotLoggedIn(activity: Activity, errorMessage: String)
}
