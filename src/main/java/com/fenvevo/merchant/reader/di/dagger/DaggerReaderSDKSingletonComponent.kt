/*
 * Builds the reader SDK's object graph by hand for apps that do not use Hilt. DaggerHandler calls
 * factory().create with the application context and keeps the result as its ReaderComponent. Each
 * `by lazy` field builds its object on first read and returns that same object afterwards;
 * Kotlin's default lazy is synchronized, so concurrent first reads still get one instance. Each
 * private function, and several overrides, build a new object on every call instead. The inject
 * methods fill activities, fragments and the receiver from both kinds of source, and the other
 * overrides hand shared objects to the base and tx-result modules.
 */
package com.fenvevo.merchant.reader.di.dagger

import android.content.Context
import android.hardware.usb.UsbManager
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.di.HiltBaseCommonEventBusModule
import com.fenvevo.base.common.di.HiltBaseSerializationModule
import com.fenvevo.base.common.environment.EnvironmentProvider
import com.fenvevo.base.common.environment.EnvironmentStorage
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager
import com.fenvevo.base.common.featureflag.FeatureFlagProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import com.fenvevo.base.network.di.HiltBaseNetworkModule
import com.fenvevo.base.network.helper.BypassSSLHelper
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController
import com.fenvevo.merchant.reader.di.hilt.HiltReaderMobileDeviceModule
import com.fenvevo.merchant.reader.helpers.TransactionSuccessScreenFactory
import com.fenvevo.merchant.reader.helpers.TransactionSuccessScreenFactory_Factory
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle_Factory
import com.fenvevo.merchant.reader.identitylib.authlogin.RegisterSsoFeatureFlag
import com.fenvevo.merchant.reader.identitylib.authlogin.RegisterSsoFeatureFlag_Factory
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider_Factory
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider_Factory
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager_Factory
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel_Factory
import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig
import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig_Factory
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthRequestProvider
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthRequestProvider_Factory
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.identitylib.util.Utils
import com.fenvevo.merchant.reader.identitylib.util.Utils_DeviceUuidFactory_Factory
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcHttpReaderClient_Factory
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub_Factory
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.merchant.reader.util.LogoutReaderUtils
import com.fenvevo.merchant.reader.util.ReaderOSUtils
import com.fenvevo.base.common.util.OSUtils
import com.fenvevo.base.common.util.UrlUtils
import com.fenvevo.base.common.util.WebUtil
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.receiver.ShareReceiptReceiver
import com.fenvevo.merchant.reader.receiver.ShareReceiptReceiver_MembersInjector
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment_MembersInjector
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment_MembersInjector
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment_MembersInjector
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment_MembersInjector
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_MembersInjector
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_MembersInjector
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.usecase.ToggleBluetoothUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import com.fenvevo.merchant.reader.webview.ReaderWebViewFragment
import com.fenvevo.merchant.reader.webview.ReaderWebViewFragment_MembersInjector
import com.fenvevo.merchant.reader.util.LogoutReaderUtils_Factory
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.ReceiptPrintingHelperStub
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.txresult.api.TxResultApi
import java.util.Objects

/**
 * The part of Dagger's graph for ReaderSDKSingletonComponent (DaggerReaderSDKSingletonComponent.java, which stays
 * out with the SDK's screens, presenters and controllers it injects) that the tree's code reaches, bound as that
 * file binds it: the SDK build's stubs for analytics, remote config, observability, sign-on and printing; one
 * instance of each singleton (by lazy), and a new object for the others on each request.
 */
class DaggerReaderSDKSingletonComponent private constructor() {
    /**
     * Reached from Java and from DaggerHandler as DaggerReaderSDKSingletonComponent.factory(). The
     * outer class has a private constructor and serves only as this entry point.
     */
    companion object {
        /**
         * Factory holds no state, so a new one is returned on each call. Every component comes from
         * Factory.create.
         */
        @JvmStatic
        fun factory(): ReaderSDKSingletonComponent.Factory = Factory()
    }

