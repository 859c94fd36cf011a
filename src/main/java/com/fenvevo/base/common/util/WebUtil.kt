package com.fenvevo.base.common.util

import android.app.Activity
import android.net.Uri
import javax.inject.Inject

/** Opens web pages outside the app: the device's browser shows them. */
class WebUtil @Inject constructor(private val urlUtils: UrlUtils) {
    fun openChromeTab(activity: Activity, uri: Uri) = urlUtils.openUrl(activity, uri)
}
