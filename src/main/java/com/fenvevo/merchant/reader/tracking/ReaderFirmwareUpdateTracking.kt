/*
 * Reports a firmware update outcome to analytics with reader model, serial number, origin and
 * destination versions and upload duration. recordStartState must run before the update so the
 * current main software version is stored as the origin; recordEvent later compares it with the
 * version saved afterwards.
 */
package com.fenvevo.merchant.reader.tracking

import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.util.StringUtils
import javax.inject.Inject

class ReaderFirmwareUpdateTracking @Inject constructor(
    private val tracker: Analytics,
    private val cardReaderHelper: CardReaderHelper,
    private val readerPreferencesManager: ReaderPreferencesManager,
) {

    /**
     * One Bundle is reused across calls, so every key is overwritten on each recordEvent.
     */
    private val args = Bundle()

    fun recordEvent(state: State) {
        val updateDuration = readerPreferencesManager.firmwareUploadDuration

        args.putString("reader_type", cardReaderHelper.getReaderModelName())
        args.putString("serial_number", readerPreferencesManager.deviceSerialNumber)
        // Example: SUCCESS with saved 1.2.0 and origin 1.1.0 reports 1.2.0; a FAILED update, or a
        // success where both versions are equal, reports Unknown.
        val destinationFWVersion =
            if (state == State.SUCCESS &&
                !StringUtils.areBothSemanticVersionsEqual(
                    readerPreferencesManager.savedReaderMainSoftwareVersion,
                    readerPreferencesManager.readerOriginFirmwareVersion,
                )
            ) {
                readerPreferencesManager.savedReaderMainSoftwareVersion
            } else {
                "Unknown"
            }

        args.putString("origin_firmware_version", readerPreferencesManager.readerOriginFirmwareVersion)
        args.putString("destination_fw_version", destinationFWVersion)
        args.putString("state", state.name)
        args.putInt("time", updateDuration)
        // Clears the stored success flag on every recorded event, whatever the state.
        readerPreferencesManager.setIsFirmwareUpdateSuccessful(false)
        tracker.trackEvent(
            EVENT_READER_FW_UPDATE_DURATION,
            args,
        )
    }

    fun recordStartState() {
        readerPreferencesManager.readerOriginFirmwareVersion =
            readerPreferencesManager.savedReaderMainSoftwareVersion
    }

    enum class State {
        SUCCESS,
        FAILED,
    }

    companion object {
        private const val EVENT_READER_FW_UPDATE_DURATION = "reader_fw_update_tracking"
    }
}