    /**
     * Kept private so that callers see only the ReaderSDKSingletonComponent.Factory interface.
     */
    private class Factory : ReaderSDKSingletonComponent.Factory {
        /**
         * Each call makes a separate component with its own lazy singletons, so two create calls
         * give two event buses, two identity models and so on. Objects.requireNonNull throws
         * NullPointerException if a null context arrives from Java.
         */
        override fun create(context: Context): ReaderSDKSingletonComponent =
            ReaderSDKSingletonComponentImpl(Objects.requireNonNull(context))
    }

    /**
     * Keeps the context for the component's whole life. DaggerHandler passes the application
     * context, so holding it does not pin an activity.
     */
    class ReaderSDKSingletonComponentImpl internal constructor(private val context: Context) : ReaderSDKSingletonComponent {
        private val buildConfiguration by lazy {
            // One fixed build configuration, shared by the config provider and by the
            // CardReaderManager built inside readerCoreManager.
            BuildConfiguration("com.fenvevo.merchant.reader", false, false, "production", true, false)
        }
        /**
         * The one ConfigProvider. Every object below that takes a config provider, and the
         * configProvider() accessor, receive this instance.
         */
        private val bindConfigProvider: ConfigProvider by lazy { AppConfigProvider(buildConfiguration) }
        /**
         * Shared with identityModel, every login toggle and every logoutReaderUtils, so they all
         * read the same identity preferences.
         */
        private val identityPreferencesManager by lazy { IdentityPreferencesManager_Factory.newInstance(sharedPreferences()) }
        private val affiliateModel by lazy { AffiliateModel() }
        /**
         * One remote-config stub, read by each new RegisterRemoteConfig and by ReaderCoreManager.
         */
        private val bindRemoteConfig: RemoteConfig by lazy { RemoteConfigurationStub() }
        private val gson by lazy { HiltBaseSerializationModule.provideGson() }
        /**
         * One StubAuthRequestProvider, passed to identityModel, loginIntentProvider and every
         * logoutReaderUtils.
         */
        private val bindAuthRequestProvider by lazy { StubAuthRequestProvider_Factory.newInstance() }
        /**
         * The single IdentityModel that most screens and use cases depend on. Its toggle is built
         * at the moment of first read and is a different object from the toggles
         * loginIntentProvider and each logoutReaderUtils get. All of these toggles still read the
         * same config provider, preferences manager and affiliate model.
         */
        private val identityModel by lazy {
            IdentityModel_Factory.newInstance(identityAuthLoginToggle(), bindAuthRequestProvider, identityPreferencesManager, Utils_DeviceUuidFactory_Factory.newInstance(context))
        }
        /**
         * Built once. Its BypassSSLHelper receives a FeatureUtils made at that moment, separate
         * from the ones each soloUsbIdentifier builds.
         */
        private val okHttpClient by lazy {
            HiltBaseNetworkModule.provideOkHttpClient(BypassSSLHelper(bindConfigProvider, featureUtils()), OtelOkhttpFactoryStub_Factory.newInstance(), bindConfigProvider)
        }
        /**
         * Reading this forces identityModel to be built first if it does not exist yet.
         */
        private val deviceInformation by lazy { HiltReaderMobileDeviceModule.provideDeviceInformation(context, identityModel) }
        /**
         * The environment provider keeps its state through EnvironmentStorage, backed by a
         * PreferenceStorageBuilder over the same context.
         */
        private val bindEnvironmentHandler by lazy {
            EnvironmentProvider(context, bindConfigProvider, EnvironmentStorage(PreferenceStorageBuilder(context)))
        }
        /**
         * Reads bindAnalytics and bindReaderObservabilityAdapterStub, which are declared further
         * down. This works because the block runs only on first read, after construction has
         * created every delegate. A read from an init block placed above those declarations would
         * find their delegates still unset.
         */
        private val jsonRpcReaderClient by lazy {
            JsonRpcHttpReaderClient_Factory.newInstance(bindAnalytics, bindReaderObservabilityAdapterStub, JsonRpcLoggerStub(), okHttpClient, deviceInformation, bindEnvironmentHandler)
        }
        /**
         * The client is passed as a lambda, so building the manager does not build the HTTP
         * client. The JSON-RPC client, okHttpClient and deviceInformation are created when the
         * lambda first runs, unless something else reads them earlier.
         */
        private val rpcReaderManager by lazy { rpcReaderManager(identityModel, { jsonRpcReaderClient }, bindEnvironmentHandler) }
        /**
         * One event bus per component. CardReaderManager receives it directly, while screens and
         * UsbDiscoveryController receive eventBusWrapper, which wraps this same bus.
         */
        private val eventBus by lazy { HiltBaseCommonEventBusModule.provideEventBus() }
        private val eventBusWrapper by lazy { EventBusWrapper(eventBus) }
        /**
         * Shared by ReaderCoreManager, logoutReaderUtils, the payment and setup activities and
         * each setup-intent use case. It reads the same preferences file as
         * identityPreferencesManager.
         */
        private val readerPreferencesManager by lazy { ReaderPreferencesManager(sharedPreferences(), context) }
        /**
         * The CardReaderManager is created inside this block, so there is exactly one per
         * component, held by this ReaderCoreManager.
         */
        private val readerCoreManager by lazy {
            ReaderCoreManager(context, readerPreferencesManager, bindRemoteConfig, CardReaderManager(eventBus, buildConfiguration))
        }
        private val bindPermissionUtils by lazy { PermissionUtils() }
        /**
         * One TxResultApi: the payment activity's field, its TransactionSuccessScreenFactory and
         * txResultApi() all get this instance.
         */
        private val txResultApi by lazy { TxResultApi() }
        /** DaggerSDKPrintStubModule.bindReceiptPrinterInterface: one shared stub. */
        private val bindReceiptPrinterInterface: ReceiptPrintingHelperApi by lazy { ReceiptPrintingHelperStub() }
        /**
         * One mapper, returned by every failureReasonStringMapper() call.
         */
        private val bindFailuresReasonStringMapper by lazy { PrintFailureReasonMessageMapper() }
        /**
         * Built once, and wrapped afresh by every expiredTokenHandler() call.
         */
        private val loginIntentProvider by lazy { LoginIntentProvider_Factory.newInstance(identityAuthLoginToggle(), bindAuthRequestProvider, affiliateModel) }
        /**
         * One analytics stub, shared by the JSON-RPC client and every ShareReceiptReceiver.
         */
        private val bindAnalytics by lazy { AnalyticsTrackerStub() }
        /**
         * One observability stub, shared by the JSON-RPC client and every ReaderWebViewFragment.
         */
        private val bindReaderObservabilityAdapterStub by lazy { ReaderObservabilityAdapterStub() }
        /**
         * Held once, so every BtResetOptionFragment injected by this component gets the same
         * helper.
         */
        private val bluetoothStateChangeHelper by lazy { BluetoothStateChangeHelper() }

