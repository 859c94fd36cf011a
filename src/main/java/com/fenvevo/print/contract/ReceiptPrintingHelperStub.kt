/*
 * Implements the printing API with printing turned off. Every Boolean query answers false, every
 * print, cache, clear and cash-drawer call does nothing, and both PDF download calls report an
 * error to their listener. It takes no dependencies, so it can be injected wherever the printing
 * API is needed.
 */
package com.fenvevo.print.contract

import android.content.Context
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.print.contract.model.ReceiptDownloaderListener
import javax.inject.Inject

class ReceiptPrintingHelperStub @Inject constructor() : ReceiptPrintingHelperApi {

  override val isPrinterSelected
    get(): Boolean {
      return stub(false)
    }

  override val isPrintingEnabled
    get(): Boolean {
      return stub(false)
    }

  override val isPrintingFeatureEnabled
    get(): Boolean {
      return stub(false)
    }

  override fun shouldShowFiscalPrinterNotConnectedDialog(): Boolean {
    return stub(false)
  }

  override val isAutoPrintingEnabled
    get(): Boolean {
      return stub(false)
    }

  override val isCashDrawerEnabled
    get(): Boolean {
      return stub(false)
    }

  override val isFiscalPrinterInstalled: Boolean
    get() = stub(false)

  override val isReceiptPrintingConfigured: Boolean
    get() = stub(false)

  override fun isSoloPrinterConfiguredPrinter(): Boolean {
    return stub(false)
  }

  override fun printWithSoloPrinter(transactionId: String) {
    stubWithoutReturn()
  }

  override fun printWithFiscalPrinter(
    context: Context?,
    transactionCode: String?,
    saleIdentifier: String?,
    receiptType: FiscalPrinterReceiptType
  ) {
    stubWithoutReturn()
  }

  /**
   * This function is marked suspend, but it returns false at once without suspending.
   */
  override suspend fun isSoloPrinterConnected(): Boolean = stub(false)

  override fun printReceiptForTxSuccess(
    context: Context,
    receiptUrls: Map<String?, String?>
  ) {
    stubWithoutReturn()
  }

  override fun printReceiptForTxHistory(
    context: Context,
    transactionCode: String,
    saleId: String?
  ) {
    stubWithoutReturn()
  }

  override fun clearCache(context: Context) {
    stubWithoutReturn()
  }

  override fun cacheReceiptImageForTxSuccess(
    context: Context,
    receiptUrls: Map<String?, String?>
  ) {
    stubWithoutReturn()
  }

  override fun cacheReceiptImageForTxFailed(
    context: Context,
    transactionCode: String
  ) {
    stubWithoutReturn()
  }

  override fun cacheReceiptImageForTxHistory(
    context: Context,
    transactionCode: String,
    saleId: String?
  ) {
    stubWithoutReturn()
  }

  override fun downloadReceiptAsPdfForTxSuccess(
    transactionCode: String,
    receiptUrls: Map<String?, String?>,
    listener: ReceiptDownloaderListener
  ) {
    // The listener gets onError on the calling thread before this method returns, so callers must
    // be ready for the callback during the call.
    stubAndCallListener(listener)
  }

  override fun downloadReceiptAsPdfForTxHistory(
    transactionCode: String,
    saleId: String?,
    listener: ReceiptDownloaderListener
  ) {
    stubAndCallListener(listener)
  }

  override fun openCashDrawer(context: Context) {
    stubWithoutReturn()
  }

  /**
   * Returns its argument unchanged, which gives every stubbed member a single call point.
   */
  private fun <T> stub(returnedValue: T): T {
    return returnedValue
  }

  /**
   * Passes Unit through stub so that calls with no result use the same path as calls with a value.
   */
  private fun stubWithoutReturn() {
    stub(Unit)
  }

  private fun stubAndCallListener(listener: ReceiptDownloaderListener) {
    stubWithoutReturn()
    // The exception is created and passed to the listener, not thrown, so the caller sees the
    // failure only through onError.
    listener.onError(IllegalStateException("Printing not supported!"))
  }
}
