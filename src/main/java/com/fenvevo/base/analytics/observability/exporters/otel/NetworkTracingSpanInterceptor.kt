/*
 * OkHttp interceptor that adds trace-context headers to a request when an active span holds an
 * OpenTelemetry third-party span. It takes that span from NetworkTracingSpanController and uses
 * the SDK's propagator to inject the span's context into a copy of the request. It then proceeds
 * with the copy while that context is current. If something fails before the call is made, the
 * failure is logged and the original request goes out untraced. If the call itself fails, the
 * failure is logged and rethrown.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.base.analytics.observability.domain.AppObservabilityHealthObservability
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.instrumentation.span.OtelThirdPartySpan
import com.fenvevo.observabilitylib.tracking.exception.LogException

import io.opentelemetry.context.Context
import io.opentelemetry.context.propagation.TextMapSetter
import io.opentelemetry.sdk.OpenTelemetrySdk

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import javax.inject.Inject

internal class NetworkTracingSpanInterceptor @Inject constructor(
    private val networkTracingSpanController: NetworkTracingSpanController,
    private val openTelemetrySdk: OpenTelemetrySdk?,
    @AppObservabilityHealthObservability private val observabilityProvider: ObservabilityProvider,
) : Interceptor {

    /**
     * Writes each key/value from the propagator as a header on the request builder; a null builder
     * is ignored.
     */
    private val textMapSetter = object : TextMapSetter<Request.Builder?> {
        override fun set(carrier: Request.Builder?, key: String, value: String) {
            carrier?.header(key, value)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        // Records whether chain.proceed was reached. An earlier exception is swallowed and the
        // untraced fallback runs; a later one is rethrown, so the caller sees the real failure and
        // the request is not sent twice.
        var proceeded = false

        try {
            // If there is no active span, no OTel third-party span, or a null span, the let block
            // is skipped. The response then stays null and the fallback sends the original
            // request.
            networkTracingSpanController.activeSpan()?.thirdPartySpans
                ?.filterIsInstance<OtelThirdPartySpan>()
                ?.firstOrNull()
                ?.span?.let { span ->
                    val context = Context.current().with(span)
                    val requestBuilder = request.newBuilder()

                    // With a null SDK, no headers are added, but the copied request is still sent
                    // while the span context is current.
                    openTelemetrySdk?.propagators?.textMapPropagator?.inject(
                        context,
                        requestBuilder,
                        textMapSetter,
                    )
                    // Makes the span context current during proceed, so interceptors further down
                    // see it. The finally block closes the scope even when proceed throws,
                    // restoring the previous context.
                    val scope = context.makeCurrent()
                    try {
                        // Set before calling proceed, so an exception thrown by proceed itself is
                        // counted as a failed call and rethrown.
                        proceeded = true
                        response = chain.proceed(requestBuilder.build())
                    } finally {
                        scope.close()
                    }
                }
        } catch (e: Exception) {
            val url = request.url.toString()
            val errorType = e::class.java.simpleName
            val message = e.message.orEmpty()

            observabilityProvider.exceptionLogger.logExceptionSupport(
                logException = LogException(
                    name = "network_trace",
                    exception = e,
                    params = mapOf(
                        "url" to LogParameterValue.StringLiteral(url),
                        "error" to LogParameterValue.StringLiteral(errorType),
                        "message" to LogParameterValue.StringLiteral(message),
                    ),
                ),
            )
            if (proceeded) throw e
        }

        // Falls back to the original request, without trace headers, whenever no traced call was
        // made.
        return response ?: chain.proceed(request)
    }
}
