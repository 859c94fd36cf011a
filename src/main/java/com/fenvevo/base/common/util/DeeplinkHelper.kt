package com.fenvevo.base.common.util

import android.content.Intent

object DeeplinkHelper {
    /** The deep link the activity was started with, if any. */
    @JvmStatic
    fun retrieveDeepLink(intent: Intent?): String? = intent?.data?.toString()
}
