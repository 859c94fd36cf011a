/*
 * Maps each printer FailureReason to Android string resources: a message for every reason, a title
 * only for the Solo printer reasons, and a full text that joins them. getFullMessage calls the
 * other two functions and fills the snackbar template when a title exists, else returns the
 * message alone. Both when expressions list every reason with no else branch, so a new
 * FailureReason value will not compile until it gets a branch in each.
 */
@file:JvmName("PrintFailureReasonMessageMapperKt")

package com.fenvevo.merchant.reader.print

import android.content.Context
import com.fenvevo.merchant.reader.R
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.print.contract.model.FailureReason.*

fun FailureReason.getFullMessage(context: Context): String {
    // Example: SoloPrinterOffline has a title, so the result is the template filled with the
    // not-found title and the offline description; PaperEmpty has none, so only its message string
    // is returned.
    val titleRes = getTitleForFailureReason()
    val messageRes = getMessageForFailureReason()
    return if (titleRes != null) {
            context.getString(
                R.string.sumup_l10n_printer_error_snackbar_template,
                context.getString(titleRes),
                context.getString(messageRes),
            )
        } else {
            context.getString(messageRes)
        }
}

/**
 * Every reason maps to a message resource, so this never returns null.
 */
fun FailureReason.getMessageForFailureReason(): Int {
    return when (this) {
        SoloPrinterReceiptDownloadFailed ->
            R.string.sumup_l10n_solo_printer_escpos_receipt_download_failed_description
        SoloPrinterOffline ->
            R.string.sumup_l10n_solo_printer_offline_description
        SoloPrinterNotConnectedToSolo ->
            R.string.sumup_l10n_solo_printer_not_attached_description
        SoloPrinterCommunicationIssues ->
            R.string.sumup_l10n_solo_printer_communication_error_description
        SoloPrinterFirmwareOutdated ->
            R.string.sumup_l10n_solo_printer_outdated_firmware_description
        SoloPrinterFailedToPrint -> R.string.sumup_l10n_solo_printer_print_failed_generic_description
        CoverOpen -> R.string.sumup_l10n_print_failed_cover_open
        Offline -> R.string.sumup_l10n_print_failed_printer_offline
        PaperEmpty -> R.string.sumup_l10n_print_failed_paper_empty
        Unknown -> R.string.sumup_l10n_print_failed_generic
        FailureReason.CashDrawerNotSupported -> R.string.sumup_print_failed_no_cash_drawer
        FailureReason.BluetoothDisabled -> R.string.sumup_print_failed_bluetooth_disabled
    }
}

/**
 * Several Solo reasons share a title: download and print failures use the print-failed title,
 * while offline, not attached and communication errors use the not-found title.
 */
fun FailureReason.getTitleForFailureReason(): Int? {
    return when (this) {
        SoloPrinterReceiptDownloadFailed -> R.string.sumup_l10n_solo_printer_print_failed_title
        SoloPrinterFailedToPrint -> R.string.sumup_l10n_solo_printer_print_failed_title
        SoloPrinterOffline -> R.string.sumup_l10n_solo_printer_not_found_title
        SoloPrinterNotConnectedToSolo -> R.string.sumup_l10n_solo_printer_not_found_title
        SoloPrinterCommunicationIssues -> R.string.sumup_l10n_solo_printer_not_found_title
        SoloPrinterFirmwareOutdated -> R.string.sumup_l10n_solo_printer_outdated_firmware_title

        // The generic printer reasons return null, which makes getFullMessage skip the template.
        CoverOpen -> null
        Offline -> null
        PaperEmpty -> null
        Unknown -> null
        FailureReason.CashDrawerNotSupported -> null
        FailureReason.BluetoothDisabled -> null
    }
}
