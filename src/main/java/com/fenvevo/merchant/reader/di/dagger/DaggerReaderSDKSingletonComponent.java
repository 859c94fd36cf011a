/*
 * Builds the reader SDK's object graph from one Android Context and hands its parts to screens,
 * helpers and outside callers. factory().create(context) returns a component whose initialize step
 * fills its provider fields with SwitchingProvider objects keyed by integer ids, without building
 * any dependency yet. The first get() on a field runs the matching case in
 * SwitchingProvider.get(), which reads other fields of the same component, so objects come into
 * being on demand and pull in what they need. Each inject overload passes its instance to a
 * private injectX method that sets members through that class's members injector. Private factory
 * methods such as bluetoothHelper() or soloUsbIdentifier() build a new object on every call, so
 * two injected classes can hold separate instances of the same helper.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.di.HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideContextFactory;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory;
import com.fenvevo.base.common.di.HiltBaseSerializationModule_Companion_ProvideGsonFactory;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.environment.EnvironmentProvider;
import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;
import com.fenvevo.base.common.network.UriWrapper;
import com.fenvevo.base.common.permission.AppPermissionSettings;
import com.fenvevo.base.common.permission.PermissionDialogHelper;
import com.fenvevo.base.common.permission.PermissionManager;
import com.fenvevo.base.common.permission.PermissionPreferenceStorage;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.base.common.util.OSUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.base.network.di.HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory;
import com.fenvevo.base.network.helper.BypassSSLHelper;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.ReaderModuleCoreState_MembersInjector;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity_MembersInjector;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsViewModel;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal_MembersInjector;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner_MembersInjector;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.FirmwareDownloadController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenFeatureFlag;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper;
import com.fenvevo.merchant.reader.helpers.TransactionSuccessScreenFactory;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.authlogin.RegisterSsoFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthRequestProvider;
import com.fenvevo.merchant.reader.identitylib.stub.StubIdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.stub.StubLoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.stub.StubMigrationRepository;
import com.fenvevo.merchant.reader.identitylib.stub.StubTokenProvider;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.AppAuthRequestConfigProvider;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.ReaderMfaPreferenceStorage;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginViewModel;
import com.fenvevo.merchant.reader.identitylib.util.Utils;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction_MembersInjector;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.network.rpcReaderManager_Factory;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.platform.NotificationPermissionSDK;
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase;
import com.fenvevo.merchant.reader.plugandplay.UsbPowerCycleManager;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_Factory;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_MembersInjector;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.tracking.ReaderFirmwareUpdateTracking;
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub;
import com.fenvevo.merchant.reader.tracking.stub.OptimizelyStub;
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub_Factory;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.GarneTecBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.GarneTecBtToggleFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter_ViewHolder_MembersInjector;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter_MembersInjector;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecBluetoothDiscoveryFragment;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecBluetoothDiscoveryFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecBtMoreHelpFragment;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecBtMoreHelpFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecErrorFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecFirmwareUploadFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecFirmwareUploadOngoingFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecOverlayPageFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecSelectBtSmartDiscoveryFragment;
import com.fenvevo.merchant.reader.ui.fragments.GarneTecSelectBtSmartDiscoveryFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.usecase.ToggleBluetoothUseCase;
import com.fenvevo.merchant.reader.util.FirmwareUpdateUtil;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;
import com.fenvevo.migration.MigrationTrialHelper;
import com.fenvevo.migration.MigrationTrialRepository;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.ReceiptPrintingHelperStub;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag;

import app.analytics.AppAnalytics;

import auth.AuthRequestProvider;

import okhttp3.OkHttpClient;
import i5.d_2;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import token.TokenProvider;

import u8.a_2;

import y6.b_2;

/**
 * Keeps no state of its own; the private constructor leaves factory() as the only entry point, and
 * all wiring lives in the nested ReaderSDKSingletonComponentImpl.
 */
public final class DaggerReaderSDKSingletonComponent {

    private DaggerReaderSDKSingletonComponent() {
    }

    /**
     * Returns a new Factory on every call; the Factory keeps no fields, so it does not matter
     * whether a caller caches it.
     */
    public static ReaderSDKSingletonComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Implements the component's Factory contract; its private constructor means instances come
     * only from DaggerReaderSDKSingletonComponent.factory().
     */
    public static final class Factory implements ReaderSDKSingletonComponent.Factory {

        private Factory() {
        }

        @Override
        public ReaderSDKSingletonComponent create(Context context) {
            // A null context fails here with NullPointerException, before any provider exists,
            // instead of later inside SwitchingProvider cases 6, 17 or 26, sharedPreferences(),
            // deviceUuidFactory() or usbPowerCycleManager(), which all read the stored context.
            Objects.requireNonNull(context);
            // Every create call yields an independent component with its own set of provider
            // fields; nothing in this class links the fields of two components.
            return new ReaderSDKSingletonComponentImpl(
                context
            );
        }
    }

