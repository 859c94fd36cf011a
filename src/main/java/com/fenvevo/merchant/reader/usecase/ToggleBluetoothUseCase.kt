/*
 * Flips the Bluetooth state: it disables Bluetooth when the helper reports it enabled and enables
 * it otherwise.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import javax.inject.Inject

class ToggleBluetoothUseCase @Inject constructor(private val bluetoothHelper: BluetoothHelper) {
    /**
     * Returns whatever the chosen helper call returns.
     */
    operator fun invoke(): Boolean =
        if (bluetoothHelper.isBluetoothEnabled) {
            bluetoothHelper.disableBluetooth()
        } else {
            bluetoothHelper.enableBluetooth()
        }
}
