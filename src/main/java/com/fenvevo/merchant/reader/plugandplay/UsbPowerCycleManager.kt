package com.fenvevo.merchant.reader.plugandplay

import android.content.Context
import android.hardware.usb.UsbManager
import com.fenvevo.base.common.config.ConfigProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileWriter
import java.io.IOException
import javax.inject.Inject
import app.powercycle.PowerCycleRunner

/**
 * This manager encapsulates logic around power cycling the plugin card reader.
 *
 * The main goal of this class is to write a value that will trigger power cycling in
 * the card reader.
 * This goal is achieved in 2 steps:
 * 1. "Power cycle eligibility" check  - whether the current device configuration allows for power
 *    cycling
 * 2. Actual power cycle - triggering card reader power cycle
 */
class UsbPowerCycleManager
@Inject constructor(
    @ApplicationContext private val context: Context,
    private val configProvider: ConfigProvider,
) : PowerCycleRunner {

    /**
     * Attempts to run a power cycling operation and returns its result
     *
     * First eligibility to power cycle will be determined.
     * In case of failed eligibility, false is returned.
     *
     * In case of eligible execution, actual power cycle is attempted in a "try-catch" so that
     * result can be treated as boolean.
     */
    override fun runUsbPowerCycle(): Boolean {
        // Power cycling runs only on a register app with no USB device attached; otherwise nothing
        // is written and false is returned.
        if (!isPowerCycleEligible()) {
            return false
        }
        var isPowerCyclingSuccessful = false

        try {
            // `use` closes the writer even when write or flush throws.
            getFileWriter(File(POWER_CYCLE_PD_FILE_PATH)).use { writer ->
                writer.write(CONTENT_TO_WRITE)
                writer.flush()
                // Set only after flush returns, so a failed open, write or flush all yield false.
                isPowerCyclingSuccessful = true
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception reaches the caller.
            e.printStackTrace()
        }

        return isPowerCyclingSuccessful
    }

    private fun isPowerCycleEligible(): Boolean {
        if (!configProvider.isRegisterApp()) {
            return false
        }

        return !isUsbDeviceConnected()
    }

    private fun isUsbDeviceConnected(): Boolean {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // deviceList maps names to attached devices; an empty map means none is attached.
        val deviceList = usbManager.deviceList
        return deviceList.isNotEmpty()
    }

    // Opening the sys path can throw FileNotFoundException, an IOException, which makes
    // runUsbPowerCycle return false.
    @Throws(IOException::class)
    fun getFileWriter(file: File): FileWriter {
        return FileWriter(file)
    }

    private companion object {
        /**
         * Sys file that triggers the card reader power cycle when written to.
         */
        const val POWER_CYCLE_PD_FILE_PATH =
            "/sys/devices/platform/soc@0/30800000.bus/30a30000.i2c/i2c-1/1-0008/power_cycle_pd"

        /**
         * Writing this single character to the sys file triggers the power cycle.
         */
        const val CONTENT_TO_WRITE = "1"
    }
}
