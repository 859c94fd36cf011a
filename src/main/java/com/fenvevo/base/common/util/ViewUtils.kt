package com.fenvevo.base.common.util

import android.app.Activity

object ViewUtils {
    /** Sets the activity's title to the string resource filled with [value]. */
    @JvmStatic
    fun setLabel(activity: Activity, stringResource: Int, value: CharSequence) {
        activity.title = activity.getString(stringResource, value)
    }
}
