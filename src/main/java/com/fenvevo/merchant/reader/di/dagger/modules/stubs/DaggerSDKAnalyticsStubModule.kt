/*
 * Supplies the Dagger bindings that map analytics, remote-config, experiment, observability,
 * JSON-RPC logging and login-tracking interfaces to stub implementations. The module opts out of
 * Hilt's install check, so it takes effect only in a component that lists it explicitly. Most
 * bindings are @Singleton, so every consumer of such an interface shares one stub instance for the
 * component's lifetime. ExperimentsClient also backs AppAnalytics and AppRemoteConfig, so all
 * three resolve to the same object.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs

import app.analytics.AppAnalytics
import app.analytics.AppRemoteConfig
import app.analytics.ExperimentsClient
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.base.analytics.observability.ObservabilityWrapper
import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker
import com.fenvevo.merchant.reader.identitylib.stub.StubLoginFlowTracker
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub
import com.fenvevo.merchant.reader.tracking.stub.MixpanelAnalyticsFlagStub
import com.fenvevo.merchant.reader.tracking.stub.ObservabilityWrapperStub
import com.fenvevo.merchant.reader.tracking.stub.OptimizelyStub
import com.fenvevo.merchant.reader.tracking.stub.OtelConfiguratorStub
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.migration.DisableInstallInCheck
import javax.inject.Singleton

@Module
@DisableInstallInCheck
interface DaggerSDKAnalyticsStubModule {
    /**
     * Unscoped: a new stub is made per injection unless OtelOkhttpFactoryStub declares its own
     * scope, and the same holds for the configurator binding below.
     */
    @Binds
    fun bindOtelOkhttpFactory(otelOkhttpFactoryStub: OtelOkhttpFactoryStub): OtelOkhttpFactory

    @Binds
    fun bindOtelConfiguration(otelAppConfigurator: OtelConfiguratorStub): OtelConfigurator

    @Singleton
    @Binds
    fun bindOptimizely(optimizelyStub: OptimizelyStub): ExperimentsClient

    @Singleton
    @Binds
    fun bindRemoteConfig(authManager: RemoteConfigurationStub): RemoteConfig

    @Singleton
    @Binds
    fun bindAnalytics(authManager: AnalyticsTrackerStub): Analytics

    @Singleton
    @Binds
    fun bindObservabilityWrapper(observabilityWrapperStub: ObservabilityWrapperStub): ObservabilityWrapper

    @Singleton
    @Binds
    fun bindFirebaseWrapper(firebaseWrapperStub: FirebaseWrapperStub): FirebaseWrapper

    @Singleton
    @Binds
    fun bindJsonRpcLoggerStub(jsonRpcLoggerStub: JsonRpcLoggerStub): JsonRpcLogger

    @Singleton
    @Binds
    fun provideOptimizelyAnalytics(opt: ExperimentsClient): AppAnalytics

    /**
     * Follows the same chain, so AppRemoteConfig and AppAnalytics are the very same object.
     */
    @Singleton
    @Binds
    fun provideOptimizelyRemoteConfig(opt: ExperimentsClient): AppRemoteConfig

    @Singleton
    @Binds
    fun bindReaderObservabilityAdapterStub(
        readerObservabilityAdapterStub: ReaderObservabilityAdapterStub,
    ): ReaderObservabilityAdapterApi

    companion object {
        @Singleton
        @Provides
        fun provideMixpanelAnalyticsFlag(): MixpanelAnalyticsFlag = MixpanelAnalyticsFlagStub()

        @Singleton
        @Provides
        fun provideMixpanelAnalyticsProvider(): MixpanelAnalyticsProvider {
            return MixpanelAnalyticsProvider()
        }
    }

    @Singleton
    @Binds
    fun bindLoginFlowTracker(loginFlowTracker: StubLoginFlowTracker): LoginFlowTracker
}
