// Stand-in for the card-payment SDK's observability library (not part of this source tree): its
// set-up and the provider that logs through the exporters. Only the members the tree calls.
package com.fenvevo.observabilitylib

import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.Record
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.tracking.exception.LogException

object ObservabilityFactory {
    /** The provider of the last set-up, if any. */
    var provider: ObservabilityProvider? = null
        private set

    fun setUp(modifiers: List<Modifier>, exporters: List<Exporter>, isDebuggableBuild: Boolean): ObservabilityProvider =
        ObservabilityProvider(modifiers, exporters, isDebuggableBuild).also { provider = it }
}

class ObservabilityProvider(
    private val modifiers: List<Modifier>,
    private val exporters: List<Exporter>,
    val isDebuggableBuild: Boolean,
) {
    /** Logs an exception, with the exception modifiers' parameters, to every exporter. */
    val exceptionLogger = ExceptionLogger { logException ->
        val parameters = modifiers.filterIsInstance<ExceptionModifier>().fold(emptyMap<String, com.fenvevo.observabilitylib.core.LogParameterValue>()) { all, modifier ->
            all + modifier.parameters
        } + logException.params
        exporters.forEach { it.export(Record("exception", logException.name, parameters, logException.exception)) }
    }

    fun interface ExceptionLogger {
        fun logExceptionSupport(logException: LogException)
    }
}