    /**
     * Holds the wiring state: the Context given to create plus one provider field per binding. All
     * fields are assigned by initialize() before the constructor returns, and no dependency object
     * is built until an inject method, an accessor or another provider calls get().
     */
    public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {

        private ReaderSDKSingletonComponentImpl(Context contextParam) {
            // The context is stored before initialize() runs; initialize() itself only stores
            // providers, but the cases that later read this field would see null if the order were
            // reversed and a get() ever ran during construction.
            this.context = contextParam;
            initialize(contextParam);
        }

        /**
         * Raw Context read directly by sharedPreferences(), deviceUuidFactory(),
         * usbPowerCycleManager() and SwitchingProvider cases 6, 17 and 26; every other consumer
         * gets its Context through provideContextProvider, whose case 6 is itself fed from this
         * field.
         */
        private final Context context;

        /**
         * Self-reference handed to every SwitchingProvider so each case can reach back into this
         * component. Java runs field initializers before the constructor body, so this is already
         * set when initialize() passes it along.
         */
        private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl = this;
        /**
         * Read only by SwitchingProvider case 1 when it builds AppConfigProvider; case 2 gets the
         * BuildConfiguration from a static factory method that takes no dependencies.
         */
        private a_2 provideBuildConfigurationProvider;

        /**
         * Bare SwitchingProvider for case 1, used only as the input to bindConfigProvider;
         * consumers read ConfigProvider through bindConfigProvider, so a direct get() here would
         * bypass the wrapping applied there and run case 1 again.
         */
        private a_2 appConfigProvider;

        /**
         * The most widely read field: permissions, location, networking, Bluetooth, identity,
         * environment and feature flags all take their ConfigProvider from here, and
         * configProvider() exposes the same object to callers outside the graph.
         */
        private a_2 bindConfigProvider;

        /**
         * Read only by affiliateHelper(). Injectors that need a ReaderAffiliateHelper call
         * readerAffiliateHelper() instead, which builds a separate object with the same two
         * constructor arguments as case 20.
         */
        private a_2 bindAffiliateHelperProvider;

        private a_2 analyticsTrackerStubProvider;

        /**
         * Analytics source for the JSON-RPC client (case 12), ReaderCoreManager (case 23),
         * LocationServicesHealthTracker (case 34), RegisterSerialNumberTracking (case 37) and most
         * screens, presenters and tracking helpers.
         */
        private a_2 bindAnalyticsProvider;

        private a_2 remoteConfigurationStubProvider;

        /**
         * RemoteConfig source for feature flags, firmware update logic, ReaderCoreManager,
         * CardReaderManager, the SSO login view model and AccessTokenHelper; case 7 fills it from
         * RemoteConfigurationStub_Factory.newInstance().
         */
        private a_2 bindRemoteConfigProvider;

        private a_2 stubAuthRequestProvider;

        /**
         * AuthRequestProvider source for IdentityModel (case 0), LoginIntentProvider (case 19),
         * both login screens, logout handling and the login view model factories.
         */
        private a_2 bindAuthRequestProvider;

        private a_2 stubTokenProvider;

        /**
         * Passed as a provider object, not resolved, into rpcReaderManager (case 10), so that
         * manager decides when to call get(); case 46 instead resolves it with get() while
         * building the receipt service.
         */
        private a_2 bindTokenProvider;

        private a_2 jsonRpcLoggerStubProvider;

        /**
         * Read only by case 12, which hands the resolved JsonRpcLogger to the JSON-RPC HTTP client
         * factory.
         */
        private a_2 bindJsonRpcLoggerStubProvider;

        private a_2 environmentProvider;

        /**
         * Environment handler read by ReaderModuleCoreState, LoginActivity, rpcAction, the
         * JSON-RPC client (case 12), CancelConsentUnauthenticatedUseCase (case 38),
         * EndpointResolver (case 44), the receipt service (case 46) and getEnvironmentHandler().
         */
        private a_2 bindEnvironmentHandlerProvider;

        /**
         * Wraps permissionManagerProvider (case 27); screens, ReaderCoreManager and
         * permissionUtils() all read PermissionUtils from here rather than from the bare provider.
         */
        private a_2 bindPermissionUtilsProvider;

        private a_2 bindFailuresReasonStringMapperProvider;

        /**
         * Read by printerApi() and receiptPresenter(); case 31 supplies a
         * ReceiptPrintingHelperStub as the ReceiptPrintingHelperApi.
         */
        private a_2 bindReceiptPrinterInterfaceProvider;

        private a_2 bindOptimizelyProvider;

        private a_2 bindLoginFlowTrackerProvider;

        private a_2 bindFirebaseWrapperProvider;

        /**
         * Typed like the other provider fields but set from the object assembled by hand in
         * initialize() instead of from y6.a_2.b. Only appAuthRequestConfigProvider() reads it, so
         * ReaderMfaPreferenceStorage (case 40) is first built when a login or SSO login view model
         * factory is assembled.
         */
        private a_2 readerMfaPreferenceStorageProvider;

        private a_2 bindMigrationTrialRepositoryProvider;

        /**
         * Case 14 fills this with ReaderObservabilityAdapterStub; consumers read the
         * ReaderObservabilityAdapterApi through bindReaderObservabilityAdapterStubProvider
         * instead.
         */
        private a_2 readerObservabilityAdapterStubProvider;

        private a_2 bindReaderObservabilityAdapterStubProvider;

        /**
         * Case 0. DeviceInformation (case 17), rpcReaderManager (case 10), TipOnCardReaderHelper
         * (case 29), the receipt service (case 46) and UserDetailsProvider (case 47) all read it,
         * so the first get() on any of those also builds the IdentityModel chain.
         */
        private a_2 identityModelProvider;

        /**
         * Case 3; built on sharedPreferences() and read by IdentityModel, the login toggle,
         * LoginActivity, SSO login, logout, RegisterSerialNumberTracking and AccessTokenHelper.
         */
        private a_2 identityPreferencesManagerProvider;

        private a_2 readerConfigurationModelProvider;

        private a_2 affiliateModelProvider;

        /**
         * Case 6 fills this from the raw context field; most objects that need a Context read it
         * from here, while a few factory methods use the raw field directly.
         */
        private a_2 provideContextProvider;

        private a_2 provideGsonProvider;

        private a_2 provideOkHttpClientProvider;

        private a_2 provideDeviceInformationProvider;

        /**
         * Read only by rpcReaderManager (case 10); building it resolves analytics, observability,
         * JSON-RPC logging, OkHttpClient, DeviceInformation and the environment handler.
         */
        private a_2 provideJsonRpcHttpReaderClientProvider;

        /**
         * Case 19; read by LoginActivity, SSOLoginActivity, TxFailedFragment, rpcReaderManager
         * (case 10), expiredTokenCallback() and getLoginIntentProvider().
         */
        private a_2 loginIntentProvider;

        /**
         * Case 10; among the heaviest chains, since it resolves IdentityModel, the JSON-RPC client
         * with its OkHttpClient and DeviceInformation, and LoginIntentProvider, plus a new login
         * toggle.
         */
        private a_2 rpcReaderManagerProvider;

        private a_2 readerAffiliateHelperProvider;

        private a_2 eventBusWrapperProvider;

        /**
         * The raw EventBus (case 22) is read only by EventBusWrapper (case 21) and
         * cardReaderManager(); every other consumer goes through eventBusWrapperProvider.
         */
        private a_2 provideEventBusProvider;

        private a_2 readerPreferencesManagerProvider;

        /**
         * Case 23; the first get() builds ReaderCoreManager with thirteen arguments, including new
         * BluetoothHelper, UsbPowerCycleManager and CardReaderManager objects.
         */
        private a_2 readerCoreManagerProvider;

        private a_2 cardReaderHelperProvider;

        /**
         * Case 26; read by soloUsbIdentifier() and usbDiscoveryController(), which call it every
         * time they build a new object.
         */
        private a_2 provideUsbManagerProvider;

        /**
         * Bare provider for case 27, used only to build bindPermissionUtilsProvider.
         */
        private a_2 permissionManagerProvider;

        private a_2 permissionDialogHelperProvider;

        private a_2 tipOnCardReaderHelperProvider;

        private a_2 txResultApiProvider;

        private a_2 receiptPrintingHelperStubProvider;

        private a_2 printFailureReasonMessageMapperProvider;

        /**
         * Case 33; LoginActivity, SSOLoginActivity, rpcAction, the payment API activity,
         * ListSelectionFragment, CardReaderPresenter and CardReaderSetupController take their
         * LocationManager from here.
         */
        private a_2 provideLocationManagerProvider;

        /**
         * Read only by case 33, which passes the tracker to the location manager factory.
         */
        private a_2 locationServicesHealthTrackerProvider;

        private a_2 optimizelyStubProvider;

        private a_2 stubLoginFlowTrackerProvider;

        private a_2 registerSerialNumberTrackingProvider;

        private a_2 cancelConsentUnauthenticatedUseCaseProvider;

        private a_2 firebaseWrapperStubProvider;

        private a_2 stubMigrationRepositoryProvider;

        /**
         * Read only by btTroubleshootingPresenter(); every presenter built there takes its
         * BtTroubleshootingModel from this field.
         */
        private a_2 btTroubleshootingModelProvider;

        /**
         * Case 43; the firmware update controller, CardReaderSetupController,
         * EmvCardReaderController and CardReaderPresenter read the same field.
         */
        private a_2 readerQualityIndicatorEventHandlerProvider;

        /**
         * Read only by networkUtils(), so every NetworkUtils built by the firmware, payment flow
         * and payment controllers resolves its EndpointResolver here.
         */
        private a_2 endpointResolverProvider;

        /**
         * Left without the y6.a_2.b wrapping most fields get, so every get() runs case 46 again;
         * CardReaderPaymentFlowController (case 45) receives this provider itself and decides when
         * to ask for a receipt service.
         */
        private a_2 provideReceiptServiceProvider;

        private a_2 cardReaderPaymentFlowControllerProvider;

        /**
         * Case 47; read by transactionStatusScreenFeatureFlag() and AutoReceiptFeatureFlag (case
         * 55).
         */
        private a_2 provideUserDetailsProvider;

        private a_2 bluetoothStateChangeHelperProvider;

        private a_2 cardReaderSetupControllerProvider;

        private a_2 cardReaderBTSmartDiscoveryControllerProvider;

        private a_2 cardReaderMetricsHelperProvider;

        /**
         * Case 52; read by ReadCardFragment, TxFailedFragment, TxSuccessFragment,
         * SignatureFragment, ListSelectionAdapter.ViewHolder and PaymentSettingAdapter.
         */
        private a_2 provideImageLoaderProvider;

        private a_2 emvCardReaderControllerProvider;

        private a_2 paymentControllerProvider;

        /**
         * Read only by receiptPresenter(); case 55 builds the flag from remote config and the
         * UserDetailsProvider.
         */
        private a_2 autoReceiptFeatureFlagProvider;

        /**
         * Each inject overload with a body delegates to its private injectX method and drops the
         * returned instance; members are set on the object passed in, so the caller keeps its own
         * reference.
         */
        @Override
        public void inject(ReaderModuleCoreState readerModuleCoreState) {
            injectReaderModuleCoreState(readerModuleCoreState);
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }

        @Override
        public void inject(SSOLoginActivity ssoLoginActivity) {
            injectSSOLoginActivity(ssoLoginActivity);
        }

        @Override
        public void inject(rpcAction rpcAction) {
            injectrpcAction(rpcAction);
        }

        @Override
        public void inject(AutoReceiptSettingsActivity autoReceiptSettingsActivity) {
            injectAutoReceiptSettingsActivity(autoReceiptSettingsActivity);
        }

        @Override
        public void inject(BtTroubleshootingActivity btTroubleshootingActivity) {
            injectBtTroubleshootingActivity(btTroubleshootingActivity);
        }

        @Override
        public void inject(CardReaderPageActivity cardReaderPageActivity) {
            injectCardReaderPageActivity(cardReaderPageActivity);
        }

        @Override
        public void inject(
            CardReaderPaymentAPIDrivenPageActivity cardReaderPaymentAPIDrivenPageActivity) {
            injectCardReaderPaymentAPIDrivenPageActivity(cardReaderPaymentAPIDrivenPageActivity);
        }

        @Override
        public void inject(CardReaderPaymentFragment cardReaderPaymentFragment) {
            injectCardReaderPaymentFragment(cardReaderPaymentFragment);
        }

        @Override
        public void inject(ApplicationSelectionFragment applicationSelectionFragment) {
            injectApplicationSelectionFragment(applicationSelectionFragment);
        }

        @Override
        public void inject(CardReaderSetupActivity cardReaderSetupActivity) {
            injectCardReaderSetupActivity(cardReaderSetupActivity);
        }

        @Override
        public void inject(ListSelectionFragment listSelectionFragment) {
            injectListSelectionFragment(listSelectionFragment);
        }

        @Override
        public void inject(PaymentSettingsFragment paymentSettingsFragment) {
            injectPaymentSettingsFragment(paymentSettingsFragment);
        }

        @Override
        public void inject(GarneTecBtMoreHelpFragment garneTecBtMoreHelpFragment) {
            injectGarneTecBtMoreHelpFragment(garneTecBtMoreHelpFragment);
        }

        @Override
        public void inject(GarneTecBtToggleFragment garneTecBtToggleFragment) {
            injectGarneTecBtToggleFragment(garneTecBtToggleFragment);
        }

        @Override
        public void inject(GarneTecErrorFragment garneTecErrorFragment) {
            injectGarneTecErrorFragment(garneTecErrorFragment);
        }

        @Override
        public void inject(GarneTecFirmwareUploadFailedFragment garneTecFirmwareUploadFailedFragment) {
            injectGarneTecFirmwareUploadFailedFragment(garneTecFirmwareUploadFailedFragment);
        }

        @Override
        public void inject(GarneTecFirmwareUploadOngoingFragment garneTecFirmwareUploadOngoingFragment) {
            injectGarneTecFirmwareUploadOngoingFragment(garneTecFirmwareUploadOngoingFragment);
        }

        @Override
        public void inject(GarneTecOverlayPageFragment garneTecOverlayPageFragment) {
            injectGarneTecOverlayPageFragment(garneTecOverlayPageFragment);
        }

        @Override
        public void inject(
            GarneTecSelectBtSmartDiscoveryFragment garneTecSelectBtSmartDiscoveryFragment) {
            injectGarneTecSelectBtSmartDiscoveryFragment(garneTecSelectBtSmartDiscoveryFragment);
        }

        @Override
        public void inject(GarneTecBluetoothDiscoveryFragment garneTecBluetoothDiscoveryFragment) {
            injectGarneTecBluetoothDiscoveryFragment(garneTecBluetoothDiscoveryFragment);
        }

        @Override
        public void inject(ReadCardFragment readCardFragment) {
            injectReadCardFragment(readCardFragment);
        }

        @Override
        public void inject(
            StopAutoReceiptsNotificationModal stopAutoReceiptsNotificationModal) {
            injectStopAutoReceiptsNotificationModal(stopAutoReceiptsNotificationModal);
        }

        @Override
        public void inject(SumUpBtSmartScanner sumUpBtSmartScanner) {
            injectSumUpBtSmartScanner(sumUpBtSmartScanner);
        }

        @Override
        public void inject(TxFailedFragment txFailedFragment) {
            injectTxFailedFragment(txFailedFragment);
        }

        @Override
        public void inject(TxSuccessFragment txSuccessFragment) {
            injectTxSuccessFragment(txSuccessFragment);
        }

        @Override
        public void inject(BtTroubleshootingFragment btTroubleshootingFragment) {
            injectBtTroubleshootingFragment(btTroubleshootingFragment);
        }

        @Override
        public void inject(BtResetHomeFragment btResetHomeFragment) {
            injectBtResetHomeFragment(btResetHomeFragment);
        }

        /**
         * Takes the nested ViewHolder, not the adapter; the ListSelectionAdapter overload further
         * down has an empty body, so only view holders receive an image loader here.
         */
        @Override
        public void inject(ListSelectionAdapter.ViewHolder viewHolder) {
            injectViewHolder(viewHolder);
        }

        @Override
        public void inject(PaymentSettingAdapter paymentSettingAdapter) {
            injectPaymentSettingAdapter(paymentSettingAdapter);
        }

        @Override
        public void inject(SignatureFragment signatureFragment) {
            injectSignatureFragment(signatureFragment);
        }

        @Override
        public void inject(ReaderSelectionFragment readerSelectionFragment) {
            injectReaderSelectionFragment(readerSelectionFragment);
        }

        @Override
        public void inject(ReaderNotFoundFragment readerNotFoundFragment) {
            injectReaderNotFoundFragment(readerNotFoundFragment);
        }

        @Override
        public void inject(BtResetOptionFragment btResetOptionFragment) {
            injectBtResetOptionFragment(btResetOptionFragment);
        }

        @Override
        public void inject(BtConnectionFailureFragment btConnectionFailureFragment) {
            injectBtConnectionFailureFragment(btConnectionFailureFragment);
        }

        @Override
        public void inject(BluetoothSetupInstructionsFragment bluetoothSetupInstructionsFragment) {
            injectBluetoothSetupInstructionsFragment(bluetoothSetupInstructionsFragment);
        }

        @Override
        public void inject(BluetoothResetInstructionsFragment bluetoothResetInstructionsFragment) {
            injectBluetoothResetInstructionsFragment(bluetoothResetInstructionsFragment);
        }

        /**
         * The overloads from here through ReceiptPresenter have empty bodies: calling them leaves
         * the instance unchanged and resolves no provider.
         */
        @Override
        public void inject(ReaderTroubleshootingActivity readerTroubleshootingActivity) {
        }

        @Override
        public void inject(PaymentSettingsActivity paymentSettingsActivity) {
        }

        @Override
        public void inject(ListSelectionAdapter listSelectionAdapter) {
        }

        @Override
        public void inject(CheckoutAnimationController checkoutAnimationController) {
        }

        @Override
        public void inject(ClearableAutoCompleteTextView clearableAutoCompleteTextView) {
        }

        @Override
        public void inject(UserDetailsProvider userDetailsProvider) {
        }

        @Override
        public void inject(SoloUsbIdentifier soloUsbIdentifier) {
        }

        @Override
        public void inject(ReceiptPresenter receiptPresenter) {
        }

        /**
         * The accessors below hand objects to callers outside the graph. Those that read a field
         * use the same provider the injectors use; expiredTokenHandler(),
         * coroutinesDispatcherProvider(), loginStateProvider() and accessTokenChecker() build a
         * new object on every call.
         */
        @Override
        public ReaderCoreManager getReaderCoreManager() {
            return (ReaderCoreManager) readerCoreManagerProvider.get();
        }

        @Override
        public EnvironmentHandler getEnvironmentHandler() {
            return (EnvironmentHandler) bindEnvironmentHandlerProvider.get();
        }

        @Override
        public IdentityModel getIdentityModel() {
            return (IdentityModel) identityModelProvider.get();
        }

        @Override
        public IdentityPreferencesManager getIdentityPreferencesManager() {
            return (IdentityPreferencesManager) identityPreferencesManagerProvider.get();
        }

        @Override
        public LoginIntentProvider getLoginIntentProvider() {
            return (LoginIntentProvider) loginIntentProvider.get();
        }

        @Override
        public AffiliateModel getAffiliateModel() {
            return (AffiliateModel) affiliateModelProvider.get();
        }

        @Override
        public ConfigProvider configProvider() {
            return (ConfigProvider) bindConfigProvider.get();
        }

        @Override
        public PermissionUtils permissionUtils() {
            return (PermissionUtils) bindPermissionUtilsProvider.get();
        }

        @Override
        public ReaderPreferencesManager getReaderPreferencesManager() {
            return (ReaderPreferencesManager) readerPreferencesManagerProvider.get();
        }

        @Override
        public FailureReasonStringMapper failureReasonStringMapper() {
            return (FailureReasonStringMapper) bindFailuresReasonStringMapperProvider.get();
        }

        /**
         * Returns a new ExpiredTokenCallback, typed as ExpiredTokenHandler, that wraps the
         * LoginIntentProvider from loginIntentProvider.
         */
        @Override
        public ExpiredTokenHandler expiredTokenHandler() {
            return expiredTokenCallback();
        }

        @Override
        public AffiliateHelper affiliateHelper() {
            return (AffiliateHelper) bindAffiliateHelperProvider.get();
        }

        @Override
        public EventBusWrapper eventBusWrapper() {
            return (EventBusWrapper) eventBusWrapperProvider.get();
        }

        /**
         * A new CoroutinesDispatcherProvider on each call; TxSuccessFragment and
         * usbDiscoveryController() also create their own, so these objects are not shared.
         */
        @Override
        public CoroutinesDispatcherProvider coroutinesDispatcherProvider() {
            return new CoroutinesDispatcherProvider();
        }

        /**
         * Reads the same field as eventBusWrapper(): despite its name it returns the
         * EventBusWrapper, not the EventBus held by provideEventBusProvider.
         */
        @Override
        public EventBusWrapper getEventBus() {
            return (EventBusWrapper) eventBusWrapperProvider.get();
        }

        /**
         * A new UserLoginStateProvider per call, built on the IdentityModel from
         * identityModelProvider.
         */
        @Override
        public LoginStateProvider loginStateProvider() {
            return userLoginStateProvider();
        }

        /**
         * First use runs case 16, which needs config and a new BypassSSLHelper with its
         * FeatureUtils chain.
         */
        @Override
        public OkHttpClient okHttpClient() {
            return (OkHttpClient) provideOkHttpClientProvider.get();
        }

        @Override
        public TxResultApi txResultApi() {
            return (TxResultApi) txResultApiProvider.get();
        }

        @Override
        public ReceiptPrintingHelperApi printerApi() {
            return (ReceiptPrintingHelperApi) bindReceiptPrinterInterfaceProvider.get();
        }

        /**
         * A new AccessTokenHelper per call; building it resolves rpcReaderManager, so the first
         * call may trigger the whole JSON-RPC client chain.
         */
        @Override
        public AccessTokenChecker accessTokenChecker() {
            return accessTokenHelper();
        }

        /**
         * Stores a provider in every field and nothing more: no get() call appears here, so no
         * dependency is built while the component is constructed. Ids tie a field to a case in
         * SwitchingProvider.get() and do not follow assignment order; identityModelProvider, for
         * instance, uses id 0 but is assigned thirteenth. Every field must be assigned by the end,
         * because any case may read any field once get() runs.
         */
        private void initialize(final Context contextParam) {
            // Case 2 wrapped by y6.a_2.b; only case 1 reads the result.
            this.provideBuildConfigurationProvider = y6.a_2.b(new SwitchingProvider<BuildConfiguration>(
                readerSDKSingletonComponentImpl, 2));
            // appConfigProvider keeps the bare SwitchingProvider and the next line wraps it into
            // bindConfigProvider. The same pairing of a bare provider with a wrapping bind field
            // repeats for remote config, auth requests, tokens, analytics, observability, JSON-RPC
            // logging, environment, affiliate helper, permissions, receipt printing, failure
            // mapping, OptimizelyStub, login flow tracking, FirebaseWrapperStub and migration.
            this.appConfigProvider = new SwitchingProvider<AppConfigProvider>(readerSDKSingletonComponentImpl, 1);
            this.bindConfigProvider = y6.a_2.b(appConfigProvider);
            // Case 3 reads sharedPreferences(), which goes straight to the raw context field.
            this.identityPreferencesManagerProvider = y6.a_2.b(
                new SwitchingProvider<IdentityPreferencesManager>(readerSDKSingletonComponentImpl, 3));
            // Case 5 constructs ReaderConfigurationModel with no arguments.
            this.readerConfigurationModelProvider = y6.a_2.b(
                new SwitchingProvider<ReaderConfigurationModel>(readerSDKSingletonComponentImpl, 5));
            // Case 4 builds AffiliateModel on a new ReaderOSUtils, which reads
            // readerConfigurationModelProvider.
            this.affiliateModelProvider = y6.a_2.b(new SwitchingProvider<AffiliateModel>(
                readerSDKSingletonComponentImpl, 4));
            // Case 6 returns the Context produced from the raw context field by the common
            // module's provideContext.
            this.provideContextProvider = y6.a_2.b(new SwitchingProvider<Context>(
                readerSDKSingletonComponentImpl, 6));
            this.remoteConfigurationStubProvider = new SwitchingProvider<RemoteConfig>(readerSDKSingletonComponentImpl, 7);
            this.bindRemoteConfigProvider = y6.a_2.b(remoteConfigurationStubProvider);
            this.provideGsonProvider = y6.a_2.b(new SwitchingProvider<Gson>(
                readerSDKSingletonComponentImpl, 8));
            this.stubAuthRequestProvider = new SwitchingProvider<StubAuthRequestProvider>(readerSDKSingletonComponentImpl, 9);
            this.bindAuthRequestProvider = y6.a_2.b(stubAuthRequestProvider);
            // Case 0 builds a new IdentityAuthLoginToggle, which needs config, identity
            // preferences, affiliate model and a new RegisterRemoteConfig over context, config,
            // remote config and Gson; all of those fields are assigned above or below before any
            // get() can run.
            this.identityModelProvider = y6.a_2.b(new SwitchingProvider<IdentityModel>(
                readerSDKSingletonComponentImpl, 0));
            // Case 11 yields a StubTokenProvider; rpcReaderManager and the receipt service reach
            // it only through bindTokenProvider.
            this.stubTokenProvider = new SwitchingProvider<StubTokenProvider>(readerSDKSingletonComponentImpl, 11);
            this.bindTokenProvider = y6.a_2.b(stubTokenProvider);
            this.analyticsTrackerStubProvider = new SwitchingProvider<AnalyticsTrackerStub>(readerSDKSingletonComponentImpl, 13);
            this.bindAnalyticsProvider = y6.a_2.b(analyticsTrackerStubProvider);
            this.readerObservabilityAdapterStubProvider = new SwitchingProvider<ReaderObservabilityAdapterStub>(
                readerSDKSingletonComponentImpl, 14);
            this.bindReaderObservabilityAdapterStubProvider = y6.a_2.b(readerObservabilityAdapterStubProvider);
            this.jsonRpcLoggerStubProvider = new SwitchingProvider<JsonRpcLoggerStub>(readerSDKSingletonComponentImpl, 15);
            this.bindJsonRpcLoggerStubProvider = y6.a_2.b(jsonRpcLoggerStubProvider);
            // Case 16 builds the OkHttpClient from a new BypassSSLHelper, a new
            // OtelOkhttpFactoryStub and config; image loading, networking helpers, the JSON-RPC
            // client and the receipt service all read this field.
            this.provideOkHttpClientProvider = y6.a_2.b(new SwitchingProvider<OkHttpClient>(
                readerSDKSingletonComponentImpl, 16));
            // Case 17 needs the raw context and IdentityModel; IdentityModel does not depend on
            // DeviceInformation, so building either cannot loop back into the other.
            this.provideDeviceInformationProvider = y6.a_2.b(
                new SwitchingProvider<DeviceInformation>(readerSDKSingletonComponentImpl, 17));
            this.environmentProvider = new SwitchingProvider<EnvironmentProvider>(readerSDKSingletonComponentImpl, 18);
            this.bindEnvironmentHandlerProvider = y6.a_2.b(environmentProvider);
            // Case 12 resolves six fields at once: analytics, observability, JSON-RPC logger,
            // OkHttpClient, DeviceInformation and the environment handler.
            this.provideJsonRpcHttpReaderClientProvider = y6.a_2.b(
                new SwitchingProvider<JsonRpcReaderClient>(readerSDKSingletonComponentImpl, 12));
            this.loginIntentProvider = y6.a_2.b(new SwitchingProvider<LoginIntentProvider>(
                readerSDKSingletonComponentImpl, 19));
            // Case 10 is assigned after the fields it reads; this order is not required, since
            // nothing is built until after initialize() returns.
            this.rpcReaderManagerProvider = y6.a_2.b(new SwitchingProvider<rpcReaderManager>(
                readerSDKSingletonComponentImpl, 10));
            // Case 20 yields the ReaderAffiliateHelper behind bindAffiliateHelperProvider;
            // readerAffiliateHelper() builds a separate one for the screens that need it.
            this.readerAffiliateHelperProvider = new SwitchingProvider<ReaderAffiliateHelper>(readerSDKSingletonComponentImpl, 20);
            this.bindAffiliateHelperProvider = y6.a_2.b(readerAffiliateHelperProvider);
            // The EventBus (case 22) is assigned before its wrapper (case 21); the wrapper's case
            // resolves it through this field.
            this.provideEventBusProvider = y6.a_2.b(new SwitchingProvider<EventBus>(
                readerSDKSingletonComponentImpl, 22));
            this.eventBusWrapperProvider = y6.a_2.b(new SwitchingProvider<EventBusWrapper>(
                readerSDKSingletonComponentImpl, 21));
            // Case 24 builds ReaderPreferencesManager from sharedPreferences() and the Context
            // provider; it is among the most widely read fields.
            this.readerPreferencesManagerProvider = y6.a_2.b(
                new SwitchingProvider<ReaderPreferencesManager>(readerSDKSingletonComponentImpl, 24));
            this.provideUsbManagerProvider = y6.a_2.b(new SwitchingProvider<UsbManager>(
                readerSDKSingletonComponentImpl, 26));
            // Case 25 builds CardReaderHelper on a new SoloUsbIdentifier, which reads the
            // UsbManager assigned just above, plus preferences and observability.
            this.cardReaderHelperProvider = y6.a_2.b(new SwitchingProvider<CardReaderHelper>(
                readerSDKSingletonComponentImpl, 25));
            this.permissionDialogHelperProvider = y6.a_2.b(
                new SwitchingProvider<PermissionDialogHelper>(readerSDKSingletonComponentImpl, 28));
            // Case 27 reads permissionDialogHelperProvider (case 28), assigned on the line before.
            this.permissionManagerProvider = new SwitchingProvider<PermissionManager>(readerSDKSingletonComponentImpl, 27);
            this.bindPermissionUtilsProvider = y6.a_2.b(permissionManagerProvider);
            this.tipOnCardReaderHelperProvider = y6.a_2.b(
                new SwitchingProvider<TipOnCardReaderHelper>(readerSDKSingletonComponentImpl, 29));
            // Case 23; ReaderCoreManager reads preferences, CardReaderHelper, permissions and
            // TipOnCardReaderHelper, all assigned above.
            this.readerCoreManagerProvider = y6.a_2.b(
                new SwitchingProvider<ReaderCoreManager>(readerSDKSingletonComponentImpl, 23));
            // Case 30 builds TxResultApi with no arguments; the payment API activity, accessor and
            // transaction screen helpers read it here.
            this.txResultApiProvider = y6.a_2.b(new SwitchingProvider<TxResultApi>(
                readerSDKSingletonComponentImpl, 30));
            this.receiptPrintingHelperStubProvider = new SwitchingProvider<ReceiptPrintingHelperStub>(
                readerSDKSingletonComponentImpl, 31);
            this.bindReceiptPrinterInterfaceProvider = y6.a_2.b(receiptPrintingHelperStubProvider);
            this.printFailureReasonMessageMapperProvider = new SwitchingProvider<PrintFailureReasonMessageMapper>(
                readerSDKSingletonComponentImpl, 32);
            this.bindFailuresReasonStringMapperProvider = y6.a_2.b(printFailureReasonMessageMapperProvider);
            // Case 34 is assigned before case 33, which reads it while building the
            // LocationManager.
            this.locationServicesHealthTrackerProvider = y6.a_2.b(
                new SwitchingProvider<LocationServicesHealthTracker>(readerSDKSingletonComponentImpl, 34));
            this.provideLocationManagerProvider = y6.a_2.b(
                new SwitchingProvider<LocationManager>(readerSDKSingletonComponentImpl, 33));
            this.optimizelyStubProvider = new SwitchingProvider<OptimizelyStub>(readerSDKSingletonComponentImpl, 35);
            this.bindOptimizelyProvider = y6.a_2.b(optimizelyStubProvider);
            this.stubLoginFlowTrackerProvider = new SwitchingProvider<StubLoginFlowTracker>(readerSDKSingletonComponentImpl, 36);
            this.bindLoginFlowTrackerProvider = y6.a_2.b(stubLoginFlowTrackerProvider);
            // Case 37 needs analytics and identity preferences; only LoginActivity reads it.
            this.registerSerialNumberTrackingProvider = y6.a_2.b(
                new SwitchingProvider<RegisterSerialNumberTracking>(readerSDKSingletonComponentImpl, 37));
            // Case 38 needs the OkHttpClient and the environment handler; LoginActivity and the
            // SSO login view model factory read it.
            this.cancelConsentUnauthenticatedUseCaseProvider = y6.a_2.b(
                new SwitchingProvider<CancelConsentUnauthenticatedUseCase>(readerSDKSingletonComponentImpl,
                    38));
            this.firebaseWrapperStubProvider = new SwitchingProvider<FirebaseWrapperStub>(readerSDKSingletonComponentImpl, 39);
            this.bindFirebaseWrapperProvider = y6.a_2.b(firebaseWrapperStubProvider);
            // Single-check provider: created lazily, no double-checked locking
            SwitchingProvider<ReaderMfaPreferenceStorage> mfaPreferenceStorageSwitchingProvider =
                new SwitchingProvider<>(readerSDKSingletonComponentImpl, 40);
            b_2 singleCheckProvider = new b_2();
            singleCheckProvider.b = b_2.c;
            singleCheckProvider.a = mfaPreferenceStorageSwitchingProvider;
            // Only appAuthRequestConfigProvider() reads this field; case 40 builds the storage on
            // a new PreferenceStorageBuilder.
            this.readerMfaPreferenceStorageProvider = singleCheckProvider;
            this.stubMigrationRepositoryProvider = new SwitchingProvider<StubMigrationRepository>(
                readerSDKSingletonComponentImpl, 41);
            this.bindMigrationTrialRepositoryProvider = y6.a_2.b(stubMigrationRepositoryProvider);
            // Case 42 builds BtTroubleshootingModel with no arguments.
            this.btTroubleshootingModelProvider = y6.a_2.b(
                new SwitchingProvider<BtTroubleshootingModel>(readerSDKSingletonComponentImpl, 42));
            this.readerQualityIndicatorEventHandlerProvider = y6.a_2.b(
                new SwitchingProvider<ReaderQualityIndicatorEventHandler>(readerSDKSingletonComponentImpl,
                    43));
            // Case 44 builds EndpointResolver from a new MergedCheckoutFeatureFlag and the
            // environment handler.
            this.endpointResolverProvider = y6.a_2.b(new SwitchingProvider<EndpointResolver>(
                readerSDKSingletonComponentImpl, 44));
            // Kept as a bare SwitchingProvider, so the receipt service of case 46 is rebuilt each
            // time CardReaderPaymentFlowController calls get() on it.
            this.provideReceiptServiceProvider =
                new SwitchingProvider<>(readerSDKSingletonComponentImpl, 46);
            // Case 45 needs the receipt service provider above, rpcReaderManager, a new
            // NetworkUtils and the event bus wrapper.
            this.cardReaderPaymentFlowControllerProvider = y6.a_2.b(
                new SwitchingProvider<CardReaderPaymentFlowController>(readerSDKSingletonComponentImpl,
                    45));
            this.provideUserDetailsProvider = y6.a_2.b(new SwitchingProvider<UserDetailsProvider>(
                readerSDKSingletonComponentImpl, 47));
            this.bluetoothStateChangeHelperProvider = y6.a_2.b(
                new SwitchingProvider<BluetoothStateChangeHelper>(readerSDKSingletonComponentImpl, 48));
            // Case 50 is assigned before case 49, whose CardReaderSetupController takes the
            // Bluetooth discovery controller from this field.
            this.cardReaderBTSmartDiscoveryControllerProvider = y6.a_2.b(
                new SwitchingProvider<CardReaderBTSmartDiscoveryController>(readerSDKSingletonComponentImpl,
                    50));
            this.cardReaderSetupControllerProvider = y6.a_2.b(
                new SwitchingProvider<CardReaderSetupController>(readerSDKSingletonComponentImpl, 49));
            this.cardReaderMetricsHelperProvider = y6.a_2.b(
                new SwitchingProvider<CardReaderMetricsHelper>(readerSDKSingletonComponentImpl, 51));
            // Case 52 builds the image loader from the Context provider and the OkHttpClient.
            this.provideImageLoaderProvider = y6.a_2.b(
                new SwitchingProvider<d_2>(readerSDKSingletonComponentImpl, 52));
            // Case 54 is assigned before case 53, whose EmvCardReaderController takes its
            // PaymentController from this field.
            this.paymentControllerProvider = y6.a_2.b(new SwitchingProvider<PaymentController>(
                readerSDKSingletonComponentImpl, 54));
            this.emvCardReaderControllerProvider = y6.a_2.b(
                new SwitchingProvider<EmvCardReaderController>(readerSDKSingletonComponentImpl, 53));
            // Case 55 needs remote config and UserDetailsProvider (case 47).
            this.autoReceiptFeatureFlagProvider = y6.a_2.b(
                new SwitchingProvider<AutoReceiptFeatureFlag>(readerSDKSingletonComponentImpl, 55));
        }

        /**
         * The first call builds ReaderCoreManager (case 23) and, through logoutReaderUtils(), the
         * IdentityModel and rpcReaderManager chains, so injecting ReaderModuleCoreState early
         * brings most of the graph into being.
         */
        @CanIgnoreReturnValue
        private ReaderModuleCoreState injectReaderModuleCoreState(
            ReaderModuleCoreState instance) {
            ReaderModuleCoreState_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            ReaderModuleCoreState_MembersInjector.injectMReaderCoreManager(instance, (ReaderCoreManager) readerCoreManagerProvider.get());
            ReaderModuleCoreState_MembersInjector.injectMLogoutReaderUtilsProvider(instance, logoutReaderUtils());
            ReaderModuleCoreState_MembersInjector.injectMEnvironmentHandler(instance, (EnvironmentHandler) bindEnvironmentHandlerProvider.get());
            return instance;
        }

        /**
         * A new LogoutReaderUtils per call; its IdentityAuthLoginToggle argument is also new,
         * while the other seven arguments come from provider fields.
         */
        private LogoutReaderUtils logoutReaderUtils() {
            return new LogoutReaderUtils((IdentityModel) identityModelProvider.get(), identityAuthLoginToggle(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), (IdentityPreferencesManager) identityPreferencesManagerProvider.get(), (AuthRequestProvider) bindAuthRequestProvider.get(), (AffiliateModel) affiliateModelProvider.get(), (rpcReaderManager) rpcReaderManagerProvider.get(), (ReaderCoreManager) readerCoreManagerProvider.get());
        }

        /**
         * Built afresh at every call site: IdentityModel, rpcReaderManager, LoginIntentProvider,
         * the receipt service, LoginActivity, TxFailedFragment, logoutReaderUtils() and
         * accessTokenHelper() each get their own toggle, and each new toggle also builds a new
         * RegisterSsoFeatureFlag and RegisterRemoteConfig.
         */
        private IdentityAuthLoginToggle identityAuthLoginToggle() {
            return new IdentityAuthLoginToggle((ConfigProvider) bindConfigProvider.get(), (IdentityPreferencesManager) identityPreferencesManagerProvider.get(), (AffiliateModel) affiliateModelProvider.get(), registerSsoFeatureFlag());
        }

        private RegisterSsoFeatureFlag registerSsoFeatureFlag() {
            return new RegisterSsoFeatureFlag(registerRemoteConfig());
        }

        /**
         * New per call; reads context, config, remote config and Gson from their fields, so a
         * RegisterRemoteConfig is only as shared as the toggle that owns it.
         */
        private RegisterRemoteConfig registerRemoteConfig() {
            return new RegisterRemoteConfig((Context) provideContextProvider.get(), (ConfigProvider) bindConfigProvider.get(), (RemoteConfig) bindRemoteConfigProvider.get(), (Gson) provideGsonProvider.get());
        }

        /**
         * Sets twenty-five members in the order listed. StubIdentityObservabilityLogger,
         * ReaderAffiliateHelper, UrlUtils, IdentityAuthLoginToggle and LoginViewModel.Factory are
         * new objects per call; the rest come from provider fields. The view model factory builds
         * its own StubIdentityObservabilityLogger, so the activity and its factory hold two
         * different logger objects.
         */
        @CanIgnoreReturnValue
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            LoginActivity_MembersInjector.injectMLocationManager(instance, (LocationManager) provideLocationManagerProvider.get());
            LoginActivity_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            LoginActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
            LoginActivity_MembersInjector.injectMAnalyticsTracker(instance, (Analytics) bindAnalyticsProvider.get());
            LoginActivity_MembersInjector.injectMOptimizelyAnalytics(instance, (AppAnalytics) bindOptimizelyProvider.get());
            LoginActivity_MembersInjector.injectMIdentityObservabilityLogger(instance, new StubIdentityObservabilityLogger());
            LoginActivity_MembersInjector.injectMIdentityPreferencesManager(instance, (IdentityPreferencesManager) identityPreferencesManagerProvider.get());
            LoginActivity_MembersInjector.injectMReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            LoginActivity_MembersInjector.injectMIdentityModel(instance, (IdentityModel) identityModelProvider.get());
            LoginActivity_MembersInjector.injectMRemoteConfiguration(instance, (RemoteConfig) bindRemoteConfigProvider.get());
            LoginActivity_MembersInjector.injectMPermissionUtils(instance, (PermissionUtils) bindPermissionUtilsProvider.get());
            LoginActivity_MembersInjector.injectMUrlUtils(instance, urlUtils());
            LoginActivity_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
            LoginActivity_MembersInjector.injectMAuthRequestProvider(instance, (AuthRequestProvider) bindAuthRequestProvider.get());
            LoginActivity_MembersInjector.injectMLoginFlowTracker(instance, (LoginFlowTracker) bindLoginFlowTrackerProvider.get());
            LoginActivity_MembersInjector.injectMRegisterSerialNumberTracking(instance, (RegisterSerialNumberTracking) registerSerialNumberTrackingProvider.get());
            LoginActivity_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            LoginActivity_MembersInjector.injectMCancelConsentUnauthenticatedUseCase(instance, (CancelConsentUnauthenticatedUseCase) cancelConsentUnauthenticatedUseCaseProvider.get());
            LoginActivity_MembersInjector.injectMRpcReaderManager(instance, (rpcReaderManager) rpcReaderManagerProvider.get());
            LoginActivity_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            LoginActivity_MembersInjector.injectMLoginIntentProvider(instance, (LoginIntentProvider) loginIntentProvider.get());
            LoginActivity_MembersInjector.injectMLoginViewModelFactory(instance, loginViewModelFactory());
            LoginActivity_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            LoginActivity_MembersInjector.injectMEnvironmentHandler(instance, (EnvironmentHandler) bindEnvironmentHandlerProvider.get());
            LoginActivity_MembersInjector.injectMDeviceInfo(instance, (DeviceInformation) provideDeviceInformationProvider.get());
            return instance;
        }

