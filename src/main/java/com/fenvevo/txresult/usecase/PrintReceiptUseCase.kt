/*
 * Runs one receipt print for a finished transaction and reports progress as a flow of PrintState
 * values. The flow first emits a printing state, then tries the fiscal printer, then checks
 * Bluetooth permission, then the solo printer, and finally falls back to the regular printer with
 * the receipt URLs. Each printer path sends its request and then waits on the event bus for one
 * result event, which is turned into the flow's last PrintState. The first step that reports it
 * handled the request ends the flow, and the work runs on the default dispatcher.
 */
package com.fenvevo.txresult.usecase

import android.content.Context
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.event.ReceiptImageDownloadFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.txresult.api.model.TransactionMetaData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.DLog

class PrintReceiptUseCase @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val printerApi: ReceiptPrintingHelperApi,
    private val permissionUtils: PermissionUtils,
    private val eventBusWrapper: EventBusWrapper,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * currentlyPrinting is true only in the first emission. Result states leave it false and set
     * printerError to null on success.
     */
    data class PrintState(
        val currentlyPrinting: Boolean = false,
        val printerError: PrinterError? = null,
    )

    sealed class PrinterError {
        object RequiresPermission : PrinterError()
        object ReceiptDownloadFailed : PrinterError()
        object PrintingTimedOut : PrinterError()
        object InsufficientTransactionData : PrinterError()
        /**
         * Equality and hash depend only on reason, so two instances with the same reason compare
         * equal instead of by identity.
         */
        class PrintJobFailed(val reason: FailureReason) : PrinterError() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as PrintJobFailed
                return reason == other.reason
            }

            override fun hashCode(): Int {
                return reason.hashCode()
            }
        }
    }

    /**
     * Suspends until the first of the three listed events arrives or RESULT_TIMEOUT_MILLIS passes.
     * A null result means the timeout was hit, and any other event type becomes an Unknown print
     * failure.
     */
    private suspend fun awaitPrintingResult(): PrintState {
        val printingResult = eventBusWrapper.waitForOneOffEventsWithTimeout<Any>(
            RESULT_TIMEOUT_MILLIS,
            ReceiptPrintingSucceededEvent::class.java,
            ReceiptPrintingFailedEvent::class.java,
            ReceiptImageDownloadFailedEvent::class.java,
        )
        return when (printingResult) {
            is ReceiptPrintingSucceededEvent -> PrintState(false)

            is ReceiptPrintingFailedEvent -> PrintState(printerError = PrinterError.PrintJobFailed(printingResult.reason))

            is ReceiptImageDownloadFailedEvent -> PrintState(printerError = PrinterError.ReceiptDownloadFailed)
            // No event arrived before the timeout
            null -> PrintState(printerError = PrinterError.PrintingTimedOut)
            else -> PrintState(printerError = PrinterError.PrintJobFailed(FailureReason.Unknown))
        }
    }

    /**
     * Used only when no earlier step ended the flow. The URL map is cast to the nullable key and
     * value types the printer API takes.
     */
    private suspend fun FlowCollector<PrintState>.printingWithRegularPrinter(
        transactionMetaData: TransactionMetaData,
    ) {
        printerApi.printReceiptForTxSuccess(
            applicationContext,
            @Suppress("UNCHECKED_CAST")
            (transactionMetaData.transactionReceiptUrls as Map<String?, String?>),
        )

        val printingState = awaitPrintingResult()
        emit(printingState)
    }

    /**
     * Prefers transactionCode and falls back to transactionId. For example, a null code with id
     * "X" gives "X", and null for both gives null.
     */
    private fun determineUsableTransactionIdentifier(transactionMetaData: TransactionMetaData): String? {
        val id = transactionMetaData.transactionCode ?: run {
            DLog.d("Transaction code is null, attempting to use transaction id instead")
            transactionMetaData.transactionId ?: run {
                DLog.i("Transaction id is null, unable to print receipt!")
                return null
            }
        }
        return id
    }

    private suspend fun FlowCollector<PrintState>.printingWithFiscalPrinter(transactionMetaData: TransactionMetaData): Boolean {
        // Returns false only when no fiscal printer is installed. This path runs before the
        // Bluetooth permission check.
        if (!printerApi.isFiscalPrinterInstalled) return false

        printerApi.printWithFiscalPrinter(
            applicationContext,
            transactionMetaData.transactionCode ?: transactionMetaData.transactionId,
            receiptType = FiscalPrinterReceiptType.SALE,
        )

        // The result is emitted and true is returned whatever the outcome, so a failed or
        // timed-out print also stops the chain.
        return awaitPrintingResult().also { emit(it) }.let { true }
    }

    private suspend fun FlowCollector<PrintState>.printingWithSoloPrinter(transactionMetaData: TransactionMetaData): Boolean {
        if (!printerApi.isSoloPrinterConfiguredPrinter()) return false

        // A missing identifier still returns true after emitting InsufficientTransactionData, so
        // the regular printer is not tried.
        val id = determineUsableTransactionIdentifier(transactionMetaData) ?: run {
            emit(PrintState(printerError = PrinterError.InsufficientTransactionData))
            return true
        }
        printerApi.printWithSoloPrinter(id)

        return awaitPrintingResult().also { emit(it) }.let { true }
    }

    private suspend fun FlowCollector<PrintState>.shouldRequestBluetoothPermission(): Boolean {
        // When permission is missing, this emits RequiresPermission and returns true. That ends
        // the flow before solo or regular printing.
        if (permissionUtils.hasBluetoothPermissions(applicationContext)) return false

        emit(PrintState(printerError = PrinterError.RequiresPermission))

        return true
    }

    operator fun invoke(transactionMetaData: TransactionMetaData): Flow<PrintState> {
        return flow {
            // Emitted before any printer call, so collectors can show progress at once.
            emit(PrintState(currentlyPrinting = true))
            if (printingWithFiscalPrinter(transactionMetaData)) return@flow
            if (shouldRequestBluetoothPermission()) return@flow
            if (printingWithSoloPrinter(transactionMetaData)) return@flow

            printingWithRegularPrinter(transactionMetaData)
        }.flowOn(coroutinesDispatcherProvider.default)
    }

    companion object {
        /**
         * Result wait of 10000 ms, which is 10 seconds.
         */
        private const val RESULT_TIMEOUT_MILLIS = 10000L
    }
}
