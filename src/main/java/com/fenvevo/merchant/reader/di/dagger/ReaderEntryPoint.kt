/*
 * Lists the objects from the app's Hilt singleton graph that the reader's own Dagger graph reuses.
 * Because this is an early entry point, DaggerHandler fetches it with EarlyEntryPoints.get rather
 * than the regular entry point lookup. It then hands the entry point to
 * ReaderAppSingletonComponent as a component dependency. Dagger treats each method here as a
 * binding of that component, so reader classes can inject these types without referring to Hilt.
 * The SDK component declares no such dependency, so none of these come from Hilt there.
 */
package com.fenvevo.merchant.reader.di.dagger

import android.content.Context
import android.content.SharedPreferences
import android.hardware.usb.UsbManager
import auth.AuthEnvironmentProvider
import auth.InvalidTokenListener
import authrequest.AuthRequestProvider
import com.google.gson.Gson
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.base.common.affiliate.AffiliateHelper
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.config.LoginStateProvider
import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.location.LocationManager
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.base.common.token.AccessTokenChecker
import com.fenvevo.base.common.token.ExpiredTokenHandler
import com.fenvevo.merchant.reader.TipOnCardReaderHelper
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController
import com.fenvevo.merchant.reader.controllers.PaymentController
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel
import com.fenvevo.migration.MigrationTrialHelper
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.receipts.core.ReceiptsService
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import app.analytics.AppAnalytics
import experiments.AppOptimizely
import app.analytics.AppRemoteConfig
import i5.d_2
import token.TokenProvider

/**
 * Installed in SingletonComponent, so Hilt must be able to provide every return type here from its
 * singleton graph, or the Hilt build fails. Adding a method makes that type injectable in the
 * reader graph.
 */
@InstallIn(SingletonComponent::class)
@EarlyEntryPoint
interface ReaderEntryPoint {

    fun context(): Context

    fun readerCoreManager(): ReaderCoreManager

    fun cardReaderSetupController(): CardReaderSetupController

    fun cardReaderBtSmartDiscoveryController(): CardReaderBTSmartDiscoveryController

    /**
     * Dagger matches bindings by return type and qualifier, so a method name such as this one that
     * differs from its type only matters to direct callers.
     */
    fun receiptPrinterInterface(): ReceiptPrintingHelperApi

    fun paymentController(): PaymentController

    fun sharedPreferences(): SharedPreferences

    fun readerConfigurationModel(): ReaderConfigurationModel

    fun receiptsService(): ReceiptsService

    fun usbManager(): UsbManager

    fun checkUsbPermissions(): CheckUsbPermissions

    fun cardReaderHelper(): CardReaderHelper

    fun cardReaderMetricsHelper(): CardReaderMetricsHelper

    fun jsonRpcReaderClient(): JsonRpcReaderClient

    fun emvCardReaderController(): EmvCardReaderController

    fun tipOnCardReaderHelper(): TipOnCardReaderHelper

    fun cardReaderPaymentFlowController(): CardReaderPaymentFlowController

    fun rpcReaderManager(): rpcReaderManager

    fun bluetoothStateChangeHelper(): BluetoothStateChangeHelper

    fun identityModel(): IdentityModel

    fun orderModel(): OrderModel

    fun identityPreferencesManager(): IdentityPreferencesManager

    fun affiliateHelper(): AffiliateHelper

    fun affiliateModel(): AffiliateModel

    fun btTroubleshootingModel(): BtTroubleshootingModel

    /**
     * Reader classes receive whatever Hilt binds to the Presenter interface, not a concrete class
     * chosen here.
     */
    fun btTroubleshootingPresenter(): BtTroubleshootingContract.Presenter

    fun loginIntentProvider(): LoginIntentProvider

    fun accessTokenCheck(): AccessTokenChecker

    fun authEnvironment(): AuthEnvironmentProvider

    fun environmentHandler(): EnvironmentHandler

    fun permissionUtils(): PermissionUtils

    fun loginFlowTracker(): LoginFlowTracker

    fun registerSerialNumberTracking(): RegisterSerialNumberTracking

    fun loginStateProvider(): LoginStateProvider

    fun tokenProvider(): TokenProvider

    fun txResultApi(): TxResultApi

    fun readerQualityIndicatorEventHandler(): ReaderQualityIndicatorEventHandler

    fun configProvider(): ConfigProvider

    fun gson(): Gson

    fun userDetailProvider(): UserDetailsProvider

    fun firebaseWrapper(): FirebaseWrapper

    fun eventBusWrapperProvider(): EventBusWrapper

    /**
     * Passes through the app's d_2 binding. DaggerSDKSingletonModule builds a d_2 separately for
     * graphs that include that module.
     */
    fun imageLoader(): d_2

    /**
     * On the app path, the OkHttpClient used by reader classes comes from Hilt through this
     * method.
     */
    fun okHttpClient(): OkHttpClient

    fun cancelConsentUnauthenticatedUseCase(): CancelConsentUnauthenticatedUseCase

    fun locationManager(): LocationManager

    fun authRequestProvider(): AuthRequestProvider

    fun loginMigrationTrialHelper(): MigrationTrialHelper

    fun deviceInformation(): DeviceInformation

    fun optimizely(): AppOptimizely

    /**
     * AppAnalytics and AppRemoteConfig are different types from Analytics and RemoteConfig below,
     * so both pairs are bound side by side without a duplicate-binding error.
     */
    fun optimizelyAnalytics(): AppAnalytics

    fun optimizelyRemoteConfig(): AppRemoteConfig

    fun autoReceiptFeatureFlag(): AutoReceiptFeatureFlag

    fun invalidTokenHandler(): InvalidTokenListener

    fun expiredTokenHandler(): ExpiredTokenHandler

    fun failureReasonStringMapper(): FailureReasonStringMapper

    fun analytics(): Analytics

    fun remoteConfig(): RemoteConfig

    fun readerPreferencesManager(): ReaderPreferencesManager

    fun readerObservabilityAdapter(): ReaderObservabilityAdapterApi

    /**
     * Each return type here becomes a binding of ReaderAppSingletonComponent. If
     * AppSingletonModule also provided the same type and qualifier, Dagger would report a
     * duplicate binding at compile time.
     */
    fun identityObservabilityLogger(): IdentityObservabilityLogger
}