        /** The SDK's preferences, in the app's default preferences file. */
        private fun sharedPreferences() = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

        /**
         * Builds a new FeatureUtils on each call. It has two separate FeatureFlagProvider objects
         * over the shared config provider, and a preference manager over the SDK's preferences
         * file.
         */
        private fun featureUtils(): FeatureUtils =
            FeatureUtils(FeatureFlagPreferenceManager(sharedPreferences(), FeatureFlagProvider(bindConfigProvider)), FeatureFlagProvider(bindConfigProvider))

        /** Each call builds a new toggle, a new RegisterSsoFeatureFlag and a new RegisterRemoteConfig. */
        private fun identityAuthLoginToggle() = IdentityAuthLoginToggle_Factory.newInstance(
            bindConfigProvider, identityPreferencesManager, affiliateModel,
            RegisterSsoFeatureFlag_Factory.newInstance(RegisterRemoteConfig_Factory.newInstance(context, bindConfigProvider, bindRemoteConfig, gson)),
        )

        /**
         * A new LogoutReaderUtils on each call, with a new toggle. Its identity model, preferences
         * managers, rpcReaderManager and readerCoreManager are the shared ones, so building it
         * also builds any of those not built yet.
         */
        private fun logoutReaderUtils() = LogoutReaderUtils_Factory.newInstance(
            identityModel, identityAuthLoginToggle(), readerPreferencesManager, identityPreferencesManager,
            bindAuthRequestProvider, affiliateModel, rpcReaderManager, readerCoreManager,
        )