        /**
         * New per call, with the same two arguments as case 20; LoginActivity, SSOLoginActivity,
         * the payment API activity and ReadCardFragment each get a separate helper from the one
         * affiliateHelper() returns.
         */
        private ReaderAffiliateHelper readerAffiliateHelper() {
            return new ReaderAffiliateHelper((ConfigProvider) bindConfigProvider.get(), (AffiliateModel) affiliateModelProvider.get());
        }

        /**
         * New per call; also builds a new AppAuthRequestConfigProvider, which is the first reader
         * of readerMfaPreferenceStorageProvider.
         */
        private LoginViewModel.Factory loginViewModelFactory() {
            return new LoginViewModel.Factory((FirebaseWrapper) bindFirebaseWrapperProvider.get(), (AppAnalytics) bindOptimizelyProvider.get(), appAuthRequestConfigProvider(), (AuthRequestProvider) bindAuthRequestProvider.get(), new StubIdentityObservabilityLogger());
        }

        /**
         * New per call, with new LocaleUtils and UriWrapper objects; the MFA preference storage is
         * read through its own field.
         */
        private AppAuthRequestConfigProvider appAuthRequestConfigProvider() {
            return new AppAuthRequestConfigProvider((Context) provideContextProvider.get(), (DeviceInformation) provideDeviceInformationProvider.get(), (ConfigProvider) bindConfigProvider.get(), new LocaleUtils(), (ReaderMfaPreferenceStorage) readerMfaPreferenceStorageProvider.get(), new UriWrapper());
        }

