/*
 * Adds OpenTelemetry tracing to OkHttp clients, but only when a remote-config flag is on and an
 * SDK instance was injected. The telemetry object is built lazily, once, with the custom
 * attributes extractor attached. Each builder passed in then gets a fresh tracing interceptor from
 * it, along with the span interceptor.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.analyticskit.RemoteConfig
import io.opentelemetry.instrumentation.okhttp.v3_0.OkHttpTelemetry
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject
import okhttp3.OkHttpClient

internal class OtelOkhttpFactoryImpl @Inject constructor(
    private val otelHttpCustomAttributesExtractor: OtelHttpCustomAttributesExtractor,
    private val remoteConfig: RemoteConfig,
    private val openTelemetrySdk: OpenTelemetrySdk?,
    private val networkTracingSpanInterceptor: NetworkTracingSpanInterceptor,
) : OtelOkhttpFactory {
    /**
     * This is null when no SDK is injected, and then configuration does nothing even with the flag
     * on.
     */
    private val okHttpTelemetry by lazy {
        openTelemetrySdk?.let { openTelemetrySdk ->
            OkHttpTelemetry.builder(
                openTelemetrySdk,
            )
                .addAttributesExtractor(otelHttpCustomAttributesExtractor)
                .build()
        }
    }

    // Adds the OpenTelemetry interceptors when enabled in the remote config
    override fun configureOtelInterceptor(builder: OkHttpClient.Builder) {
        val interceptors = builder.interceptors()
        if (remoteConfig.boolForIdentifier("open_telemetry_enabled")) {
            okHttpTelemetry?.let {
                interceptors.add(it.newInterceptor())
                // Inserting at index 0 puts the span interceptor ahead of every interceptor
                // already on the builder, including the telemetry one just appended.
                interceptors.add(0, networkTracingSpanInterceptor)
            }
        }
    }
}
