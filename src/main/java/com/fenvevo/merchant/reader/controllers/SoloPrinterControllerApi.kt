/*
 * Declares suspending Solo printer connection-check and print operations that both report their
 * outcome as a ResultBase.
 */
package com.fenvevo.merchant.reader.controllers

import reader.protocol.ResultBase

internal interface SoloPrinterControllerApi {
    suspend fun isSoloPrinterConnected(): ResultBase

    suspend fun printWithSoloPrinter(receiptData: ByteArray): ResultBase
}
