/*
 * Exposes Solo printer connection checks and printing through SoloPrinterControllerApi, and hands
 * each call to its use case unless the build runs as the SDK.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase

import reader.protocol.ErrorResult
import reader.protocol.ResultBase

import javax.inject.Inject

internal class SoloPrinterController @Inject constructor(
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase,
    private val printWithSoloPrinterUseCase: PrintWithSoloPrinterUseCase,
    private val configProvider: ConfigProvider,
) : SoloPrinterControllerApi {

    /**
     * Both overrides pass through the same guard, so in the SDK neither use case is ever invoked.
     */
    override suspend fun isSoloPrinterConnected(): ResultBase = runIfSoloPrinterFeatureEnabled {
        getIsSoloPrinterConnectedUseCase()
    }

    override suspend fun printWithSoloPrinter(receiptData: ByteArray): ResultBase = runIfSoloPrinterFeatureEnabled {
        printWithSoloPrinterUseCase(receiptData)
    }

    // In the SDK the printer feature is unavailable, so a default error result is returned instead
    private inline fun <reified T> runIfSoloPrinterFeatureEnabled(block: () -> T): T {
        // The cast holds because T is inferred as ResultBase at both call sites.
        if (configProvider.isSdk()) return ErrorResult() as T

        return block()
    }
}
