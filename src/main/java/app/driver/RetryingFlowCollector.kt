/*
 * Adapts a parameterised query into a collector function: it builds the flow from params, retries
 * upstream failures through UpstreamErrorLogger, and if an error still reaches catch, emits
 * defaultEmission through TerminalErrorLogger in mode 0.
 */
package app.driver

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.retryWhen

class RetryingFlowCollector<T>(
    private val query: suspend (List<Any?>) -> Flow<T>,
    private val key: String,
    private val defaultEmission: T,
) : suspend (FlowCollector<T>, List<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, params: List<Any?>) {
        val upstream = query(params)
        // Retries failed queries and falls back to the default value on a terminal error
        val guarded = upstream.retryWhen(UpstreamErrorLogger(key))
            .catch(TerminalErrorLogger(defaultEmission, key, 0))
        // emitAll suspends until guarded completes, so invoke returns only when the query flow
        // ends or is cancelled.
        collector.emitAll(guarded)
    }
}