        /**
         * Repeated calls give the same config provider, core manager and environment handler as
         * before, but a new LogoutReaderUtils each time.
         */
        override fun inject(readerModuleCoreState: ReaderModuleCoreState) {
            readerModuleCoreState.mConfigProvider = bindConfigProvider
            readerModuleCoreState.mReaderCoreManager = readerCoreManager
            readerModuleCoreState.mLogoutReaderUtilsProvider = logoutReaderUtils()
            readerModuleCoreState.mEnvironmentHandler = bindEnvironmentHandler
        }

        /**
         * All four fields get shared instances, so the login screen works on the same identity
         * state as the rest of the SDK.
         */
        override fun inject(loginActivity: LoginActivity) {
            loginActivity.mIdentityModel = identityModel
            loginActivity.mIdentityPreferencesManager = identityPreferencesManager
            loginActivity.mRpcReaderManager = rpcReaderManager
            loginActivity.mAffiliateModel = affiliateModel
        }

        /**
         * Example of the per-call objects: one inject builds a new UsbDiscoveryController and four
         * separate SoloUsbIdentifier objects. Two sit inside the controller, one goes to
         * mSoloUsbIdentifier and one into the setup-intent use case, each with its own
         * FeatureUtils and UsbManager lookup. The TransactionSuccessScreenFactory is also new but
         * wraps the shared txResultApi.
         */
        override fun inject(cardReaderPaymentAPIDrivenPageActivity: CardReaderPaymentAPIDrivenPageActivity) {
            cardReaderPaymentAPIDrivenPageActivity.mRpcReaderManager = rpcReaderManager
            cardReaderPaymentAPIDrivenPageActivity.mReaderCoreManager = readerCoreManager
            cardReaderPaymentAPIDrivenPageActivity.mTxResultApi = txResultApi
            cardReaderPaymentAPIDrivenPageActivity.mTransactionSuccessScreenFactory = TransactionSuccessScreenFactory_Factory.newInstance(txResultApi)
            cardReaderPaymentAPIDrivenPageActivity.mReaderPreferencesManager = readerPreferencesManager
            cardReaderPaymentAPIDrivenPageActivity.mUsbDiscoveryController = usbDiscoveryController()
            cardReaderPaymentAPIDrivenPageActivity.mSoloUsbIdentifier = soloUsbIdentifier()
            cardReaderPaymentAPIDrivenPageActivity.mGetCardReaderSetupActivityIntentUseCase =
                GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier(), readerPreferencesManager)
            cardReaderPaymentAPIDrivenPageActivity.mEventBusWrapper = eventBusWrapper
        }

        override fun inject(cardReaderSetupActivity: CardReaderSetupActivity) {
            cardReaderSetupActivity.mReaderPreferencesManager = readerPreferencesManager
        }

        /** Each call builds a UrlUtils over a new OSUtils. */
        private fun webUtil() = WebUtil(UrlUtils(OSUtils(context, bindConfigProvider)))

        /** The controller and its permission use case hold different SoloUsbIdentifier objects. */
        private fun usbDiscoveryController() = UsbDiscoveryController(
            context, usbManager(), eventBusWrapper, ReaderOSUtils(), soloUsbIdentifier(),
            CheckUsbPermissionsUseCase(context, soloUsbIdentifier()), CoroutinesDispatcherProvider(),
        )

        /**
         * New on every call, and each identifier builds its own FeatureUtils.
         */
        private fun soloUsbIdentifier() = SoloUsbIdentifier(context, usbManager(), featureUtils())

        /**
         * Looked up on every call. The cast to a non-null UsbManager throws if getSystemService
         * returns null.
         */
        private fun usbManager() = context.getSystemService(Context.USB_SERVICE) as UsbManager

        private fun bluetoothHelper() = BluetoothHelper(context, bindConfigProvider)

