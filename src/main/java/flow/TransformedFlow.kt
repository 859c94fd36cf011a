package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

/**
 * [upstream] with one error operator: a retry rule `(collector, cause, attempt) -> Boolean`
 * retries, a handler `(collector, cause) -> Unit` catches.
 */
@Suppress("UNCHECKED_CAST")
class TransformedFlow(upstream: Flow<Any?>, operator: Any) : Flow<Any?> {
    private val flow: Flow<Any?> = when (operator) {
        // A suspend function of three parameters takes the continuation as a fourth.
        is Function4<*, *, *, *, *> -> upstream.retryWhen { cause, attempt -> (operator as RetryRule)(this, cause, attempt) }
        else -> upstream.catch { cause -> (operator as suspend (FlowCollector<Any?>, Throwable) -> Unit)(this, cause) }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}

private typealias RetryRule = suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean
