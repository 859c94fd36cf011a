// Stand-in for the card-payment SDK's observability library (not part of this source tree): the
// modifiers add their parameters to each record of their kind.
package com.fenvevo.observabilitylib.core.modifier

import com.fenvevo.observabilitylib.core.LogParameterValue

interface Modifier {
    val parameters: Map<String, LogParameterValue>
}

/** Adds its parameters to analytics events. */
interface EventModifier : Modifier

/** Adds its parameters to logged exceptions. */
interface ExceptionModifier : Modifier

/** Adds its parameters to metrics. */
interface MetricModifier : Modifier

/** Adds its parameters to traces. */
interface TraceModifier : Modifier
