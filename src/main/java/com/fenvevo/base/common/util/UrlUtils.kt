package com.fenvevo.base.common.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

class UrlUtils @Inject constructor(private val osUtils: OSUtils) {
    /** Hands [uri] to the app that views it; without one (a locked-down tablet) nothing opens. */
    fun openUrl(activity: Activity, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (osUtils.canHandle(intent)) activity.startActivity(intent)
    }
}
