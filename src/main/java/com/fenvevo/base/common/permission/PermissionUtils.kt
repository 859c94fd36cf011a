/*
 * Checks at runtime whether the app holds the Bluetooth permissions that its Android version
 * requires.
 */
package com.fenvevo.base.common.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import javax.inject.Inject

class PermissionUtils @Inject constructor() {
    /**
     * Android 12 and later ask for BLUETOOTH_CONNECT and BLUETOOTH_SCAN; older versions for
     * BLUETOOTH and BLUETOOTH_ADMIN.
     */
    fun hasBluetoothPermissions(context: Context): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            listOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
        // all needs every permission in the list granted, so one denied gives false; the list is
        // never empty here, so the result cannot be true by default.
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
}
