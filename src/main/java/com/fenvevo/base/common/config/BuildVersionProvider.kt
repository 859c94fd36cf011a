package com.fenvevo.base.common.config

import android.os.Build

/**
 * The Android version the app runs on.
 */
class BuildVersionProvider {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
