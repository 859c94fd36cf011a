/*
 * Turns the transaction success screen data into UI state and drives receipt printing for that
 * screen. updateScreenData must run first with non-null data, because the amount helpers,
 * handlePrintingSetup and printReceipt all read the lateinit screen data. States from both
 * printing use cases are folded into _uiState. Printer errors go through
 * updateUiStateForPrinterError, which either sends a one-off permission event through the channel
 * or sets a notification that stays until notificationDismissed clears it. dismiss only forwards a
 * dismissal event to TxResultApi.
 */
package com.fenvevo.txresult.success

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.model.AdditionalTransactionDetails
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.success.model.CashInfo
import com.fenvevo.txresult.success.model.TipInfo
import com.fenvevo.txresult.success.model.TransactionSuccessNotification
import com.fenvevo.txresult.success.model.TransactionSuccessUiEvent
import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.usecase.PrintReceiptUseCase
import com.fenvevo.txresult.usecase.SetupPrintingUseCase

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import logging.logDebug

/**
 * Built only through the nested factory, which passes in the four injected collaborators.
 */
internal class TransactionSuccessViewModel(
    private val txResultApi: TxResultApi,
    private val setupPrintingUseCase: SetupPrintingUseCase,
    private val printReceiptUseCase: PrintReceiptUseCase,
    private val failureReasonStringMapper: FailureReasonStringMapper,
) : ViewModel() {

    /**
     * Assigned only by updateScreenData when it gets non-null data. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transactionSuccessScreenData: TransactionSuccessScreenData

    /**
     * Holds the latest screen state. A new collector gets the current value at once.
     */
    private val _uiState = MutableStateFlow(TransactionSuccessUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector receives the
     * event. Through receiveAsFlow, each event reaches only one collector.
     */
    private val _eventChannel = Channel<TransactionSuccessUiEvent>()
    val events = _eventChannel.receiveAsFlow()

    /**
     * Returns null for null details or for any type other than CashAdditionalTransactionDetails.
     * Both amounts are formatted with the screen data's currency, so this must run after that
     * field is set.
     */
    private fun asCashInfo(transactionDetails: AdditionalTransactionDetails?): CashInfo? =
        (transactionDetails as? CashAdditionalTransactionDetails)?.let { cashTransactionDetails ->
            CashInfo(
                cashPaid = LocalMoneyFormatUtils.formatAmount(
                    cashTransactionDetails.cashPaid,
                    transactionSuccessScreenData.currency
                ),
                cashBack = LocalMoneyFormatUtils.formatAmount(
                    cashTransactionDetails.cashBack,
                    transactionSuccessScreenData.currency
                )
            )
        }

    /**
     * Returns null unless the details are TipAdditionalTransactionDetails. The tip amount uses the
     * screen data's currency, just like the cash amounts.
     */
    private fun asTipInfo(transactionDetails: AdditionalTransactionDetails?): TipInfo? =
        (transactionDetails as? TipAdditionalTransactionDetails)?.let { tipTransactionDetails ->
            TipInfo(
                tipAmount = LocalMoneyFormatUtils.formatAmount(
                    tipTransactionDetails.tipAmount,
                    transactionSuccessScreenData.currency
                )
            )
        }

    /**
     * MutableStateFlow.update retries on concurrent changes, so the reducer may run more than once
     * and must only derive a new copy from its argument.
     */
    private fun updateUiState(reducer: (TransactionSuccessUiState) -> TransactionSuccessUiState) {
        _uiState.update(reducer)
    }

    private suspend fun updateUiStateForPrinterError(printerError: PrintReceiptUseCase.PrinterError) {
        // Cleared first for every error kind, so the progress indicator stops even when the error
        // leads to an event rather than a notification.
        updateUiState {
            it.copy(printingInProgress = false)
        }
        when (printerError) {
            PrintReceiptUseCase.PrinterError.RequiresPermission -> {
                // Suspends the calling collector until the UI receives the event. This error sets
                // no notification.
                _eventChannel.send(TransactionSuccessUiEvent.RequestBluetoothPermissionEvent)
            }

            PrintReceiptUseCase.PrinterError.InsufficientTransactionData -> {
                // Each notification branch replaces any notification already showing.
                updateUiState {
                    it.copy(
                        transactionSuccessNotification = TransactionSuccessNotification(
                            R.string.sumup_txresult_print_missing_transaction_data_title,
                            R.string.sumup_txresult_print_missing_transaction_data_message
                        )
                    )
                }
            }

            PrintReceiptUseCase.PrinterError.PrintingTimedOut -> {
                updateUiState {
                    it.copy(
                        transactionSuccessNotification = TransactionSuccessNotification(
                            R.string.sumup_txresult_print_timed_out_title,
                            R.string.sumup_txresult_print_timed_out_message
                        )
                    )
                }
            }

            PrintReceiptUseCase.PrinterError.ReceiptDownloadFailed -> {
                updateUiState {
                    it.copy(
                        transactionSuccessNotification = TransactionSuccessNotification(
                            R.string.sumup_txresult_print_receipt_download_failed_title,
                            R.string.sumup_txresult_print_receipt_download_failed_message
                        )
                    )
                }
            }

            is PrintReceiptUseCase.PrinterError.PrintJobFailed -> {
                // The title and message are looked up outside the reducer, so a retried update
                // does not repeat the mapper calls.
                val errorTitle = failureReasonStringMapper.getTitleForFailureReason(printerError.reason)
                val errorMessage = failureReasonStringMapper.getMessageForFailureReason(printerError.reason)
                updateUiState {
                    it.copy(
                        transactionSuccessNotification = TransactionSuccessNotification(
                            errorTitle,
                            errorMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the launched Job. Nothing else in the UI state changes here.
     */
    fun dismiss() =
        viewModelScope.launch {
            txResultApi.sendEvent(TxResultScreenEvent.TxSuccessScreenDismissedEvent)
        }

    /** The printing set-up's collector, launched once for this view model. */
    private var printingSetup: Job? = null

    /**
     * Reads the screen data's metadata, so updateScreenData must already have stored it. Later
     * calls return the stored Job instead of launching again.
     */
    fun handlePrintingSetup() =
        printingSetup ?: viewModelScope.launch {
            // Only the first call launches the collector: a view made again (rotation, back stack)
            // keeps the one running or done, so the receipt is not set up or printed again.
            setupPrintingUseCase(transactionSuccessScreenData.transactionMetaData).collect { printingState ->
                val printerError = printingState.printState.printerError
                // On an error, this emission's button visibility is not applied. showPrintButton
                // keeps its previous value and only the printing flag is reset.
                if (printerError != null) {
                    updateUiStateForPrinterError(printerError)
                } else {
                    // Without an error, both the button visibility and the printing flag come from
                    // the same emission.
                    updateUiState {
                        it.copy(
                            showPrintButton = printingState.printButtonVisible,
                            printingInProgress = printingState.printState.currentlyPrinting,
                        )
                    }
                }
            }
        }.also { printingSetup = it }

    /**
     * Setting the notification to null hides it. Any other field is left as it is.
     */
    fun notificationDismissed() {
        updateUiState {
            it.copy(
                transactionSuccessNotification = null
            )
        }
    }

    /**
     * Each call launches a new collection of the print use case. Like the setup flow, it reads the
     * stored metadata.
     */
    fun printReceipt() =
        viewModelScope.launch {
            printReceiptUseCase(
                transactionSuccessScreenData.transactionMetaData
            ).collect { printReceiptState ->
                val printerError = printReceiptState.printerError
                // Errors share the same handling as the setup flow, so the resulting notification
                // or permission event is identical.
                if (printerError != null) {
                    updateUiStateForPrinterError(printerError)
                } else {
                    updateUiState {
                        it.copy(
                            printingInProgress = printReceiptState.currentlyPrinting
                        )
                    }
                }
            }
        }

    /**
     * Null input is logged and ignored. The earlier screen data and UI state stay as they were,
     * and if no data was ever given, the field stays unset.
     */
    fun updateScreenData(transactionSuccessScreenData: TransactionSuccessScreenData?) {
        if (transactionSuccessScreenData == null) {
            logDebug("No transaction success screen data provided!")
            return
        }

        // Stored before the helpers below run, because they read this field's currency.
        this.transactionSuccessScreenData = transactionSuccessScreenData

        val amountString = LocalMoneyFormatUtils.formatAmount(
            transactionSuccessScreenData.totalAmount,
            transactionSuccessScreenData.currency,
        )

        // Cash and tip info are recomputed on every call. Details of neither type set both to
        // null, and a cash detail, for example, gives cashInfo with tipInfo null.
        updateUiState {
            it.copy(
                totalAmount = amountString,
                cashInfo = asCashInfo(transactionSuccessScreenData.additionalTransactionDetails),
                tipInfo = asTipInfo(transactionSuccessScreenData.additionalTransactionDetails)
            )
        }
    }

    /**
     * Holds the injected dependencies so that ViewModelProvider can build the view model on
     * demand.
     */
    class TransactionSuccessViewModelFactory @Inject constructor(
        private val txResultApi: TxResultApi,
        private val setupPrintingUseCase: SetupPrintingUseCase,
        private val printReceiptUseCase: PrintReceiptUseCase,
        private val failureReasonStringMapper: FailureReasonStringMapper,
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always returns a TransactionSuccessViewModel. It is cast
         * to T unchecked, so requesting any other class fails at the caller.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TransactionSuccessViewModel(
                txResultApi = txResultApi,
                setupPrintingUseCase = setupPrintingUseCase,
                printReceiptUseCase = printReceiptUseCase,
                failureReasonStringMapper = failureReasonStringMapper,
            ) as T
        }
    }
}
