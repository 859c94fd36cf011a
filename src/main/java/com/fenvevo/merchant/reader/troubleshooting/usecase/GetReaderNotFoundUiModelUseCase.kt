/*
 * Builds the model for the screen shown when the chosen reader cannot be found, picking one of two
 * variants by whether the reader has a serial number. invoke first resolves the image, title and
 * description through private helpers. Each helper branches on the serial number, on dedicated
 * troubleshooting or on the Bluetooth capability of the type. invoke then assembles the variant.
 * The caller matters only for the known-serial variant, where it decides whether the new-setup
 * button shows.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundUiModel
import javax.inject.Inject

class GetReaderNotFoundUiModelUseCase @Inject constructor() {

    operator fun invoke(
        reader: TroubleshootedReader,
        troubleshootingCaller: TroubleshootingCaller
    ): ReaderNotFoundUiModel {

        val readerImage = getReaderImage(reader)
        val readerTitle = getReaderTitle(reader)
        val readerDescription = getReaderDescription(reader)
        val canBluetoothBeTurnedOff = reader.readerType.canBluetoothBeTurnedOff()
        // With a known serial, the help call to action is always hidden and the new-setup button
        // appears only when the flow came from checkout. With an unknown serial, both the help
        // visibility and the primary button text follow canBluetoothBeTurnedOff.
        return if (reader.hasSerialNumber()) {
            ReaderNotFoundUiModel.ReaderWithKnownSerialNumber(
                title = readerTitle,
                description = readerDescription,
                isHelpCtaVisible = false,
                isNewSetupBtnVisible = isCheckoutBtnVisible(troubleshootingCaller),
                readerImg = readerImage
            )
        } else {
            ReaderNotFoundUiModel.ReaderWithUnknownSerialNumber(
                title = readerTitle,
                description = readerDescription,
                isHelpCtaVisible = canBluetoothBeTurnedOff,
                readerImg = readerImage,
                primaryBtnText = if (reader.readerType.canBluetoothBeTurnedOff()) {
                    R.string.sumup_btn_yes_scan
                } else {
                    R.string.sumup_btn_scan
                }
            )
        }
    }

    /**
     * when takes the first matching branch, so the order matters. For example, a SOLO with no
     * serial and with dedicated troubleshooting skips branch one, matches branch two and gets the
     * solo text; with a serial it falls through to the capability check. The default-case text is
     * used only when there is neither dedicated troubleshooting nor a serial.
     */
    private fun getReaderDescription(reader: TroubleshootedReader) =
        when {
            !reader.hasDedicatedTroubleshooting() && !reader.hasSerialNumber() ->
                R.string.sumup_troubleshooting_reader_not_found_default_case_description
            reader.readerType == Reader.Type.SOLO && !reader.hasSerialNumber() ->
                R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_solo
            reader.readerType.canBluetoothBeTurnedOff() ->
                R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_generic
            else -> R.string.sumup_troubleshooting_turn_on_reader_description
        }

    /**
     * Readers without dedicated troubleshooting go to getGenericReaderTitle; otherwise a known
     * serial takes precedence over the Bluetooth capability. Both paths give the error dialog
     * header whenever a serial exists, so the dedicated flag changes the title only for readers
     * with no serial.
     */
    private fun getReaderTitle(reader: TroubleshootedReader) =
        when {
            !reader.hasDedicatedTroubleshooting() -> getGenericReaderTitle(reader)
            reader.hasSerialNumber() ->
                R.string.sumup_card_reader_error_dialog_header
            reader.readerType.canBluetoothBeTurnedOff() ->
                R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_title
            else -> R.string.sumup_troubleshooting_turn_on_reader_title
        }

    private fun getGenericReaderTitle(reader: TroubleshootedReader): Int =
        when {
            reader.hasSerialNumber() -> R.string.sumup_card_reader_error_dialog_header
            else ->
                R.string.sumup_troubleshooting_reader_not_found_default_case_title
        }

    /**
     * A known serial shows a connection-failed picture, otherwise a help picture. In both sets
     * SOLO, THREE_G and AIR have their own drawable, and the other five types share the solo_lite
     * one.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int {
        return if (reader.hasSerialNumber()) {
            when (reader.readerType) {
                Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo
                Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_connection_failed_three_g
                Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_connection_failed_air
                Reader.Type.PIN_PLUS_CLESS,
                Reader.Type.PIN_PLUS,
                Reader.Type.PIN_PLUS_LITE,
                Reader.Type.AIR_LITE,
                Reader.Type.SOLO_UL ->
                    R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
            }
        } else {
            when (reader.readerType) {
                Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
                Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_help_three_g
                Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_help_air
                Reader.Type.PIN_PLUS_CLESS,
                Reader.Type.PIN_PLUS,
                Reader.Type.PIN_PLUS_LITE,
                Reader.Type.AIR_LITE,
                Reader.Type.SOLO_UL -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
            }
        }
    }

    /**
     * Any caller other than CHECKOUT hides the new-setup button.
     */
    private fun isCheckoutBtnVisible(troubleshootingCaller: TroubleshootingCaller): Boolean =
        troubleshootingCaller == TroubleshootingCaller.CHECKOUT
}
