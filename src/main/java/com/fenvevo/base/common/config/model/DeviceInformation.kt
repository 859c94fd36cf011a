/*
 * Collects app and device facts into one immutable record through create, which reads the
 * package's own PackageInfo and the static Build fields; the caller supplies the device id.
 */
package com.fenvevo.base.common.config.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The app and the device it runs on, as the SDK reports them.
 */
data class DeviceInformation(
    val appVersionName: String,
    val bundleIdentifier: String,
    val appVersionCode: Int,
    val deviceId: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val deviceName: String,
    val preferredAbi: String?,
    val systemVersion: String,
    val systemName: String,
) {
    companion object {
        fun create(context: Context, deviceId: String): DeviceInformation {
            // A missing package entry is caught rather than thrown: the version name then becomes
            // the empty text and the version code 0.
            val packageInfo = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            // preferredAbi is the first of Build.SUPPORTED_ABIS, or null if that list is empty;
            // systemName is fixed to "Android".
            return DeviceInformation(
                appVersionName = packageInfo?.versionName.orEmpty(),
                bundleIdentifier = context.packageName,
                appVersionCode = packageInfo?.longVersionCode?.toInt() ?: 0,
                deviceId = deviceId,
                deviceModel = Build.MODEL,
                deviceManufacturer = Build.MANUFACTURER,
                deviceName = Build.DEVICE,
                preferredAbi = Build.SUPPORTED_ABIS.firstOrNull(),
                systemVersion = Build.VERSION.RELEASE,
                systemName = "Android",
            )
        }
    }
}
