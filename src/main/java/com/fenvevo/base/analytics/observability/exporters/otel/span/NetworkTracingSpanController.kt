package com.fenvevo.base.analytics.observability.exporters.otel.span

import com.fenvevo.observabilitylib.tracking.trace.Span

/** The spans network calls are traced under: the one activated last is the active one. */
interface NetworkTracingSpanController {
    fun activate(span: Span)
    fun activeSpan(): Span?
    fun deactivate(span: Span)
}
