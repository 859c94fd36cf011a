/*
 * Builds a flow of print-button states for a finished transaction and runs it on the default
 * dispatcher. It first hides the button, then decides availability from the printer flags. When
 * auto printing is also on, it passes every receipt-printing state through with the button shown.
 * Finally, a connected Solo printer makes the button visible.
 */
package com.fenvevo.txresult.usecase

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.txresult.api.model.TransactionMetaData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class SetupPrintingUseCase @Inject constructor(
    private val printerApi: ReceiptPrintingHelperApi,
    private val printReceiptUseCase: PrintReceiptUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) {

    operator fun invoke(transactionMetaData: TransactionMetaData): Flow<SetupPrintState> {
        return flow {

            // Gives collectors a hidden-button state before any printer check runs.
            emit(SetupPrintState(printButtonVisible = false))
            checkPrintingStateAndAutoPrintIfAvailable(transactionMetaData)
            // Runs only after auto-print collection ends, and shows the button even when the flags
            // said printing was unavailable.
            checkForNewSoloPrinter()
        }.flowOn(coroutinesDispatcherProvider.default)
    }

    private suspend fun FlowCollector<SetupPrintState>.checkForNewSoloPrinter() {
        if (printerApi.isSoloPrinterConnected()) {
            emit(SetupPrintState(printButtonVisible = true))
        }
    }

    private suspend fun FlowCollector<SetupPrintState>.checkPrintingStateAndAutoPrintIfAvailable(
        transactionMetaData: TransactionMetaData,
    ) {
        // Either a receipt configuration or a fiscal printer is enough, but both need the printing
        // feature flag.
        val isPrintingAvailable =
            isPrintingEnabledAndConfigured() || isFiscalPrinterAvailable()
        emit(SetupPrintState(printButtonVisible = isPrintingAvailable))
        if (isPrintingAvailable && printerApi.isAutoPrintingEnabled) {
            println("Printing receipt automatically")
            printReceiptUseCase.invoke(transactionMetaData)
                .collect {
                    println("Transforming print state $it")
                    emit(SetupPrintState(printButtonVisible = true, printState = it))
                }
        }
    }

    private fun isFiscalPrinterAvailable(): Boolean {
        return printerApi.isPrintingFeatureEnabled && printerApi.isFiscalPrinterInstalled
    }

    private fun isPrintingEnabledAndConfigured(): Boolean {
        return printerApi.isPrintingFeatureEnabled && printerApi.isReceiptPrintingConfigured
    }

    data class SetupPrintState(
        val printButtonVisible: Boolean = false,
        val printState: PrintReceiptUseCase.PrintState = PrintReceiptUseCase.PrintState()
    )
}
