/*
 * Binds the OpenTelemetry-related interfaces to their implementations and provides the app-wide
 * OpenTelemetrySdk, which may be null. The SDK comes from OtelAppConfigurator.getOtelSDK(), which
 * builds one only when the remote flag is on. Because the provider is @Singleton, that choice is
 * made once per component, and later flag changes don't rebuild the SDK. ObservabilityWrapperImpl
 * and NetworkTracingSpanInterceptor both take the SDK as OpenTelemetrySdk? and handle the null
 * case.
 */
package com.fenvevo.base.analytics.di

import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapper
import com.fenvevo.base.analytics.observability.exporters.otel.OtelNetworkAttributesMapperImpl
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactoryImpl
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanControllerImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.opentelemetry.sdk.OpenTelemetrySdk

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
internal interface HiltOpenTelemetryModule {

    @Singleton
    @Binds
    fun bindOtelOkHttp(otelOkhttpInterceptorFactory: OtelOkhttpFactoryImpl): OtelOkhttpFactory

    @Binds
    fun bindOtelConfiguration(otelAppConfigurator: OtelAppConfigurator): OtelConfigurator

    @Binds
    fun bindNetworkTracingSpanController(networkTracingSpanController: NetworkTracingSpanControllerImpl): NetworkTracingSpanController

    @Binds
    fun bindOtelNetworkAttributesMapper(otelNetworkAttributesMapper: OtelNetworkAttributesMapperImpl): OtelNetworkAttributesMapper

    companion object {
        /**
         * Yields null when "open_telemetry_enabled" is off at the first request. The nullable
         * return type is what lets the injection sites accept that null.
         */
        @Provides
        @Singleton
        fun provideTelemetrySDK(otelAppConfigurator: OtelAppConfigurator): OpenTelemetrySdk? {
            return otelAppConfigurator.getOtelSDK()
        }
    }
}
