/*
 * Keeps a stack of spans for network tracing, shared app-wide as a singleton. The active span is
 * the most recently activated span that is still held.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.span

import com.fenvevo.observabilitylib.tracking.trace.Span
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NetworkTracingSpanControllerImpl @Inject constructor() : NetworkTracingSpanController {

    private val activeSpans: MutableList<Span> = mutableListOf()

    override fun activate(span: Span) {
        activeSpans.add(span)
    }

    override fun activeSpan(): Span? {
        return activeSpans.lastOrNull()
    }

    /**
     * List.remove drops only the first equal occurrence. A span that was never activated leaves
     * the list unchanged.
     */
    override fun deactivate(span: Span) {
        activeSpans.remove(span)
    }
}
