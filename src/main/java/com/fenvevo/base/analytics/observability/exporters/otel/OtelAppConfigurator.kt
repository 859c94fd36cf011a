/*
 * Builds the OpenTelemetry SDK when the "open_telemetry_enabled" remote flag is on, and returns
 * null otherwise. Spans pass through a debuggable processor that wraps a batch processor, which
 * exports through a debuggable exporter that wraps an OTLP/HTTP exporter. Trace context is
 * propagated in W3C format. buildAndRegisterGlobal also installs the SDK as OpenTelemetry's
 * process-wide global, which the library allows only once, so a second successful call would
 * throw.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanExporter
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanProcessor
import com.fenvevo.base.common.environment.EnvironmentHandler

import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.OpenTelemetrySdkBuilder
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor

import javax.inject.Inject

internal class OtelAppConfigurator @Inject constructor(
    private val environmentHandler: EnvironmentHandler,
    private val remoteConfig: RemoteConfig,
) : OtelConfigurator {

    override fun getOtelSDK(): OpenTelemetrySdk? {
        return if (remoteConfig.boolForIdentifier("open_telemetry_enabled")) {
            val builder = OpenTelemetrySdk.builder()
            setTracerProvider(builder)
            setContextPropagator(builder)
            builder.buildAndRegisterGlobal()
        } else {
            null
        }
    }

    private fun setContextPropagator(builder: OpenTelemetrySdkBuilder) {
        builder.setPropagators(
            ContextPropagators.create(W3CTraceContextPropagator.getInstance()),
        )
    }

    /**
     * The endpoint is the environment's collector URL followed by "/v1/traces". Every exported
     * batch carries the Authorization header built by getOtelAuthHeader().
     */
    private fun setTracerProvider(builder: OpenTelemetrySdkBuilder) {
        val spanExporter = OtlpHttpSpanExporter.builder()
            .addHeader(
                /* key = */
                OTEL_COLLECTOR_AUTH_HEADER_NAME,
                /* value = */
                getOtelAuthHeader(),
            )
            .setEndpoint(
                "${environmentHandler.otelCollectorUrl}/$OTEL_COLLECTOR_ENDPOINT_PATH",
            )
            .build()

        // The batch processor queues ended spans and exports them in groups, away from the thread
        // that ended them.
        val spanProcessor = BatchSpanProcessor.builder(DebuggableSpanExporter(spanExporter)).build()

        builder.setTracerProvider(
            SdkTracerProvider.builder()
                .addSpanProcessor(
                    DebuggableSpanProcessor(spanProcessor),
                )
                .build(),
        )
    }

    /**
     * Returns "Basic " followed by the cached remote-config value exactly as stored. No encoding
     * is done here, so that value is used directly as the credential.
     */
    private fun getOtelAuthHeader(): String {
        val firebaseHeaderValue = remoteConfig.cachedStringForIdentifier(
            identifier = OTEL_FIREBASE_AUTH_HEADER,
        )
        return StringBuilder()
            .append(OTEL_COLLECTOR_AUTH_VALUE_PREFIX)
            .append(firebaseHeaderValue)
            .toString()
    }

    companion object {
        private const val OTEL_COLLECTOR_AUTH_HEADER_NAME = "Authorization"
        private const val OTEL_COLLECTOR_AUTH_VALUE_PREFIX = "Basic "
        private const val OTEL_FIREBASE_AUTH_HEADER = "otel_network_tracing_auth_key"
        private const val OTEL_COLLECTOR_ENDPOINT_PATH = "v1/traces"
    }
}
