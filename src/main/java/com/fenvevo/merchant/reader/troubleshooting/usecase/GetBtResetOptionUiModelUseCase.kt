/*
 * Builds the model for the step that asks which Bluetooth to reset: the phone's or tablet's own
 * and, for some readers, the reader's too. invoke takes the title from the reader type and uses a
 * fixed question as the description. It passes the caller's reset flag both into the model and
 * into the device option, so both carry the same value. Nothing is stored between calls.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionUiModel
import javax.inject.Inject

class GetBtResetOptionUiModelUseCase @Inject constructor() {

    operator fun invoke(
        readerType: Reader.Type,
        isTablet: Boolean,
        hasBluetoothOnDeviceBeenReset: Boolean
    ): BtResetOptionUiModel {
        val title = getTitle(readerType)
        // This string goes into the model's description field, not its title.
        val questionTitle = R.string.sumup_could_not_find_your_reader
        val btResetOptions = getBtResetOptions(readerType, isTablet, hasBluetoothOnDeviceBeenReset)
        return BtResetOptionUiModel(
            title = title,
            description = questionTitle,
            hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset,
            resetOptions = btResetOptions
        )
    }

    /**
     * THREE_G and SOLO get the turn-off-and-on title; the six other types get the reset-Bluetooth
     * title.
     */
    private fun getTitle(readerType: Reader.Type) =
        when (readerType) {
            Reader.Type.THREE_G,
            Reader.Type.SOLO -> R.string.sumup_turn_bluetooth_off_on
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.AIR,
            Reader.Type.SOLO_UL,
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE -> R.string.sumup_reset_bluetooth
        }

    /**
     * The device option always comes first, followed by one reader option for THREE_G, SOLO or
     * AIR; other types get the device option alone. For example, a phone user with a SOLO who has
     * already reset gets [Phone(true), Solo].
     */
    private fun getBtResetOptions(
        readerType: Reader.Type,
        isTablet: Boolean,
        hasBluetoothOnDeviceBeenReset: Boolean
    ): List<BtResetOption> {
        // isTablet only chooses between Tablet and Phone; both carry the same reset flag.
        val deviceOption =
            if (isTablet) {
                BtResetOption.Tablet(hasBluetoothOnDeviceBeenReset)
            } else {
                BtResetOption.Phone(hasBluetoothOnDeviceBeenReset)
            }
        return when (readerType) {
            Reader.Type.THREE_G -> listOf(
                deviceOption,
                BtResetOption.ThreeG
            )
            Reader.Type.SOLO -> listOf(
                deviceOption,
                BtResetOption.Solo
            )
            Reader.Type.AIR -> listOf(
                deviceOption,
                BtResetOption.Air
            )
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.SOLO_UL -> listOf(
                deviceOption
            )
        }
    }
}
