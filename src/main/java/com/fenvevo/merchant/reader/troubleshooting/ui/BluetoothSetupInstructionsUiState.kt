/*
 * Holds the instructions model that the Bluetooth setup screen renders.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

internal data class BluetoothSetupInstructionsUiState(
    val bluetoothSetupInstructionsUiModel: BluetoothSetupInstructionsUiModel,
)
