/*
 * Decorates an OpenTelemetry span exporter and span processor: each logs through logDebug, then
 * passes the call to the wrapped object and returns its result unchanged. The exporter logs the
 * batch size and span names before exporting, and the outcome when the returned result completes.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.signal

import io.opentelemetry.context.Context
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.ReadWriteSpan
import io.opentelemetry.sdk.trace.ReadableSpan
import io.opentelemetry.sdk.trace.SpanProcessor
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SpanExporter
import logging.logDebug

/** Hands the spans on to [exporter] and logs what it exports and how that went. */
class DebuggableSpanExporter(private val exporter: SpanExporter) : SpanExporter {
    override fun export(spans: Collection<SpanData>): CompletableResultCode {
        logDebug("Exporting ${spans.size} spans: ${spans.joinToString { it.name }}")
        // also hands back the wrapped export's own result, so callers wait on the same code; the
        // outcome log runs only once that result completes.
        return exporter.export(spans).also { result ->
            result.whenComplete { logDebug("Span export ${if (result.isSuccess) "succeeded" else "failed"}") }
        }
    }

    override fun flush(): CompletableResultCode = exporter.flush()

    override fun shutdown(): CompletableResultCode = exporter.shutdown()
}

/** Hands the spans on to [processor] and logs each span's start and end. */
class DebuggableSpanProcessor(private val processor: SpanProcessor) : SpanProcessor {
    override fun onStart(parentContext: Context, span: ReadWriteSpan) {
        logDebug("Span started: ${span.name}")
        processor.onStart(parentContext, span)
    }

    /**
     * true whatever the wrapped processor answers, so every span's start and end reach this
     * wrapper and its log.
     */
    override fun isStartRequired(): Boolean = true

    override fun onEnd(span: ReadableSpan) {
        logDebug("Span ended: ${span.name}")
        processor.onEnd(span)
    }

    override fun isEndRequired(): Boolean = true

    override fun shutdown(): CompletableResultCode = processor.shutdown()

    override fun forceFlush(): CompletableResultCode = processor.forceFlush()
}
