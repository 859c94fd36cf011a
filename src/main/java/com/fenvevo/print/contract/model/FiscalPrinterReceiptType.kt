package com.fenvevo.print.contract.model

/**
 * The kind of receipt a fiscal printer is asked for.
 */
enum class FiscalPrinterReceiptType {
    SALE,
}
