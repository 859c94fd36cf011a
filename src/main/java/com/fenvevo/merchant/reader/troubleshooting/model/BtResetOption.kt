/*
 * Describes each place where Bluetooth can be reset as icon, title and description string
 * resources. The phone and tablet options pick their description from the OS version and whether
 * the reset has been done, while the reader objects use fixed strings.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R

sealed class BtResetOption(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes open val description: Int
) {
    /**
     * The description is fixed when the object is built, so a changed reset flag needs a new
     * instance, for example one made with the data class copy.
     */
    data class Tablet(
        val hasBluetoothOnDeviceBeenReset: Boolean
    ) : BtResetOption(
        eu.calvelio.taxi_tablet.R.drawable.sumup_ic_virtual_terminal_24,
        R.string.sumup_bt_reset_on_device_title,
        getMobileDeviceDescription(hasBluetoothOnDeviceBeenReset)
    )

    data class Phone(
        val hasBluetoothOnDeviceBeenReset: Boolean
    ) : BtResetOption(
        eu.calvelio.taxi_tablet.R.drawable.sumup_ic_mobile_phone_24,
        R.string.sumup_bt_reset_option_phone,
        getMobileDeviceDescription(hasBluetoothOnDeviceBeenReset)
    )

    /**
     * Air, ThreeG and Solo share the same on-reader title and description and differ only in their
     * icon.
     */
    object Air : BtResetOption(
        eu.calvelio.taxi_tablet.R.drawable.sumup_ic_card_reader_air_24,
        R.string.sumup_bt_reset_on_reader_title,
        R.string.sumup_bt_reset_on_reader_description
    )

    object ThreeG : BtResetOption(
        eu.calvelio.taxi_tablet.R.drawable.sumup_ic_card_reader_three_g_24,
        R.string.sumup_bt_reset_on_reader_title,
        R.string.sumup_bt_reset_on_reader_description
    )

    object Solo : BtResetOption(
        eu.calvelio.taxi_tablet.R.drawable.sumup_ic_card_reader_solo_24,
        R.string.sumup_bt_reset_on_reader_title,
        R.string.sumup_bt_reset_on_reader_description
    )

    companion object {
    /**
     * On Android 13 (TIRAMISU) and later the settings text is used whatever the flag says. Below
     * that, true gives the done text and false gives the not-done text.
     */
    fun getMobileDeviceDescription(hasBluetoothOnDeviceBeenReset: Boolean): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            R.string.sumup_bt_reset_on_device_description_from_settings
        } else if (hasBluetoothOnDeviceBeenReset) {
            R.string.sumup_bt_reset_on_device_description_done
        } else {
            R.string.sumup_bt_reset_on_device_description_not_done
        }
    }
}
