/*
 * Immutable success-screen state; its defaults give an empty total, no print button or printing,
 * and no cash, tip or notification data.
 */
package com.fenvevo.txresult.success.model

internal data class TransactionSuccessUiState(
    val totalAmount: String = "",
    val showPrintButton: Boolean = false,
    val printingInProgress: Boolean = false,
    val cashInfo: CashInfo? = null,
    val tipInfo: TipInfo? = null,
    val transactionSuccessNotification: TransactionSuccessNotification? = null,
)