        /**
         * Uses the raw context field rather than provideContextProvider; case 0 is the only
         * caller.
         */
        private Utils.DeviceUuidFactory deviceUuidFactory() {
            return new Utils.DeviceUuidFactory(context);
        }

        /**
         * New per call, each wrapping a new OSUtils; LoginActivity and webUtil() are the callers.
         */
        private UrlUtils urlUtils() {
            return new UrlUtils(oSUtils());
        }

        /**
         * New per call; reads context and config from their fields.
         */
        private OSUtils oSUtils() {
            return new OSUtils((Context) provideContextProvider.get(), (ConfigProvider) bindConfigProvider.get());
        }

        /**
         * Sets seven members; the view model factory and ReaderAffiliateHelper are new objects,
         * the rest come from provider fields.
         */
        @CanIgnoreReturnValue
        private SSOLoginActivity injectSSOLoginActivity(SSOLoginActivity instance) {
            SSOLoginActivity_MembersInjector.injectLocationManager(instance, (LocationManager) provideLocationManagerProvider.get());
            SSOLoginActivity_MembersInjector.injectPermissionUtils(instance, (PermissionUtils) bindPermissionUtilsProvider.get());
            SSOLoginActivity_MembersInjector.injectViewModelFactory(instance, sSOLoginViewModelFactory());
            SSOLoginActivity_MembersInjector.injectLoginIntentProvider(instance, (LoginIntentProvider) loginIntentProvider.get());
            SSOLoginActivity_MembersInjector.injectReaderAffiliateHelper(instance, readerAffiliateHelper());
            SSOLoginActivity_MembersInjector.injectEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            SSOLoginActivity_MembersInjector.injectAuthRequestProvider(instance, (AuthRequestProvider) bindAuthRequestProvider.get());
            return instance;
        }

