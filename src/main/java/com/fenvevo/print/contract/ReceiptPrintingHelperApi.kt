/*
 * Defines the printing features available to callers. It has flags that describe printer setup and
 * state. It also has actions that print, cache or download a receipt after a successful, failed or
 * history transaction, and an action that opens the cash drawer. Solo and fiscal printers each
 * have their own entry points.
 */
package com.fenvevo.print.contract

import android.content.Context
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.print.contract.model.ReceiptDownloaderListener

/**
 * Provides API to print receipts
 */
@Suppress("ComplexInterface")
interface ReceiptPrintingHelperApi {

  val isPrinterSelected: Boolean
  val isPrintingFeatureEnabled: Boolean
  val isPrintingEnabled: Boolean
  val isFiscalPrinterInstalled: Boolean
  fun shouldShowFiscalPrinterNotConnectedDialog(): Boolean
  val isAutoPrintingEnabled: Boolean
  val isCashDrawerEnabled: Boolean
  val isReceiptPrintingConfigured: Boolean

  /* SOLO INTEGRATION RELATED */
  fun isSoloPrinterConfiguredPrinter(): Boolean
  /**
   * Unlike the other queries, this check suspends, so it must be called from a coroutine.
   */
  suspend fun isSoloPrinterConnected(): Boolean

  fun printWithSoloPrinter(transactionId: String)

  /**
   * All identifiers here are nullable, and saleIdentifier defaults to null, so callers may leave
   * it out.
   */
  fun printWithFiscalPrinter(
    context: Context?,
    transactionCode: String?,
    saleIdentifier: String? = null,
    receiptType: FiscalPrinterReceiptType
  )

  /**
   * Receipt URLs come as a map whose keys and values may both be null.
   */
  fun printReceiptForTxSuccess(
    context: Context,
    receiptUrls: Map<String?, String?>
  )

  fun printReceiptForTxHistory(context: Context, transactionCode: String, saleId: String?)

  fun clearCache(context: Context)

  /**
   * Caches the receipt image for the given receipt URLs.
   */
  fun cacheReceiptImageForTxSuccess(
    context: Context,
    receiptUrls: Map<String?, String?>
  )

  fun cacheReceiptImageForTxFailed(
    context: Context,
    transactionCode: String
  )

  fun cacheReceiptImageForTxHistory(
    context: Context,
    transactionCode: String,
    saleId: String?
  )

  /**
   * The outcome is reported through the listener rather than returned.
   */
  fun downloadReceiptAsPdfForTxSuccess(
    transactionCode: String,
    receiptUrls: Map<String?, String?>,
    listener: ReceiptDownloaderListener
  )

  fun downloadReceiptAsPdfForTxHistory(
    transactionCode: String,
    saleId: String?,
    listener: ReceiptDownloaderListener
  )

  fun openCashDrawer(context: Context)
}
