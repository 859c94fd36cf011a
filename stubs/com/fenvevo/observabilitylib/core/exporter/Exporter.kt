// Stand-in for the card-payment SDK's observability library (not part of this source tree): an
// exporter sends the records on to where they are kept.
package com.fenvevo.observabilitylib.core.exporter

import com.fenvevo.observabilitylib.core.LogParameterValue

/** One record: an exception, event, metric or trace, with its parameters. */
data class Record(
    val kind: String,
    val name: String,
    val parameters: Map<String, LogParameterValue>,
    val exception: Throwable? = null,
)

interface Exporter {
    fun export(record: Record)
}
