// Stand-in for the card-payment SDK's observability library (not part of this source tree): a
// trace's span, with the spans other tracing tools keep for it (an OpenTelemetry span, say).
package com.fenvevo.observabilitylib.tracking.trace

class Span(val name: String) {
    val thirdPartySpans: MutableList<Any> = mutableListOf()
}