        /**
         * Passes nineteen arguments in the constructor's order; migrationTrialHelper(),
         * appAuthRequestConfigProvider() and the observability logger are built new, and the first
         * call also builds CancelConsentUnauthenticatedUseCase, rpcReaderManager and
         * DeviceInformation if they do not yet exist.
         */
        private SSOLoginViewModel.Factory sSOLoginViewModelFactory() {
            return new SSOLoginViewModel.Factory((Analytics) bindAnalyticsProvider.get(), (AppAnalytics) bindOptimizelyProvider.get(), new StubIdentityObservabilityLogger(), (IdentityPreferencesManager) identityPreferencesManagerProvider.get(), (ReaderConfigurationModel) readerConfigurationModelProvider.get(), (IdentityModel) identityModelProvider.get(), (RemoteConfig) bindRemoteConfigProvider.get(), (LoginFlowTracker) bindLoginFlowTrackerProvider.get(), (AuthRequestProvider) bindAuthRequestProvider.get(), (CancelConsentUnauthenticatedUseCase) cancelConsentUnauthenticatedUseCaseProvider.get(), migrationTrialHelper(), (rpcReaderManager) rpcReaderManagerProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), (FirebaseWrapper) bindFirebaseWrapperProvider.get(), (AffiliateModel) affiliateModelProvider.get(), (ConfigProvider) bindConfigProvider.get(), (EventBusWrapper) eventBusWrapperProvider.get(), (DeviceInformation) provideDeviceInformationProvider.get(), appAuthRequestConfigProvider());
        }

        /**
         * New per call over the repository from bindMigrationTrialRepositoryProvider; only the SSO
         * login view model factory uses it.
         */
        private MigrationTrialHelper migrationTrialHelper() {
            return new MigrationTrialHelper((MigrationTrialRepository) bindMigrationTrialRepositoryProvider.get());
        }

        /**
         * The jsonEnvelope members injector accepts an rpcAction, so its identity, affiliate and
         * ReaderCoreManager fields are set first, then rpcAction's own location manager and
         * environment handler.
         */
        @CanIgnoreReturnValue
        private rpcAction injectrpcAction(rpcAction instance) {
            jsonEnvelope_MembersInjector.injectMIdentityModel(instance, (IdentityModel) identityModelProvider.get());
            jsonEnvelope_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            jsonEnvelope_MembersInjector.injectMReaderCoreManager(instance, (ReaderCoreManager) readerCoreManagerProvider.get());
            rpcAction_MembersInjector.injectMLocationManager(instance, (LocationManager) provideLocationManagerProvider.get());
            rpcAction_MembersInjector.injectMEnvironmentHandler(instance, (EnvironmentHandler) bindEnvironmentHandlerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private AutoReceiptSettingsActivity injectAutoReceiptSettingsActivity(
            AutoReceiptSettingsActivity instance) {
            // The only member set is the view model factory; the activity gets no direct analytics
            // or event bus reference from here.
            AutoReceiptSettingsActivity_MembersInjector.injectViewModelFactory(instance, autoReceiptsViewModelFactory());
            return instance;
        }

        /**
         * New per call; takes analytics, IdentityModel and the event bus wrapper from their
         * fields.
         */
        private AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory autoReceiptsViewModelFactory() {
            return new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory((Analytics) bindAnalyticsProvider.get(), (IdentityModel) identityModelProvider.get(), (EventBusWrapper) eventBusWrapperProvider.get());
        }

        @CanIgnoreReturnValue
        private BtTroubleshootingActivity injectBtTroubleshootingActivity(
            BtTroubleshootingActivity instance) {
            // The presenter is built new for this activity; the activity's event bus wrapper and
            // the one inside the presenter both come from eventBusWrapperProvider.
            BtTroubleshootingActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
            BtTroubleshootingActivity_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * New per call: BtTroubleshootingActivity, CardReaderSetupActivity,
         * GarneTecBtToggleFragment, ReadCardFragment, BtTroubleshootingFragment and
         * BtResetHomeFragment each get a separate presenter, while all of them read their
         * BtTroubleshootingModel from btTroubleshootingModelProvider.
         */
        private BtTroubleshootingPresenter btTroubleshootingPresenter() {
            return new BtTroubleshootingPresenter((ReaderConfigurationModel) readerConfigurationModelProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), (CardReaderHelper) cardReaderHelperProvider.get(), (Analytics) bindAnalyticsProvider.get(), (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get(), (BtTroubleshootingModel) btTroubleshootingModelProvider.get(), (EventBusWrapper) eventBusWrapperProvider.get());
        }

        @CanIgnoreReturnValue
        private CardReaderPageActivity injectCardReaderPageActivity(CardReaderPageActivity instance) {
            CardReaderPageActivity_MembersInjector.injectReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            // The view model factory built here creates three CardReaderTileHelper objects, as
            // traced at cardReaderPageViewModelFactory().
            CardReaderPageActivity_MembersInjector.injectViewModelFactory(instance, cardReaderPageViewModelFactory());
            CardReaderPageActivity_MembersInjector.injectFeatureSettingsHandler(instance, featureSettingsUpdateHandler());
            CardReaderPageActivity_MembersInjector.injectGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
            CardReaderPageActivity_MembersInjector.injectPermissionUtils(instance, (PermissionUtils) bindPermissionUtilsProvider.get());
            CardReaderPageActivity_MembersInjector.injectEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        private FeatureSettingsUpdateHandler featureSettingsUpdateHandler() {
            // New per call; ReaderConfigurationModel and rpcReaderManager come from their fields.
            return new FeatureSettingsUpdateHandler((ReaderConfigurationModel) readerConfigurationModelProvider.get(), (rpcReaderManager) rpcReaderManagerProvider.get());
        }

        private GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase() {
            // New per call, each with a new SoloUsbIdentifier; CardReaderPageActivity,
            // PaymentSettingsFragment and ReadCardFragment are the callers.
            return new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
        }

        private SoloUsbIdentifier soloUsbIdentifier() {
            // New per call, each with its own FeatureUtils; one CardReaderPresenter alone creates
            // six of these, as traced at cardReaderPresenter().
            return new SoloUsbIdentifier((Context) provideContextProvider.get(), (UsbManager) provideUsbManagerProvider.get(), featureUtils());
        }

        private FeatureUtils featureUtils() {
            // Builds two distinct FeatureFlagProvider objects per call: one inside
            // featureFlagPreferenceManager() and one passed directly, both over the same
            // ConfigProvider.
            return new FeatureUtils(featureFlagPreferenceManager(), featureFlagProvider());
        }

        private FeatureFlagPreferenceManager featureFlagPreferenceManager() {
            return new FeatureFlagPreferenceManager(sharedPreferences(), featureFlagProvider());
        }

        /**
         * Calls the common module's static provideSharedPreferences with the raw context on every
         * use; IdentityPreferencesManager (case 3), ReaderPreferencesManager (case 24) and every
         * FeatureFlagPreferenceManager go through here.
         */
        private SharedPreferences sharedPreferences() {
            return HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory.provideSharedPreferences(context);
        }

        private FeatureFlagProvider featureFlagProvider() {
            return new FeatureFlagProvider((ConfigProvider) bindConfigProvider.get());
        }

        /**
         * Traced once, this call builds three CardReaderTileHelper objects: one passed directly,
         * one inside cardReaderTileMapper() and one inside toggleHeaderMapper(). Each helper
         * builds its own BluetoothHelper and CardReaderFirmwareUpdateController, and each
         * controller builds two NetworkUtils, so one factory yields six NetworkUtils.
         */
        private CardReaderPageViewModel.CardReaderPageViewModelFactory cardReaderPageViewModelFactory() {
            return new CardReaderPageViewModel.CardReaderPageViewModelFactory((ReaderConfigurationModel) readerConfigurationModelProvider.get(), cardReaderTileMapper(), merchantActivationCodeMapper(), toggleHeaderMapper(), (ReaderCoreManager) readerCoreManagerProvider.get(), cardReaderTileHelper(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), new GetNextTroubleshootingStepUseCase());
        }

        private CardReaderTileMapper cardReaderTileMapper() {
            return new CardReaderTileMapper((Context) provideContextProvider.get(), cardReaderTileHelper(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
        }

        private CardReaderTileHelper cardReaderTileHelper() {
            // New per call; among its eight arguments the BluetoothHelper, firmware update
            // controller, GetCardReaderPageIconUseCase and marketing name use case are new
            // objects.
            return new CardReaderTileHelper((ReaderCoreManager) readerCoreManagerProvider.get(), bluetoothHelper(), (IdentityModel) identityModelProvider.get(), (CardReaderHelper) cardReaderHelperProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), cardReaderFirmwareUpdateController(), new GetCardReaderPageIconUseCase(), getReaderMarketingNameUseCase());
        }

        private BluetoothHelper bluetoothHelper() {
            // New per call over the Context and ConfigProvider fields; ReaderCoreManager, the
            // setup activity, tile helpers, presenters and Bluetooth fragments each get their own.
            return new BluetoothHelper((Context) provideContextProvider.get(), (ConfigProvider) bindConfigProvider.get());
        }

        private CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController() {
            // Ten arguments; networkUtils() is called directly and again inside
            // firmwareDownloadController(), so every controller holds two separate NetworkUtils,
            // plus a new ReaderFirmwareUpdateTracking.
            return new CardReaderFirmwareUpdateController((ReaderQualityIndicatorEventHandler) readerQualityIndicatorEventHandlerProvider.get(), (CardReaderHelper) cardReaderHelperProvider.get(), (ReaderCoreManager) readerCoreManagerProvider.get(), (rpcReaderManager) rpcReaderManagerProvider.get(), networkUtils(), firmwareDownloadController(), (EventBusWrapper) eventBusWrapperProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), readerFirmwareUpdateTracking(), (RemoteConfig) bindRemoteConfigProvider.get());
        }

        private NetworkUtils networkUtils() {
            // New per call; pairs the EndpointResolver (case 44) with the OkHttpClient (case 16).
            return new NetworkUtils((EndpointResolver) endpointResolverProvider.get(), (OkHttpClient) provideOkHttpClientProvider.get());
        }

        private FirmwareDownloadController firmwareDownloadController() {
            return new FirmwareDownloadController(networkUtils());
        }

        private ToggleHeaderMapper toggleHeaderMapper() {
            // New per call, and each one builds yet another CardReaderTileHelper.
            return new ToggleHeaderMapper((Context) provideContextProvider.get(), cardReaderTileHelper(), (ReaderConfigurationModel) readerConfigurationModelProvider.get());
        }

        private MerchantActivationCodeMapper merchantActivationCodeMapper() {
            return new MerchantActivationCodeMapper((Context) provideContextProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
        }

        private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
            // New per call over the IdentityModel; the troubleshooting fragments and tile helpers
            // each get their own.
            return new GetReaderMarketingNameUseCase((IdentityModel) identityModelProvider.get());
        }

        @CanIgnoreReturnValue
        private CardReaderPaymentAPIDrivenPageActivity injectCardReaderPaymentAPIDrivenPageActivity(
            CardReaderPaymentAPIDrivenPageActivity instance) {
            // Sets fourteen members; ReaderAffiliateHelper and
            // TransactionStatusScreenMigrationHelper are new, and the first call builds
            // CardReaderPaymentFlowController (case 45) with its rpcReaderManager chain.
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCardReaderPaymentFlowController(instance, (CardReaderPaymentFlowController) cardReaderPaymentFlowControllerProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMLocationManager(instance, (LocationManager) provideLocationManagerProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMIdentityModel(instance, (IdentityModel) identityModelProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMPermissionUtils(instance, (PermissionUtils) bindPermissionUtilsProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMRpcReaderManager(instance, (rpcReaderManager) rpcReaderManagerProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTipOnCardReaderHelper(instance, (TipOnCardReaderHelper) tipOnCardReaderHelperProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTransactionStatusScreenMigrationHelper(instance, transactionStatusScreenMigrationHelper());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTxResultApi(instance, (TxResultApi) txResultApiProvider.get());
            CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            return instance;
        }

        private TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper() {
            // New per call; TxResultApi comes from its field, while the feature flag and success
            // screen factory are new.
            return new TransactionStatusScreenMigrationHelper((TxResultApi) txResultApiProvider.get(), transactionStatusScreenFeatureFlag(), transactionSuccessScreenFactory());
        }

        private TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag() {
            // New per call; a new FeatureUtils plus remote config, Gson, UserDetailsProvider (case
            // 47) and config from their fields.
            return new TransactionStatusScreenFeatureFlag((RemoteConfig) bindRemoteConfigProvider.get(), featureUtils(), (Gson) provideGsonProvider.get(), (UserDetailsProvider) provideUserDetailsProvider.get(), (ConfigProvider) bindConfigProvider.get());
        }

        private TransactionSuccessScreenFactory transactionSuccessScreenFactory() {
            return new TransactionSuccessScreenFactory((TxResultApi) txResultApiProvider.get());
        }

        @CanIgnoreReturnValue
        private CardReaderPaymentFragment injectCardReaderPaymentFragment(
            CardReaderPaymentFragment instance) {
            // Sets only the three base members; the same three calls open the injectors for
            // ApplicationSelection, ListSelection, ReadCard, TxFailed, TxSuccess and Signature
            // fragments.
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private ApplicationSelectionFragment injectApplicationSelectionFragment(
            ApplicationSelectionFragment instance) {
            // The CardReaderPaymentFragment injector accepts this fragment, so the base trio is
            // set first; the fragment's own injector then sets its event bus member again from the
            // same field.
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            ApplicationSelectionFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private CardReaderSetupActivity injectCardReaderSetupActivity(
            CardReaderSetupActivity instance) {
            // Sets eighteen members; BluetoothHelper, the firmware update controller, the
            // BtTroubleshootingPresenter, SoloUsbIdentifier, ReaderOSUtils and FirmwareUpdateUtil
            // are new objects, the rest come from fields.
            CardReaderSetupActivity_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
            CardReaderSetupActivity_MembersInjector.injectMBluetoothStateChangeHelper(instance, (BluetoothStateChangeHelper) bluetoothStateChangeHelperProvider.get());
            // The first get() builds CardReaderSetupController (case 49), which also builds the
            // Bluetooth discovery controller (case 50) and a new UsbDiscoveryController.
            CardReaderSetupActivity_MembersInjector.injectMSetupController(instance, (CardReaderSetupController) cardReaderSetupControllerProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMGarneTecFirmwareUpdateController(instance, cardReaderFirmwareUpdateController());
            CardReaderSetupActivity_MembersInjector.injectMAnalyticsTracker(instance, (Analytics) bindAnalyticsProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMCardReaderMetricsHelper(instance, (CardReaderMetricsHelper) cardReaderMetricsHelperProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMCardReaderHelper(instance, (CardReaderHelper) cardReaderHelperProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
            CardReaderSetupActivity_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMPermissionUtils(instance, (PermissionUtils) bindPermissionUtilsProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMSoloUsbIdentifier(instance, soloUsbIdentifier());
            CardReaderSetupActivity_MembersInjector.injectMReaderOSUtils(instance, readerOSUtils());
            CardReaderSetupActivity_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMReaderCoreManager(instance, (ReaderCoreManager) readerCoreManagerProvider.get());
            CardReaderSetupActivity_MembersInjector.injectMFirmwareUpdateUtil(instance, firmwareUpdateUtil());
            return instance;
        }

        private ReaderOSUtils readerOSUtils() {
            // New per call over ReaderConfigurationModel; AffiliateModel (case 4), the setup
            // activity and several GarneTec and Bt fragments each get their own.
            return new ReaderOSUtils((ReaderConfigurationModel) readerConfigurationModelProvider.get());
        }

        private FirmwareUpdateUtil firmwareUpdateUtil() {
            // New per call; reads CardReaderHelper and remote config from their fields.
            return new FirmwareUpdateUtil((CardReaderHelper) cardReaderHelperProvider.get(), (RemoteConfig) bindRemoteConfigProvider.get());
        }

        @CanIgnoreReturnValue
        private ListSelectionFragment injectListSelectionFragment(ListSelectionFragment instance) {
            // After the base trio, ListSelectionFragment's own injector sets observability,
            // location and its event bus member, so the event bus is written twice from the same
            // field.
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            ListSelectionFragment_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            ListSelectionFragment_MembersInjector.injectMLocationManager(instance, (LocationManager) provideLocationManagerProvider.get());
            ListSelectionFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private PaymentSettingsFragment injectPaymentSettingsFragment(
            PaymentSettingsFragment instance) {
            // Sets six members; only GetCardReaderSetupActivityIntentUseCase is new, the rest come
            // from fields.
            PaymentSettingsFragment_MembersInjector.injectMReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            PaymentSettingsFragment_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            PaymentSettingsFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
            PaymentSettingsFragment_MembersInjector.injectMReaderCoreManager(instance, (ReaderCoreManager) readerCoreManagerProvider.get());
            PaymentSettingsFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            PaymentSettingsFragment_MembersInjector.injectMRpcReaderManager(instance, (rpcReaderManager) rpcReaderManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private GarneTecBtMoreHelpFragment injectGarneTecBtMoreHelpFragment(
            GarneTecBtMoreHelpFragment instance) {
            // ReaderOSUtils is new per call; configuration and preferences come from their fields.
            GarneTecBtMoreHelpFragment_MembersInjector.injectMReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            GarneTecBtMoreHelpFragment_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            GarneTecBtMoreHelpFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
            return instance;
        }

        @CanIgnoreReturnValue
        private GarneTecBtToggleFragment injectGarneTecBtToggleFragment(GarneTecBtToggleFragment instance) {
            // The BtTroubleshootingFragment injector accepts this fragment, so its three base
            // members, including a new presenter, are set before the GarneTec-specific Bluetooth
            // and configuration members.
            BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
            BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            GarneTecBtToggleFragment_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
            GarneTecBtToggleFragment_MembersInjector.injectMBluetoothStateChangeHelper(instance, (BluetoothStateChangeHelper) bluetoothStateChangeHelperProvider.get());
            GarneTecBtToggleFragment_MembersInjector.injectMReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private GarneTecErrorFragment injectGarneTecErrorFragment(GarneTecErrorFragment instance) {
            // Two members only: configuration model from its field and a new ReaderOSUtils.
            GarneTecErrorFragment_MembersInjector.injectMReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            GarneTecErrorFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
            return instance;
        }

        @CanIgnoreReturnValue
        private GarneTecFirmwareUploadFailedFragment injectGarneTecFirmwareUploadFailedFragment(
            GarneTecFirmwareUploadFailedFragment instance) {
            // Sets only the preferences manager; the upload failed screen receives no event bus
            // wrapper here.
            GarneTecFirmwareUploadFailedFragment_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private GarneTecFirmwareUploadOngoingFragment injectGarneTecFirmwareUploadOngoingFragment(
            GarneTecFirmwareUploadOngoingFragment instance) {
            // Sets preferences and the event bus wrapper, both from their fields.
            GarneTecFirmwareUploadOngoingFragment_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            GarneTecFirmwareUploadOngoingFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private GarneTecOverlayPageFragment injectGarneTecOverlayPageFragment(
            GarneTecOverlayPageFragment instance) {
            // Observability and event bus wrapper, both from their fields.
            GarneTecOverlayPageFragment_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            GarneTecOverlayPageFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * The GarneTecBluetoothDiscoveryFragment injector accepts this fragment, so its event bus
         * field is set before the setup controller.
         */
        @CanIgnoreReturnValue
        private GarneTecSelectBtSmartDiscoveryFragment injectGarneTecSelectBtSmartDiscoveryFragment(
            GarneTecSelectBtSmartDiscoveryFragment instance) {
            GarneTecBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            // The first get() here may build CardReaderSetupController (case 49) together with its
            // discovery controller, ReaderCoreManager, location manager and firmware update
            // tracking.
            GarneTecSelectBtSmartDiscoveryFragment_MembersInjector.injectMSetupController(instance, (CardReaderSetupController) cardReaderSetupControllerProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private GarneTecBluetoothDiscoveryFragment injectGarneTecBluetoothDiscoveryFragment(
            GarneTecBluetoothDiscoveryFragment instance) {
            // Sets only the event bus wrapper, the same member the selection fragment receives
            // before its setup controller.
            GarneTecBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private ReadCardFragment injectReadCardFragment(ReadCardFragment instance) {
            // Sets thirteen members; affiliate model and event bus wrapper are each written twice,
            // once by the base injector and once by ReadCardFragment's own, both times from the
            // same fields. cardReaderPresenter() is by far the costliest call here.
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            ReadCardFragment_MembersInjector.injectMImageLoader(instance, (d_2) provideImageLoaderProvider.get());
            ReadCardFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            ReadCardFragment_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
            ReadCardFragment_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            ReadCardFragment_MembersInjector.injectMCardReaderHelper(instance, (CardReaderHelper) cardReaderHelperProvider.get());
            ReadCardFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
            ReadCardFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
            ReadCardFragment_MembersInjector.injectMPermissionUtils(instance, (PermissionUtils) bindPermissionUtilsProvider.get());
            ReadCardFragment_MembersInjector.injectMCardReaderPresenter(instance, cardReaderPresenter());
            ReadCardFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        private CardReaderPresenter cardReaderPresenter() {
            // Passes twenty-two arguments to CardReaderPresenter_Factory.newInstance, then hands
            // the result to injectCardReaderPresenter, which sets members again with fresh helper
            // objects. Counting SoloUsbIdentifier: usbDiscoveryController() builds two and one is
            // passed directly, giving three for the constructor, and member injection repeats the
            // same three, so one presenter creates six.
            return injectCardReaderPresenter(CardReaderPresenter_Factory.newInstance(bluetoothHelper(), (CardReaderBTSmartDiscoveryController) cardReaderBTSmartDiscoveryControllerProvider.get(), (EmvCardReaderController) emvCardReaderControllerProvider.get(), (CardReaderPaymentFlowController) cardReaderPaymentFlowControllerProvider.get(), (PaymentController) paymentControllerProvider.get(), (ReaderCoreManager) readerCoreManagerProvider.get(), cardReaderFirmwareUpdateController(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get(), (Analytics) bindAnalyticsProvider.get(), (CardReaderMetricsHelper) cardReaderMetricsHelperProvider.get(), readerCheckoutTracking(), (CardReaderHelper) cardReaderHelperProvider.get(), (LocationManager) provideLocationManagerProvider.get(), (ConfigProvider) bindConfigProvider.get(), (TipOnCardReaderHelper) tipOnCardReaderHelperProvider.get(), (ReaderQualityIndicatorEventHandler) readerQualityIndicatorEventHandlerProvider.get(), (IdentityModel) identityModelProvider.get(), usbDiscoveryController(), (EventBusWrapper) eventBusWrapperProvider.get(), new GetNextTroubleshootingStepUseCase(), soloUsbIdentifier()));
        }

        private ReaderCheckoutTracking readerCheckoutTracking() {
            // New per call; both cardReaderPresenter() and injectCardReaderPresenter() call it, so
            // the constructor and the member injector receive different tracking objects.
            return new ReaderCheckoutTracking((Analytics) bindAnalyticsProvider.get(), (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get(), (ConfigProvider) bindConfigProvider.get(), (IdentityModel) identityModelProvider.get(), (ReaderCoreManager) readerCoreManagerProvider.get(), (CardReaderHelper) cardReaderHelperProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
        }

        @CanIgnoreReturnValue
        private CardReaderPresenter injectCardReaderPresenter(CardReaderPresenter instance) {
            CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
            CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance, (CardReaderBTSmartDiscoveryController) cardReaderBTSmartDiscoveryControllerProvider.get());
            CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance, (EmvCardReaderController) emvCardReaderControllerProvider.get());
            CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance, (CardReaderPaymentFlowController) cardReaderPaymentFlowControllerProvider.get());
            CardReaderPresenter_MembersInjector.injectMPaymentController(instance, (PaymentController) paymentControllerProvider.get());
            CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance, (ReaderCoreManager) readerCoreManagerProvider.get());
            CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(instance, cardReaderFirmwareUpdateController());
            CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            CardReaderPresenter_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            CardReaderPresenter_MembersInjector.injectMRemoteConfig(instance, (RemoteConfig) bindRemoteConfigProvider.get());
            CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(instance, (Analytics) bindAnalyticsProvider.get());
            CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(instance, (CardReaderMetricsHelper) cardReaderMetricsHelperProvider.get());
            CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(instance, readerCheckoutTracking());
            CardReaderPresenter_MembersInjector.injectMCardReaderHelper(instance, (CardReaderHelper) cardReaderHelperProvider.get());
            CardReaderPresenter_MembersInjector.injectMLocationManager(instance, (LocationManager) provideLocationManagerProvider.get());
            CardReaderPresenter_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(instance, (TipOnCardReaderHelper) tipOnCardReaderHelperProvider.get());
            CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(instance, (ReaderQualityIndicatorEventHandler) readerQualityIndicatorEventHandlerProvider.get());
            CardReaderPresenter_MembersInjector.injectMIdentityModel(instance, (IdentityModel) identityModelProvider.get());
            CardReaderPresenter_MembersInjector.injectMUsbDiscoveryController(instance, usbDiscoveryController());
            CardReaderPresenter_MembersInjector.injectMSoloUsbIdentifier(instance, soloUsbIdentifier());
            CardReaderPresenter_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        private UsbDiscoveryController usbDiscoveryController() {
            // New per call, with a new ReaderOSUtils, CoroutinesDispatcherProvider and two
            // separate SoloUsbIdentifier objects, one direct and one inside
            // checkUsbPermissionsUseCase().
            return new UsbDiscoveryController((Context) provideContextProvider.get(), (UsbManager) provideUsbManagerProvider.get(), (EventBusWrapper) eventBusWrapperProvider.get(), readerOSUtils(), soloUsbIdentifier(), checkUsbPermissionsUseCase(), new CoroutinesDispatcherProvider());
        }

        private CheckUsbPermissionsUseCase checkUsbPermissionsUseCase() {
            // New per call with its own SoloUsbIdentifier over the Context provider.
            return new CheckUsbPermissionsUseCase((Context) provideContextProvider.get(), soloUsbIdentifier());
        }

        @CanIgnoreReturnValue
        private ReaderNotFoundFragment injectReaderNotFoundFragment(ReaderNotFoundFragment instance) {
            // The UI model use case has no constructor arguments and is created new; the marketing
            // name use case is new as well.
            ReaderNotFoundFragment_MembersInjector.injectGetReaderNotFoundUiModelUseCase(instance, new GetReaderNotFoundUiModelUseCase());
            ReaderNotFoundFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
            return instance;
        }

        @CanIgnoreReturnValue
        private ReaderSelectionFragment injectReaderSelectionFragment(ReaderSelectionFragment instance) {
            ReaderSelectionFragment_MembersInjector.injectGetReaderSelectionIconUseCase(instance, new GetReaderSelectionIconUseCase());
            ReaderSelectionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
            // All three use cases are new per call; the troubleshot reader array use case reads
            // IdentityModel.
            ReaderSelectionFragment_MembersInjector.injectGetTroubleshootedReaderArrayByCountryUseCase(instance, getTroubleshootedReaderArrayByCountryUseCase());
            return instance;
        }

        private GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase() {
            // New per call over the IdentityModel field.
            return new GetTroubleshootedReaderArrayByCountryUseCase((IdentityModel) identityModelProvider.get());
        }

        @CanIgnoreReturnValue
        private StopAutoReceiptsNotificationModal injectStopAutoReceiptsNotificationModal(
            StopAutoReceiptsNotificationModal instance) {
            // Analytics and event bus wrapper, both from their fields.
            StopAutoReceiptsNotificationModal_MembersInjector.injectAnalytics(instance, (Analytics) bindAnalyticsProvider.get());
            StopAutoReceiptsNotificationModal_MembersInjector.injectEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private SumUpBtSmartScanner injectSumUpBtSmartScanner(SumUpBtSmartScanner instance) {
            // Three members from fields: Bluetooth state helper (case 48), observability and
            // analytics.
            SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(instance, (BluetoothStateChangeHelper) bluetoothStateChangeHelperProvider.get());
            SumUpBtSmartScanner_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(instance, (Analytics) bindAnalyticsProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private TxFailedFragment injectTxFailedFragment(TxFailedFragment instance) {
            // Sets fourteen members; config, affiliate model and event bus wrapper are each
            // written twice from the same fields, while the login toggle and ReceiptPresenter are
            // new objects.
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            TxFailedFragment_MembersInjector.injectMImageLoader(instance, (d_2) provideImageLoaderProvider.get());
            TxFailedFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            TxFailedFragment_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
            TxFailedFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            TxFailedFragment_MembersInjector.injectMLoginIntentProvider(instance, (LoginIntentProvider) loginIntentProvider.get());
            TxFailedFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            TxFailedFragment_MembersInjector.injectMReceiptPresenter(instance, receiptPresenter());
            TxFailedFragment_MembersInjector.injectMPermissionUtils(instance, (PermissionUtils) bindPermissionUtilsProvider.get());
            return instance;
        }

        private ReceiptPresenter receiptPresenter() {
            // New per call, so TxFailedFragment and TxSuccessFragment hold separate presenters;
            // the first call builds AutoReceiptFeatureFlag (case 55), which in turn needs
            // UserDetailsProvider (case 47) and IdentityModel.
            return new ReceiptPresenter((AffiliateModel) affiliateModelProvider.get(), (IdentityModel) identityModelProvider.get(), (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get(), (AutoReceiptFeatureFlag) autoReceiptFeatureFlagProvider.get(), (Analytics) bindAnalyticsProvider.get(), (ConfigProvider) bindConfigProvider.get(), (EventBusWrapper) eventBusWrapperProvider.get(), (ReceiptPrintingHelperApi) bindReceiptPrinterInterfaceProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
        }

        @CanIgnoreReturnValue
        private TxSuccessFragment injectTxSuccessFragment(TxSuccessFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            // After the base trio, TxSuccessFragment's own injector sets ten more members,
            // including a new ReceiptPresenter and a new CoroutinesDispatcherProvider.
            TxSuccessFragment_MembersInjector.injectImageLoader(instance, (d_2) provideImageLoaderProvider.get());
            TxSuccessFragment_MembersInjector.injectAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            TxSuccessFragment_MembersInjector.injectPermissionUtils(instance, (PermissionUtils) bindPermissionUtilsProvider.get());
            TxSuccessFragment_MembersInjector.injectAnalytics(instance, (Analytics) bindAnalyticsProvider.get());
            TxSuccessFragment_MembersInjector.injectConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            TxSuccessFragment_MembersInjector.injectEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            TxSuccessFragment_MembersInjector.injectReceiptPresenter(instance, receiptPresenter());
            TxSuccessFragment_MembersInjector.injectCoroutinesDispatcherProvider(instance, new CoroutinesDispatcherProvider());
            return instance;
        }

        @CanIgnoreReturnValue
        private BtTroubleshootingFragment injectBtTroubleshootingFragment(
            BtTroubleshootingFragment instance) {
            // The same three members also start the GarneTecBtToggleFragment and
            // BtResetHomeFragment injectors; the presenter is new per call.
            BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
            BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private BtResetHomeFragment injectBtResetHomeFragment(BtResetHomeFragment instance) {
            BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
            BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
            BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, (ReaderObservabilityAdapterApi) bindReaderObservabilityAdapterStubProvider.get());
            // After the three base members, adds the configuration model from its field and a new
            // ReaderOSUtils.
            BtResetHomeFragment_MembersInjector.injectMReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            BtResetHomeFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
            return instance;
        }

        @CanIgnoreReturnValue
        private ListSelectionAdapter.ViewHolder injectViewHolder(ListSelectionAdapter.ViewHolder instance) {
            // Only the image loader is set, from provideImageLoaderProvider (case 52).
            ListSelectionAdapter_ViewHolder_MembersInjector.injectMImageLoader(instance, (d_2) provideImageLoaderProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private PaymentSettingAdapter injectPaymentSettingAdapter(PaymentSettingAdapter instance) {
            // Only the image loader is set; the first call builds it from the Context and
            // OkHttpClient.
            PaymentSettingAdapter_MembersInjector.injectMImageLoader(instance, (d_2) provideImageLoaderProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            // After the base trio, sets ReaderCoreManager, the image loader and configuration
            // model, then its own event bus member, which duplicates the base one.
            SignatureFragment_MembersInjector.injectMReaderCoreManager(instance, (ReaderCoreManager) readerCoreManagerProvider.get());
            SignatureFragment_MembersInjector.injectMImageLoader(instance, (d_2) provideImageLoaderProvider.get());
            SignatureFragment_MembersInjector.injectMReaderConfigurationModel(instance, (ReaderConfigurationModel) readerConfigurationModelProvider.get());
            SignatureFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) eventBusWrapperProvider.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private BluetoothResetInstructionsFragment injectBluetoothResetInstructionsFragment(
            BluetoothResetInstructionsFragment instance) {
            // WebUtil, the marketing name use case and the support URL use case are new; config
            // comes from its field under the injector name injectAppConfigProvider.
            BluetoothResetInstructionsFragment_MembersInjector.injectWebUtil(instance, webUtil());
            BluetoothResetInstructionsFragment_MembersInjector.injectAppConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            BluetoothResetInstructionsFragment_MembersInjector.injectGetBluetoothResetInstructionsUiModelUseCase(instance, new GetBluetoothResetInstructionsUiModelUseCase());
            BluetoothResetInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
            BluetoothResetInstructionsFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
            return instance;
        }

        private WebUtil webUtil() {
            // Each call builds three objects: a WebUtil, a UrlUtils and an OSUtils.
            return new WebUtil(urlUtils());
        }

        private GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase() {
            // New per call over the IdentityModel; each Bluetooth instructions and connection
            // failure fragment gets its own.
            return new GetBaseSupportUrlByCountryUseCase((IdentityModel) identityModelProvider.get());
        }

        @CanIgnoreReturnValue
        private BluetoothSetupInstructionsFragment injectBluetoothSetupInstructionsFragment(
            BluetoothSetupInstructionsFragment instance) {
            // Same pattern as the reset instructions fragment, minus the marketing name use case.
            BluetoothSetupInstructionsFragment_MembersInjector.injectWebUtil(instance, webUtil());
            BluetoothSetupInstructionsFragment_MembersInjector.injectAppConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            BluetoothSetupInstructionsFragment_MembersInjector.injectGetBluetoothSetupInstructionsUiModelUseCase(instance, new GetBluetoothSetupInstructionsUiModelUseCase());
            BluetoothSetupInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
            return instance;
        }

        @CanIgnoreReturnValue
        private BtConnectionFailureFragment injectBtConnectionFailureFragment(
            BtConnectionFailureFragment instance) {
            // Sets six members; WebUtil and all four use cases are new objects, config comes from
            // its field.
            BtConnectionFailureFragment_MembersInjector.injectWebUtil(instance, webUtil());
            BtConnectionFailureFragment_MembersInjector.injectConfigProvider(instance, (ConfigProvider) bindConfigProvider.get());
            BtConnectionFailureFragment_MembersInjector.injectGetBtConnectionFailureUiModelUseCase(instance, new GetBtConnectionFailureUiModelUseCase());
            BtConnectionFailureFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
            BtConnectionFailureFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
            BtConnectionFailureFragment_MembersInjector.injectGetMobileDeviceTypeUseCase(instance, getMobileDeviceTypeUseCase());
            return instance;
        }

        private GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase() {
            // New per call over the ConfigProvider field.
            return new GetMobileDeviceTypeUseCase((ConfigProvider) bindConfigProvider.get());
        }

        @CanIgnoreReturnValue
        private BtResetOptionFragment injectBtResetOptionFragment(BtResetOptionFragment instance) {
            // Sets five members; ToggleBluetoothUseCase and the directly passed BluetoothHelper
            // each come with their own BluetoothHelper, so this fragment ends up with two.
            BtResetOptionFragment_MembersInjector.injectGetBtResetOptionUiModelUseCase(instance, new GetBtResetOptionUiModelUseCase());
            BtResetOptionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
            BtResetOptionFragment_MembersInjector.injectToggleBluetoothUseCase(instance, toggleBluetoothUseCase());
            BtResetOptionFragment_MembersInjector.injectBluetoothHelper(instance, bluetoothHelper());
            BtResetOptionFragment_MembersInjector.injectBluetoothStateChangeHelper(instance, (BluetoothStateChangeHelper) bluetoothStateChangeHelperProvider.get());
            return instance;
        }

        private ToggleBluetoothUseCase toggleBluetoothUseCase() {
            // New per call, wrapping a new BluetoothHelper.
            return new ToggleBluetoothUseCase(bluetoothHelper());
        }

        /**
         * One class serves every binding: the int id picks which object get() builds, and the
         * component reference lets each case read other fields or call the component's factory
         * methods. It keeps no cache, so each get() on a bare SwitchingProvider runs its case
         * again; any sharing comes from the field that wraps it.
         */
        public static final class SwitchingProvider<T> implements a_2 {

            /**
             * The id is not checked here; an id with no matching case fails only when get() is
             * called.
             */
            public SwitchingProvider(ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl,
                int id) {
                this.readerSDKSingletonComponentImpl = readerSDKSingletonComponentImpl;
                this.id = id;
            }

            private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl;

            private final int id;

            /**
             * The (T) casts are unchecked, which is why the warning is suppressed; the real type
             * check happens at the caller's cast. If remoteConfigurationStubProvider were given id
             * 8 instead of 7, get() would return a Gson and the caller's (RemoteConfig) cast would
             * throw ClassCastException.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Cases run only after the component's constructor has finished, so every field
                // they read is already assigned; a case that reads a field may itself trigger that
                // field's case.
                switch (id) {
                    // Builds IdentityModel from a new login toggle, the auth request provider,
                    // identity preferences and a new DeviceUuidFactory over the raw context.
                    case 0:
                        // com.fenvevo.merchant.reader.identitylib.models.IdentityModel
                        return (T) new IdentityModel(
                            readerSDKSingletonComponentImpl.identityAuthLoginToggle(), (AuthRequestProvider) readerSDKSingletonComponentImpl.bindAuthRequestProvider.get(), (IdentityPreferencesManager) readerSDKSingletonComponentImpl.identityPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.deviceUuidFactory());
                    case 1:
                        // com.fenvevo.base.common.config.AppConfigProvider
                        return (T) new AppConfigProvider((BuildConfiguration) readerSDKSingletonComponentImpl.provideBuildConfigurationProvider.get());
                    // No dependencies; the static factory builds the BuildConfiguration that
                    // AppConfigProvider wraps.
                    case 2:
                        // com.fenvevo.base.common.config.BuildConfiguration
                        return (T) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory.provideBuildConfiguration();
                    case 3:
                        // com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
                        return (T) new IdentityPreferencesManager(readerSDKSingletonComponentImpl.sharedPreferences());
                    // AffiliateModel gets a new ReaderOSUtils, so building it also resolves
                    // ReaderConfigurationModel (case 5).
                    case 4:
                        // com.fenvevo.merchant.reader.models.AffiliateModel
                        return (T) new AffiliateModel(readerSDKSingletonComponentImpl.readerOSUtils());
                    case 5:
                        // com.fenvevo.merchant.reader.models.ReaderConfigurationModel
                        return (T) new ReaderConfigurationModel();
                    // The only place provideContextProvider's value comes from; it passes the raw
                    // context field to the common module.
                    case 6:
                        // android.content.Context
                        return (T) HiltBaseCommonModule_Companion_ProvideContextFactory.provideContext(readerSDKSingletonComponentImpl.context);
                    case 7:
                        // com.fenvevo.analyticskit.RemoteConfig
                        return (T) RemoteConfigurationStub_Factory.newInstance();
                    case 8:
                        // com.google.gson.Gson
                        return (T) HiltBaseSerializationModule_Companion_ProvideGsonFactory.provideGson();
                    case 9:
                        // auth.AuthRequestProvider
                        return (T) new StubAuthRequestProvider();
                    // bindTokenProvider is passed as a provider, not resolved, so no token
                    // provider is built here; the manager also receives a new login toggle,
                    // IdentityModel, the JSON-RPC client and LoginIntentProvider.
                    case 10:
                        // com.fenvevo.merchant.reader.network.rpcReaderManager
                        return (T) rpcReaderManager_Factory.newInstance(readerSDKSingletonComponentImpl.identityAuthLoginToggle(), (IdentityModel) readerSDKSingletonComponentImpl.identityModelProvider.get(), readerSDKSingletonComponentImpl.bindTokenProvider, (JsonRpcReaderClient) readerSDKSingletonComponentImpl.provideJsonRpcHttpReaderClientProvider.get(), (LoginIntentProvider) readerSDKSingletonComponentImpl.loginIntentProvider.get());
                    case 11:
                        // token.TokenProvider
                        return (T) new StubTokenProvider();
                    // Resolves six fields; the OkHttpClient and DeviceInformation among them may
                    // build their own chains if this is their first use.
                    case 12:
                        // com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
                        return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory.provideJsonRpcHttpReaderClient((Analytics) readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), (ReaderObservabilityAdapterApi) readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), (JsonRpcLogger) readerSDKSingletonComponentImpl.bindJsonRpcLoggerStubProvider.get(), (OkHttpClient) readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), (DeviceInformation) readerSDKSingletonComponentImpl.provideDeviceInformationProvider.get(), (EnvironmentHandler) readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());
                    case 13:
                        // com.fenvevo.analyticskit.Analytics
                        return (T) new AnalyticsTrackerStub();
                    case 14:
                        // com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
                        return (T) new ReaderObservabilityAdapterStub();
                    case 15:
                        // com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
                        return (T) new JsonRpcLoggerStub();
                    // Builds a new BypassSSLHelper, whose FeatureUtils reads sharedPreferences(),
                    // and a new OtelOkhttpFactoryStub each time this case runs.
                    case 16:
                        // ed.x
                        return (T) HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory.provideOkHttpClient(readerSDKSingletonComponentImpl.bypassSSLHelper(), new OtelOkhttpFactoryStub(), (ConfigProvider) readerSDKSingletonComponentImpl.bindConfigProvider.get());
                    // Reads the raw context field directly, together with IdentityModel from its
                    // field.
                    case 17:
                        // com.fenvevo.base.common.config.model.DeviceInformation
                        return (T) HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory.provideDeviceInformation(readerSDKSingletonComponentImpl.context, (IdentityModel) readerSDKSingletonComponentImpl.identityModelProvider.get());
                    // EnvironmentProvider receives a new EnvironmentStorage over a new
                    // PreferenceStorageBuilder, plus the Context and ConfigProvider fields.
                    case 18:
                        // com.fenvevo.base.common.environment.EnvironmentHandler
                        return (T) new EnvironmentProvider((Context) readerSDKSingletonComponentImpl.provideContextProvider.get(), (ConfigProvider) readerSDKSingletonComponentImpl.bindConfigProvider.get(), readerSDKSingletonComponentImpl.environmentStorage());
                    // Gets a new login toggle; auth request and affiliate model come from their
                    // fields.
                    case 19:
                        // com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider
                        return (T) new LoginIntentProvider(readerSDKSingletonComponentImpl.identityAuthLoginToggle(), (AuthRequestProvider) readerSDKSingletonComponentImpl.bindAuthRequestProvider.get(), (AffiliateModel) readerSDKSingletonComponentImpl.affiliateModelProvider.get());
                    case 20:
                        // com.fenvevo.merchant.reader.api.ReaderAffiliateHelper
                        return (T) new ReaderAffiliateHelper((ConfigProvider) readerSDKSingletonComponentImpl.bindConfigProvider.get(), (AffiliateModel) readerSDKSingletonComponentImpl.affiliateModelProvider.get());
                    // Wraps the EventBus from provideEventBusProvider; this is the only wrapper
                    // construction in the component.
                    case 21:
                        // com.fenvevo.base.common.eventbus.EventBusWrapper
                        return (T) new EventBusWrapper((EventBus) readerSDKSingletonComponentImpl.provideEventBusProvider.get());
                    case 22:
                        // org.greenrobot.eventbus.EventBus
                        return (T) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory.provideEventBus();
                    // Thirteen arguments; BluetoothHelper, UsbPowerCycleManager and
                    // CardReaderManager are new, and CardReaderManager reads the raw EventBus
                    // (case 22) rather than the wrapper also passed here.
                    case 23:
                        // com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
                        return (T) new ReaderCoreManager((Context) readerSDKSingletonComponentImpl.provideContextProvider.get(), (ReaderPreferencesManager) readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.bluetoothHelper(), (Analytics) readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), (CardReaderHelper) readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), (ReaderObservabilityAdapterApi) readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), (PermissionUtils) readerSDKSingletonComponentImpl.bindPermissionUtilsProvider.get(), (RemoteConfig) readerSDKSingletonComponentImpl.bindRemoteConfigProvider.get(), (ConfigProvider) readerSDKSingletonComponentImpl.bindConfigProvider.get(), (TipOnCardReaderHelper) readerSDKSingletonComponentImpl.tipOnCardReaderHelperProvider.get(), (EventBusWrapper) readerSDKSingletonComponentImpl.eventBusWrapperProvider.get(), readerSDKSingletonComponentImpl.usbPowerCycleManager(), readerSDKSingletonComponentImpl.cardReaderManager());
                    // Both arguments reach the raw context: sharedPreferences() directly and the
                    // Context provider through case 6.
                    case 24:
                        // com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
                        return (T) new ReaderPreferencesManager(readerSDKSingletonComponentImpl.sharedPreferences(), (Context) readerSDKSingletonComponentImpl.provideContextProvider.get());
                    // A new SoloUsbIdentifier is built here, which resolves the UsbManager (case
                    // 26) and builds a new FeatureUtils.
                    case 25:
                        // com.fenvevo.merchant.reader.helpers.CardReaderHelper
                        return (T) new CardReaderHelper(readerSDKSingletonComponentImpl.soloUsbIdentifier(), (ReaderPreferencesManager) readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), (ReaderObservabilityAdapterApi) readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get());
                    // Takes the raw context field and returns the UsbManager from the dependencies
                    // module.
                    case 26:
                        // android.hardware.usb.UsbManager
                        return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory.provideUsbManager(readerSDKSingletonComponentImpl.context);
                    // AppPermissionSettings, NotificationPermissionSDK and
                    // PermissionPreferenceStorage are all new each time this case runs; the dialog
                    // helper comes from case 28.
                    case 27:
                        // com.fenvevo.base.common.permission.PermissionManager
                        return (T) new PermissionManager((PermissionDialogHelper) readerSDKSingletonComponentImpl.permissionDialogHelperProvider.get(), readerSDKSingletonComponentImpl.permissionPreferenceStorage(), new AppPermissionSettings(), (ConfigProvider) readerSDKSingletonComponentImpl.bindConfigProvider.get(), new NotificationPermissionSDK());
                    case 28:
                        // com.fenvevo.base.common.permission.PermissionDialogHelper
                        return (T) new PermissionDialogHelper();
                    // Reads preferences and IdentityModel from their fields, so building it may
                    // also build IdentityModel.
                    case 29:
                        // com.fenvevo.merchant.reader.TipOnCardReaderHelper
                        return (T) new TipOnCardReaderHelper((ReaderPreferencesManager) readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), (IdentityModel) readerSDKSingletonComponentImpl.identityModelProvider.get());
                    case 30:
                        // com.fenvevo.txresult.api.TxResultApi
                        return (T) new TxResultApi();
                    case 31:
                        // com.fenvevo.print.contract.ReceiptPrintingHelperApi
                        return (T) new ReceiptPrintingHelperStub();
                    case 32:
                        // com.fenvevo.print.contract.helper.FailureReasonStringMapper
                        return (T) new PrintFailureReasonMessageMapper();
                    // Needs the health tracker (case 34), which in turn needs analytics.
                    case 33:
                        // com.fenvevo.base.common.location.LocationManager
                        return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory.provideLocationManager((Context) readerSDKSingletonComponentImpl.provideContextProvider.get(), (LocationServicesHealthTracker) readerSDKSingletonComponentImpl.locationServicesHealthTrackerProvider.get(), (ConfigProvider) readerSDKSingletonComponentImpl.bindConfigProvider.get());
                    case 34:
                        // com.fenvevo.base.common.location.LocationServicesHealthTracker
                        return (T) new LocationServicesHealthTracker((Analytics) readerSDKSingletonComponentImpl.bindAnalyticsProvider.get());
                    case 35:
                        // app.analytics.AppAnalytics
                        return (T) new OptimizelyStub();
                    case 36:
                        // com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker
                        return (T) new StubLoginFlowTracker();
                    case 37:
                        // com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking
                        return (T) new RegisterSerialNumberTracking((Analytics) readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), (IdentityPreferencesManager) readerSDKSingletonComponentImpl.identityPreferencesManagerProvider.get());
                    // OkHttpClient and environment handler both come from their fields.
                    case 38:
                        // com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase
                        return (T) new CancelConsentUnauthenticatedUseCase((OkHttpClient) readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), (EnvironmentHandler) readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());
                    case 39:
                        // com.fenvevo.base.analytics.observability.FirebaseWrapper
                        return (T) new FirebaseWrapperStub();
                    // The storage gets a new PreferenceStorageBuilder over the Context provider.
                    case 40:
                        // com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.ReaderMfaPreferenceStorage
                        return (T) new ReaderMfaPreferenceStorage(readerSDKSingletonComponentImpl.preferenceStorageBuilder());
                    case 41:
                        // com.fenvevo.migration.MigrationTrialRepository
                        return (T) new StubMigrationRepository();
                    case 42:
                        // com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel
                        return (T) new BtTroubleshootingModel();
                    // Four fields: preferences, CardReaderHelper, observability and the event bus
                    // wrapper.
                    case 43:
                        // com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler
                        return (T) new ReaderQualityIndicatorEventHandler((ReaderPreferencesManager) readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), (CardReaderHelper) readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), (ReaderObservabilityAdapterApi) readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), (EventBusWrapper) readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());
                    // The MergedCheckoutFeatureFlag passed here is new; EmvCardReaderController
                    // and PaymentController build their own.
                    case 44:
                        // com.fenvevo.merchant.reader.helpers.EndpointResolver
                        return (T) new EndpointResolver(readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), (EnvironmentHandler) readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());
                    // Receives provideReceiptServiceProvider itself, so the receipt service is
                    // built only when the controller calls get() on it, and again on each such
                    // call.
                    case 45:
                        // com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController
                        return (T) new CardReaderPaymentFlowController(readerSDKSingletonComponentImpl.provideReceiptServiceProvider, (rpcReaderManager) readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.networkUtils(), (EventBusWrapper) readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());
                    // Builds the receipt service from IdentityModel, the resolved token provider,
                    // a new login toggle, DeviceInformation, OkHttpClient and the environment
                    // handler.
                    case 46:
                        return (T) HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory.provideReceiptService((IdentityModel) readerSDKSingletonComponentImpl.identityModelProvider.get(), (TokenProvider) readerSDKSingletonComponentImpl.bindTokenProvider.get(), readerSDKSingletonComponentImpl.identityAuthLoginToggle(), (DeviceInformation) readerSDKSingletonComponentImpl.provideDeviceInformationProvider.get(), (OkHttpClient) readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), (EnvironmentHandler) readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());
                    // UserDetailsProvider is derived from IdentityModel only.
                    case 47:
                        // com.fenvevo.base.common.config.UserDetailsProvider
                        return (T) DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory.provideUserDetailsProvider((IdentityModel) readerSDKSingletonComponentImpl.identityModelProvider.get());
                    case 48:
                        // com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper
                        return (T) new BluetoothStateChangeHelper();
                    // Fifteen arguments; BluetoothHelper, UsbDiscoveryController,
                    // SoloUsbIdentifier, ReaderFirmwareUpdateTracking and
                    // GetNextTroubleshootingStepUseCase are new, and the Bluetooth discovery
                    // controller comes from case 50.
                    case 49:
                        // com.fenvevo.merchant.reader.controllers.CardReaderSetupController
                        return (T) new CardReaderSetupController(readerSDKSingletonComponentImpl.bluetoothHelper(), (ReaderCoreManager) readerSDKSingletonComponentImpl.readerCoreManagerProvider.get(), (ReaderConfigurationModel) readerSDKSingletonComponentImpl.readerConfigurationModelProvider.get(), (CardReaderHelper) readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), (ReaderPreferencesManager) readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), (ReaderQualityIndicatorEventHandler) readerSDKSingletonComponentImpl.readerQualityIndicatorEventHandlerProvider.get(), (LocationManager) readerSDKSingletonComponentImpl.provideLocationManagerProvider.get(), readerSDKSingletonComponentImpl.usbDiscoveryController(), (Analytics) readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), (ReaderObservabilityAdapterApi) readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), (CardReaderBTSmartDiscoveryController) readerSDKSingletonComponentImpl.cardReaderBTSmartDiscoveryControllerProvider.get(), new GetNextTroubleshootingStepUseCase(), (EventBusWrapper) readerSDKSingletonComponentImpl.eventBusWrapperProvider.get(), readerSDKSingletonComponentImpl.soloUsbIdentifier(), readerSDKSingletonComponentImpl.readerFirmwareUpdateTracking());
                    // BluetoothHelper is new; analytics, CardReaderHelper and the event bus
                    // wrapper come from fields.
                    case 50:
                        // com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController
                        return (T) new CardReaderBTSmartDiscoveryController(readerSDKSingletonComponentImpl.bluetoothHelper(), (Analytics) readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), (CardReaderHelper) readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), (EventBusWrapper) readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());
                    case 51:
                        // com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper
                        return (T) new CardReaderMetricsHelper();
                    // Builds the image loader from the Context provider and the shared
                    // OkHttpClient field.
                    case 52:
                        return (T) DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory.provideImageLoader((Context) readerSDKSingletonComponentImpl.provideContextProvider.get(), (OkHttpClient) readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get());
                    // Resolves PaymentController (case 54) first among its arguments, plus a new
                    // MergedCheckoutFeatureFlag.
                    case 53:
                        // com.fenvevo.merchant.reader.controllers.EmvCardReaderController
                        return (T) new EmvCardReaderController((PaymentController) readerSDKSingletonComponentImpl.paymentControllerProvider.get(), (ReaderConfigurationModel) readerSDKSingletonComponentImpl.readerConfigurationModelProvider.get(), (ReaderPreferencesManager) readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), (ReaderQualityIndicatorEventHandler) readerSDKSingletonComponentImpl.readerQualityIndicatorEventHandlerProvider.get(), (CardReaderHelper) readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), (rpcReaderManager) readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), (EventBusWrapper) readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());
                    // NetworkUtils and MergedCheckoutFeatureFlag are new; rpcReaderManager,
                    // preferences and the event bus wrapper come from fields.
                    case 54:
                        // com.fenvevo.merchant.reader.controllers.PaymentController
                        return (T) new PaymentController((rpcReaderManager) readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.networkUtils(), (ReaderPreferencesManager) readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), (EventBusWrapper) readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());
                    // Needs remote config and UserDetailsProvider, so building it may build
                    // IdentityModel through case 47.
                    case 55:
                        // com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag
                        return (T) new AutoReceiptFeatureFlag((RemoteConfig) readerSDKSingletonComponentImpl.bindRemoteConfigProvider.get(), (UserDetailsProvider) readerSDKSingletonComponentImpl.provideUserDetailsProvider.get());
                    // Reached only for an id outside 0 to 55; a SwitchingProvider created with id
                    // 56 would throw AssertionError with message 56 on its first get().
                    default:
                        throw new AssertionError(id);
                }
            }
        }

        private MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag() {
            // New per call; EndpointResolver (case 44), EmvCardReaderController (case 53) and
            // PaymentController (case 54) each get their own flag.
            return new MergedCheckoutFeatureFlag((CardReaderHelper) cardReaderHelperProvider.get(), (RemoteConfig) bindRemoteConfigProvider.get(), (ConfigProvider) bindConfigProvider.get());
        }

        private ReaderFirmwareUpdateTracking readerFirmwareUpdateTracking() {
            // New per call; the firmware update controller and CardReaderSetupController (case 49)
            // each get their own.
            return new ReaderFirmwareUpdateTracking((Analytics) bindAnalyticsProvider.get(), (CardReaderHelper) cardReaderHelperProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get());
        }

        private AccessTokenHelper accessTokenHelper() {
            // New per call; combines remote config, identity preferences, a new observability
            // logger, a new login toggle and rpcReaderManager.
            return new AccessTokenHelper((RemoteConfig) bindRemoteConfigProvider.get(), (IdentityPreferencesManager) identityPreferencesManagerProvider.get(), new StubIdentityObservabilityLogger(), identityAuthLoginToggle(), (rpcReaderManager) rpcReaderManagerProvider.get());
        }

        private UserLoginStateProvider userLoginStateProvider() {
            return new UserLoginStateProvider((IdentityModel) identityModelProvider.get());
        }

        private ExpiredTokenCallback expiredTokenCallback() {
            // New per call over the LoginIntentProvider field; expiredTokenHandler() is the only
            // caller.
            return new ExpiredTokenCallback((LoginIntentProvider) loginIntentProvider.get());
        }

        private BypassSSLHelper bypassSSLHelper() {
            // Called only by case 16; each call builds a new FeatureUtils with its two
            // FeatureFlagProvider objects.
            return new BypassSSLHelper((ConfigProvider) bindConfigProvider.get(), featureUtils());
        }

        private EnvironmentStorage environmentStorage() {
            // Called only by case 18, over a new PreferenceStorageBuilder.
            return new EnvironmentStorage(preferenceStorageBuilder());
        }

        private PreferenceStorageBuilder preferenceStorageBuilder() {
            // New per call over the Context provider; EnvironmentStorage,
            // ReaderMfaPreferenceStorage (case 40) and PermissionPreferenceStorage each get their
            // own builder.
            return new PreferenceStorageBuilder((Context) provideContextProvider.get());
        }

        private CardReaderManager cardReaderManager() {
            // Called only by case 23; it takes the raw EventBus from provideEventBusProvider
            // rather than the wrapper.
            return new CardReaderManager((Context) provideContextProvider.get(), (EventBus) provideEventBusProvider.get(), (RemoteConfig) bindRemoteConfigProvider.get(), (ConfigProvider) bindConfigProvider.get());
        }

        private UsbPowerCycleManager usbPowerCycleManager() {
            // Uses the raw context field, not provideContextProvider; called only by case 23.
            return new UsbPowerCycleManager(context, (ConfigProvider) bindConfigProvider.get());
        }

        private PermissionPreferenceStorage permissionPreferenceStorage() {
            // Called only by case 27, over a new PreferenceStorageBuilder.
            return new PermissionPreferenceStorage(preferenceStorageBuilder());
        }
    }
}
