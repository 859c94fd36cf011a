// Stand-in for the card-payment SDK's observability library (not part of this source tree): its
// OpenTelemetry side. The exporter turns each record into an OpenTelemetry span.
package com.fenvevo.observabilitylib.instrumentation.span

import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.Record
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.Tracer

/** The OpenTelemetry span that stands for one of the library's spans. */
class OtelThirdPartySpan(val span: Span)

class OtelSpanExporter(private val tracer: Tracer) : Exporter {
    override fun export(record: Record) {
        val attributes = Attributes.builder()
        record.parameters.forEach { (key, value) -> attributes.put(key, value.rawValue) }
        val span = tracer.spanBuilder(record.name).setAllAttributes(attributes.build()).startSpan()
        record.exception?.let { span.recordException(it) }
        span.end()
    }
}
