/*
 * Contract for adding the OpenTelemetry interceptors to an OkHttp client builder.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import okhttp3.OkHttpClient

interface OtelOkhttpFactory {
    fun configureOtelInterceptor(builder: OkHttpClient.Builder)
}
