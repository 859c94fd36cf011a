/*
 * Hilt installs these bindings in the application-wide SingletonComponent. They connect
 * reader-side implementations to the interfaces the rest of the app injects: USB power cycling and
 * plug-and-play, Bluetooth troubleshooting, access-token checks and expiry handling, login state,
 * and the solo printer controller. No binding here carries a scope, so whether consumers share an
 * instance depends on each implementation class's own annotation.
 */
package com.fenvevo.merchant.reader.di.hilt

import app.plugandplay.UsbPowerCycleApi
import com.fenvevo.base.common.config.LoginStateProvider
import com.fenvevo.base.common.token.AccessTokenChecker
import com.fenvevo.base.common.token.ExpiredTokenHandler
import com.fenvevo.merchant.reader.controllers.SoloPrinterController
import com.fenvevo.merchant.reader.controllers.SoloPrinterControllerApi
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlay
import com.fenvevo.merchant.reader.plugandplay.UsbPlugAndPlayController
import com.fenvevo.merchant.reader.plugandplay.UsbPowerCycleManager
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
interface HiltReaderDependenciesModule {
    @Binds
    fun bindUsbPowerCycleManager(usbPowerCycleApi: UsbPowerCycleManager): UsbPowerCycleApi

    @Binds
    fun bindBtTroubleshootingContractPresenter(
        btTroubleshootingContract: BtTroubleshootingPresenter,
    ): BtTroubleshootingContract.Presenter

    @Binds
    fun bindAccessTokenChecker(accessTokenChecker: AccessTokenHelper): AccessTokenChecker

    @Binds
    fun bindExpiredTokenHandler(expiredTokenHandler: ExpiredTokenCallback): ExpiredTokenHandler

    @Binds
    fun bindLoginStateProvider(loginStateProvider: UserLoginStateProvider): LoginStateProvider

    @Binds
    fun bindUsbPlugAndPlayController(usbPlugAndPlayController: UsbPlugAndPlayController): UsbPlugAndPlay

    @Binds
    fun bindSoloPrinterController(
        soloPrinterController: SoloPrinterController,
    ): SoloPrinterControllerApi
}
