package com.fenvevo.merchant.reader.helpers

import android.bluetooth.BluetoothManager
import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider

/** The tablet's Bluetooth adapter: whether it is on, and turning it on and off. */
class BluetoothHelper(private val context: Context, private val configProvider: ConfigProvider) {
    private val adapter get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    val isBluetoothEnabled: Boolean get() = adapter?.isEnabled == true

    /** Whether the adapter took the request; it reports the new state by ACTION_STATE_CHANGED. */
    @Suppress("DEPRECATION", "MissingPermission")
    fun enableBluetooth(): Boolean = adapter?.enable() == true

    @Suppress("DEPRECATION", "MissingPermission")
    fun disableBluetooth(): Boolean = adapter?.disable() == true
}
