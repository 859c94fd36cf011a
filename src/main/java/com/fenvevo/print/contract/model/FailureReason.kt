package com.fenvevo.print.contract.model

/**
 * Why a print job failed, as the printer reports it.
 */
enum class FailureReason {
    SoloPrinterReceiptDownloadFailed,
    SoloPrinterOffline,
    SoloPrinterNotConnectedToSolo,
    SoloPrinterCommunicationIssues,
    SoloPrinterFirmwareOutdated,
    SoloPrinterFailedToPrint,
    CoverOpen,
    Offline,
    PaperEmpty,
    Unknown,
    CashDrawerNotSupported,
    BluetoothDisabled,
}
