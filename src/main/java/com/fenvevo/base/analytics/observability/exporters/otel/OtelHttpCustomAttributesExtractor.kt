/*
 * Adds custom attributes to OpenTelemetry HTTP spans for OkHttp calls. When a call starts, it
 * copies the attributes built from the observability modifiers. For URLs containing "otp=" or
 * "otp_", it also sets the URL attribute to the URL with its query dropped. When a call ends, it
 * records JSON-RPC system, method, version, id and any error, but only if both the request and
 * response bodies contain "jsonrpc". Any failure while reading or parsing is swallowed, so the
 * span simply keeps whatever attributes were already set.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.opentelemetry.api.common.AttributesBuilder
import io.opentelemetry.context.Context
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor
import io.opentelemetry.semconv.SemanticAttributes

import javax.inject.Inject

import okhttp3.Request
import okhttp3.Response
import okio.Buffer

internal class OtelHttpCustomAttributesExtractor @Inject constructor(
    private val otelNetworkAttributesMapper: OtelNetworkAttributesMapper,
    private val gson: Gson,
) : AttributesExtractor<Request, Response> {
    override fun onStart(attributes: AttributesBuilder, parentContext: Context, request: Request) {
        attributes.putAll(otelNetworkAttributesMapper.fromModifiersToAttributes())
        var url = request.url.toString()
        if (url.contains("otp=") || url.contains("otp_")) {
            // Keeps the text before the first "?". For example, "x/verify?otp=1" becomes
            // "x/verify", while an "otp_" URL without "?" stays whole.
            url = url.splitToSequence("?").first()
            attributes.put(SemanticAttributes.HTTP_URL, url)
        }
    }

    override fun onEnd(
        attributes: AttributesBuilder,
        context: Context,
        request: Request,
        response: Response?,
        error: Throwable?,
    ) {
        runCatching {
            val requestBuffer = Buffer()
            // A request with no body leaves the buffer empty, giving "", which fails the "jsonrpc"
            // check below.
            request.body?.writeTo(requestBuffer)
            val requestBody = requestBuffer.readUtf8()

            // A cheap substring filter, run before any JSON parsing.
            if (!requestBody.contains("jsonrpc")) {
                return@runCatching
            }

            val requestObject = gson.fromJson(requestBody, JsonObject::class.java)
            // peekBody() reads a copy of the response body to the end, leaving the original unread.
            response?.peekBody(Long.MAX_VALUE)?.string()?.let { body ->
                if (!body.contains("jsonrpc")) {
                    return@runCatching
                }
                val responseObject = gson.fromJson(body, JsonObject::class.java)
                attributes.put(SemanticAttributes.RPC_SYSTEM, "jsonrpc")
                attributes.put(SemanticAttributes.RPC_METHOD, requestObject.optString("method"))
                attributes.put(SemanticAttributes.RPC_JSONRPC_VERSION, responseObject.optString("jsonrpc"))
                attributes.put(SemanticAttributes.RPC_JSONRPC_REQUEST_ID, requestObject.optString("id"))
                // An "error" value that is not a JSON object throws here. runCatching catches it,
                // and the attributes already put stay on the span.
                responseObject["error"]?.asJsonObject?.let { error ->
                    attributes.put(SemanticAttributes.RPC_JSONRPC_ERROR_CODE, error.optLong("code"))
                    attributes.put(SemanticAttributes.RPC_JSONRPC_ERROR_MESSAGE, error.optString("message"))
                }
            }
        }
    }

    /**
     * Returns "" when the field is missing. A non-primitive value throws, which runCatching in
     * onEnd absorbs.
     */
    private fun JsonObject.optString(name: String): String {
        return get(name)?.asString.orEmpty()
    }

    /**
     * Returns 0 when the field is missing, so a missing code and a code of 0 look the same.
     */
    private fun JsonObject.optLong(name: String): Long {
        return get(name)?.asLong ?: 0L
    }
}