        /**
         * New on each call over the shared identityModel. Five of the fragment injections below
         * each take their own.
         */
        private fun getReaderMarketingNameUseCase() = GetReaderMarketingNameUseCase(identityModel)

        /**
         * New on each call over the shared identityModel. Three fragment injections use it.
         */
        private fun getBaseSupportUrlByCountryUseCase() = GetBaseSupportUrlByCountryUseCase(identityModel)

        /** Nothing is injected into the troubleshooting activity itself; its steps' fragments are injected below. */
        override fun inject(readerTroubleshootingActivity: ReaderTroubleshootingActivity) = Unit

        /**
         * Each call builds three new use cases; two of them wrap the shared identityModel.
         */
        override fun inject(readerSelectionFragment: ReaderSelectionFragment) {
            ReaderSelectionFragment_MembersInjector.injectGetReaderSelectionIconUseCase(readerSelectionFragment, GetReaderSelectionIconUseCase())
            ReaderSelectionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(readerSelectionFragment, getReaderMarketingNameUseCase())
            ReaderSelectionFragment_MembersInjector.injectGetTroubleshootedReaderArrayByCountryUseCase(readerSelectionFragment, GetTroubleshootedReaderArrayByCountryUseCase(identityModel))
        }

        /**
         * Both use cases are new objects on each inject.
         */
        override fun inject(readerNotFoundFragment: ReaderNotFoundFragment) {
            ReaderNotFoundFragment_MembersInjector.injectGetReaderNotFoundUiModelUseCase(readerNotFoundFragment, GetReaderNotFoundUiModelUseCase())
            ReaderNotFoundFragment_MembersInjector.injectGetReaderMarketingNameUseCase(readerNotFoundFragment, getReaderMarketingNameUseCase())
        }

        /** The fragment and its toggle use case hold different BluetoothHelper objects (over the one adapter). */
        override fun inject(btResetOptionFragment: BtResetOptionFragment) {
            BtResetOptionFragment_MembersInjector.injectGetBtResetOptionUiModelUseCase(btResetOptionFragment, GetBtResetOptionUiModelUseCase())
            BtResetOptionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(btResetOptionFragment, getReaderMarketingNameUseCase())
            BtResetOptionFragment_MembersInjector.injectToggleBluetoothUseCase(btResetOptionFragment, ToggleBluetoothUseCase(bluetoothHelper()))
            BtResetOptionFragment_MembersInjector.injectBluetoothHelper(btResetOptionFragment, bluetoothHelper())
            // The only shared object this fragment receives; its other four members are new on
            // each inject.
            BtResetOptionFragment_MembersInjector.injectBluetoothStateChangeHelper(btResetOptionFragment, bluetoothStateChangeHelper)
        }

        /**
         * Six members. Only the config provider is shared, along with the identityModel beneath
         * the support-URL and marketing-name use cases; everything else is new.
         */
        override fun inject(btConnectionFailureFragment: BtConnectionFailureFragment) {
            BtConnectionFailureFragment_MembersInjector.injectWebUtil(btConnectionFailureFragment, webUtil())
            BtConnectionFailureFragment_MembersInjector.injectConfigProvider(btConnectionFailureFragment, bindConfigProvider)
            BtConnectionFailureFragment_MembersInjector.injectGetBtConnectionFailureUiModelUseCase(btConnectionFailureFragment, GetBtConnectionFailureUiModelUseCase())
            BtConnectionFailureFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(btConnectionFailureFragment, getBaseSupportUrlByCountryUseCase())
            BtConnectionFailureFragment_MembersInjector.injectGetReaderMarketingNameUseCase(btConnectionFailureFragment, getReaderMarketingNameUseCase())
            BtConnectionFailureFragment_MembersInjector.injectGetMobileDeviceTypeUseCase(btConnectionFailureFragment, GetMobileDeviceTypeUseCase(bindConfigProvider))
        }

