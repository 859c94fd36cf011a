/*
 * Drives the receipt screen's print, cache and share actions, choosing the transaction-history or
 * just-completed-transaction variant of each ReceiptPrintingHelperApi call by
 * isHistoryReceiptMode. Every print path raises isPrintingInProgress and mirrors it to the UI
 * through setPrintingInProgress, and abortPrinting reads that flag before clearing the cache. The
 * UI reference is nullable and all UI calls are null-safe, so after detachUI the helper still runs
 * but shows nothing. A downloaded receipt PDF is kept in receiptFile so later shares skip the
 * download.
 */
package com.fenvevo.merchant.reader.presenter.receipt

import android.app.Activity
import android.content.Context
import app.util2.ByteUtils
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.analytics.util.trackEvent
import com.fenvevo.merchant.reader.print.analytics.ManualPrintAnalyticsEvent
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.print.contract.model.ReceiptDownloaderListener
import kotlinx.coroutines.runBlocking
import java.io.File

class ReceiptPresenterPrintingHelper(
    private var receiptUI: ReceiptUI?,
    private val analytics: Analytics,
    private val receiptPrintingHelperApi: ReceiptPrintingHelperApi,
    private val isHistoryReceiptMode: Boolean,
    private val transactionReceiptUrls: Map<String, String>?,
    private val transactionCode: String?,
    private val saleId: String?,
) : ReceiptPresenterPrintingHelperAPI {

    /**
     * Raised when a print starts and lowered only when a caller reports completion through
     * setPrintingInProgress.
     */
    private var isPrintingInProgress = false

    /**
     * We store the receipt file for sharing it quickly later
     */
    private var receiptFile: File? = null

    override fun detachUI() {
        receiptUI = null
    }

    override fun isReceiptPrintingEnabled(): Boolean {
        // History mode prints by transaction code, so only the success mode needs the URL map, and
        // the feature flag and printer configuration must both be on as well.
        return (isHistoryReceiptMode || transactionReceiptUrls != null) &&
            receiptPrintingHelperApi.isPrintingFeatureEnabled() &&
            receiptPrintingHelperApi.isReceiptPrintingConfigured()
    }

    override fun setupPrinting() {
        if (this.isReceiptPrintingEnabled()) {
            this.receiptUI?.setPrintingUI(visible = true)
        } else {
            this.receiptUI?.setPrintingUI(visible = false)
        }
    }

    override fun printReceipt(activity: Activity) {
        // Marked in progress before dispatching so the UI shows progress and abortPrinting skips
        // the cache clear; a missing code or missing URLs fall back to empty values.
        setPrintingInProgress(
            isPrintingInProgress = true,
            isPrintingSuccessful = false,
        )
        trackManualPrintingEvent()
        if (isHistoryReceiptMode) {
            receiptPrintingHelperApi.printReceiptForTxHistory(
                activity,
                transactionCode.orEmpty(),
                saleId,
            )
        } else {
            receiptPrintingHelperApi.printReceiptForTxSuccess(
                activity,
                transactionReceiptUrls ?: emptyMap(),
            )
        }
    }

    /**
     * The transactionCode parameter shadows the constructor field, so the fiscal print uses the
     * code passed in, and the printing UI is shown even when isReceiptPrintingEnabled is false.
     */
    override fun printWithFiscalPrinter(
        activity: Activity,
        transactionCode: String?,
        receiptType: FiscalPrinterReceiptType,
    ) {
        receiptUI?.setPrintingUI(visible = true)
        setPrintingInProgress(
            isPrintingInProgress = true,
            isPrintingSuccessful = false,
        )

        receiptPrintingHelperApi.printWithFiscalPrinter(activity, transactionCode, saleId, receiptType)
    }

    override fun abortPrinting(context: Context) {
        // While a print is marked in progress, the cache is left untouched.
        if (!isPrintingInProgress) {
            receiptPrintingHelperApi.clearCache(context)
        }
    }

    override fun printWithSoloPrinter(transactionCode: String) {
        setPrintingInProgress(
            isPrintingInProgress = true,
            isPrintingSuccessful = false,
        )
        receiptPrintingHelperApi.printWithSoloPrinter(transactionCode)
    }

    override fun autoPrintReceipt(activity: Activity) {
        // Auto-print always goes through the success-screen URLs, even in history mode, and is not
        // tracked as a manual print; when it is disabled, the receipt is only cached.
        if (this.isAutoPrintingEnabled()) {
            setPrintingInProgress(
                isPrintingInProgress = true,
                isPrintingSuccessful = false,
            )
            receiptPrintingHelperApi.printReceiptForTxSuccess(
                activity,
                transactionReceiptUrls ?: emptyMap(),
            )
        } else {
            cacheReceipt(activity)
        }
    }

    override fun cacheReceipt(activity: Activity) {
        if (isHistoryReceiptMode) {
            receiptPrintingHelperApi.cacheReceiptImageForTxHistory(
                activity,
                transactionCode.orEmpty(),
                saleId,
            )
        } else {
            receiptPrintingHelperApi.cacheReceiptImageForTxSuccess(
                activity,
                transactionReceiptUrls ?: emptyMap(),
            )
        }
    }

    override fun cacheReceiptForTxFailed(activity: Activity, txCode: String) {
        receiptPrintingHelperApi.cacheReceiptImageForTxFailed(
            activity,
            txCode,
        )
    }

    /**
     * Runs inside runBlocking, so the calling thread waits for the answer.
     */
    override fun isSoloPrinterConnected() = runBlocking {
        receiptPrintingHelperApi.isSoloPrinterConnected()
    }

    override fun isSoloPrinterConfiguredPrinter() = receiptPrintingHelperApi.isSoloPrinterConfiguredPrinter()

    override fun isAutoPrintingEnabled() = receiptPrintingHelperApi.isAutoPrintingEnabled()

    override fun showReceiptUiForSoloPrinter() {
        receiptUI?.setPrintingUI(visible = true)
    }

    override fun setPrintingInProgress(isPrintingInProgress: Boolean, isPrintingSuccessful: Boolean) {
        this.isPrintingInProgress = isPrintingInProgress
        receiptUI?.setPrintingInProgress(
            isPrintingInProgress = isPrintingInProgress,
            isPrintingSuccessful = isPrintingSuccessful,
        )
    }

    override fun shareReceipt() {
        // Copied to a local so the null check smart-casts even though the field is mutable.
        val receiptFile = this.receiptFile
        if (receiptFile != null) {
            receiptUI?.displayShareSheet(receiptFile)
        } else {
            // On a cache miss, a progress dialog covers the PDF download, and the listener stores
            // the file for next time; on error the field stays null, so a later share retries.
            receiptUI?.setProgressDialog(true)
            val receiptDownloaderListener = object : ReceiptDownloaderListener {
                override fun onComplete(receipt: File) {
                    this@ReceiptPresenterPrintingHelper.receiptFile = receipt
                    receiptUI?.setProgressDialog(false)
                    receiptUI?.displayShareSheet(receipt)
                }

                override fun onError(ex: Exception) {
                    receiptUI?.setProgressDialog(false)
                    receiptUI?.showReceiptPDFDownloadError()
                    ByteUtils.logInfo("Error while downloading the receipt: $ex")
                }
            }
            if (isHistoryReceiptMode) {
                receiptPrintingHelperApi.downloadReceiptAsPdfForTxHistory(
                    transactionCode.orEmpty(),
                    saleId,
                    receiptDownloaderListener,
                )
            } else {
                receiptPrintingHelperApi.downloadReceiptAsPdfForTxSuccess(
                    transactionCode.orEmpty(),
                    transactionReceiptUrls ?: emptyMap(),
                    receiptDownloaderListener,
                )
            }
        }
    }

    /**
     * Only printReceipt calls this here, so fiscal, solo and auto prints are not tracked by it.
     */
    override fun trackManualPrintingEvent() {
        analytics.trackEvent(ManualPrintAnalyticsEvent)
    }
}
