/*
 * Binds the receipt printing helper API to its stub as one shared instance per component; it
 * applies only where a component includes the module explicitly.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs

import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.ReceiptPrintingHelperStub
import dagger.Binds
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import javax.inject.Singleton

@Module
@DisableInstallInCheck
interface DaggerSDKPrintStubModule {

    @Singleton
    @Binds
    fun bindReceiptPrinterInterface(receiptPrinterInterfaceStub: ReceiptPrintingHelperStub): ReceiptPrintingHelperApi
}
