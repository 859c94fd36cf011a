/*
 * Builds strings describing the running app from its package metadata: an identifier, optionally
 * with version code and an internal-build marker, plus the version name and code read through
 * PackageManager, each lookup falling back to a fixed value when the package is not found.
 */
package com.fenvevo.base.common.config

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import javax.inject.Inject

import logging.logInfo

public class AppPropertiesProvider @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider
) {

    public fun getId(verbose: Boolean): String {
        // Every occurrence of the first literal is replaced by the second, before any version text
        // is added.
        val id = context.packageName.replace("kaching", "sumup")
        if (verbose) {
            // Example: id "a.b" with version code 42 gives "a.b (42)", or "a.b (42)d" on an
            // internal build; a failed lookup puts Long.MAX_VALUE in the brackets.
            val versionedId = "$id (${getVersionCode()})"
            // Internal builds are marked with a trailing "d"
            return if (configProvider.isInternalBuild) "${versionedId}d" else versionedId
        }
        return id
    }

    public fun getVersionText(): String {
        return try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (@Suppress("SwallowedException") e: PackageManager.NameNotFoundException) {
            if (configProvider.isInternalBuild) {
                "Could not get versionName from ${context.packageName}".logInfo()
            }
            ""
        }
    }

    public fun getVersionCode(): Long {
        return try {
            @Suppress("DEPRECATION")
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28 (P); older releases only expose the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
        } catch (@Suppress("SwallowedException") e: PackageManager.NameNotFoundException) {
            if (configProvider.isInternalBuild) {
                "Could not get versionCode from ${context.packageName}".logInfo()
            }
            Long.MAX_VALUE
        }
    }
}
