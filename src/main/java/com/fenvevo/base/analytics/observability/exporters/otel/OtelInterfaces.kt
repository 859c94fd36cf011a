package com.fenvevo.base.analytics.observability.exporters.otel

import io.opentelemetry.api.common.Attributes
import io.opentelemetry.sdk.OpenTelemetrySdk

/** Builds the OpenTelemetry SDK, or none when tracing is off. */
interface OtelConfigurator {
    fun getOtelSDK(): OpenTelemetrySdk?
}

/** The observability modifiers' parameters as OpenTelemetry attributes. */
interface OtelNetworkAttributesMapper {
    fun fromModifiersToAttributes(): Attributes
}
