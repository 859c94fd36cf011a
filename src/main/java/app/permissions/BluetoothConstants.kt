/*
 * Holds a Bluetooth UUID and shared, mutable lists of found and paired devices as global state.
 */
package app.permissions

import java.util.UUID

/**
 * Bluetooth constants
 */
object BluetoothConstants {
    val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    val foundDevices: MutableList<Any?> = ArrayList()

    var pairedDevices: List<Any?>? = null
}