        /**
         * Follows the connection-failure fragment's pattern, without the marketing-name and
         * device-type use cases.
         */
        override fun inject(bluetoothSetupInstructionsFragment: BluetoothSetupInstructionsFragment) {
            BluetoothSetupInstructionsFragment_MembersInjector.injectWebUtil(bluetoothSetupInstructionsFragment, webUtil())
            BluetoothSetupInstructionsFragment_MembersInjector.injectAppConfigProvider(bluetoothSetupInstructionsFragment, bindConfigProvider)
            BluetoothSetupInstructionsFragment_MembersInjector.injectGetBluetoothSetupInstructionsUiModelUseCase(bluetoothSetupInstructionsFragment, GetBluetoothSetupInstructionsUiModelUseCase())
            BluetoothSetupInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(bluetoothSetupInstructionsFragment, getBaseSupportUrlByCountryUseCase())
        }

        /**
         * Same set as the setup-instructions fragment, plus the marketing-name use case.
         */
        override fun inject(bluetoothResetInstructionsFragment: BluetoothResetInstructionsFragment) {
            BluetoothResetInstructionsFragment_MembersInjector.injectWebUtil(bluetoothResetInstructionsFragment, webUtil())
            BluetoothResetInstructionsFragment_MembersInjector.injectAppConfigProvider(bluetoothResetInstructionsFragment, bindConfigProvider)
            BluetoothResetInstructionsFragment_MembersInjector.injectGetBluetoothResetInstructionsUiModelUseCase(bluetoothResetInstructionsFragment, GetBluetoothResetInstructionsUiModelUseCase())
            BluetoothResetInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(bluetoothResetInstructionsFragment, getBaseSupportUrlByCountryUseCase())
            BluetoothResetInstructionsFragment_MembersInjector.injectGetReaderMarketingNameUseCase(bluetoothResetInstructionsFragment, getReaderMarketingNameUseCase())
        }

        /** The web view activity has no members to inject; its fragment takes the observability adapter. */
        override fun injectReaderWebViewActivity(readerWebViewActivity: ReaderWebViewActivity) = Unit

        /**
         * The fragment gets the same observability stub the JSON-RPC client uses.
         */
        override fun injectReaderWebViewFragment(readerWebViewFragment: ReaderWebViewFragment) =
            ReaderWebViewFragment_MembersInjector.injectObservabilityAdapter(readerWebViewFragment, bindReaderObservabilityAdapterStub)

        /**
         * The receiver gets the shared analytics stub.
         */
        override fun injectShareReceiptReceiver(broadcastReceiver: ShareReceiptReceiver) =
            ShareReceiptReceiver_MembersInjector.injectAnalytics(broadcastReceiver, bindAnalytics)

        /**
         * The same ConfigProvider instance the injected screens hold.
         */
        override fun configProvider(): ConfigProvider = bindConfigProvider

        /** Builds a new UserLoginStateProvider on each call, around the one IdentityModel. */
        override fun loginStateProvider() = UserLoginStateProvider_Factory.newInstance(identityModel)

        /**
         * New on each call, with a new ExpiredTokenCallback. Both wrap the shared identityModel
         * and loginIntentProvider, so checkAccessToken redirects to login whenever that model
         * reports no sign-in.
         */
        override fun accessTokenChecker() = AccessTokenHelper(identityModel, expiredTokenHandler())

        /**
         * A new callback each call, over the one loginIntentProvider.
         */
        override fun expiredTokenHandler() = ExpiredTokenCallback(loginIntentProvider)

        /**
         * A new helper on each call. Every helper wraps the one affiliateModel that the login
         * toggles read.
         */
        override fun affiliateHelper() = ReaderAffiliateHelper(affiliateModel)

        /**
         * The print stub is shared, so every caller gets the same object.
         */
        override fun printerApi() = bindReceiptPrinterInterface

        override fun permissionUtils() = bindPermissionUtils

        /**
         * The same wrapper the payment activity and the USB controllers receive.
         */
        override fun eventBusWrapper() = eventBusWrapper

        /** Returns a new CoroutinesDispatcherProvider on every call; no instance is kept. */
        override fun coroutinesDispatcherProvider() = CoroutinesDispatcherProvider()

        override fun txResultApi() = txResultApi

        override fun failureReasonStringMapper() = bindFailuresReasonStringMapper
    }
}
