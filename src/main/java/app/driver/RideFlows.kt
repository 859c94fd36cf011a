package app.driver

import app.flow.SwitchingCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A ride query's flow with each value typed (a null one replaced) by SwitchingCollector kind [kind] + 4. */
class RideResultFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(SwitchingCollector(collector, kind + 4))
}

/** A tour query's flow with each value typed (a null one replaced) by SwitchingCollector kind [kind] + 7. */
class MappedRideFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(SwitchingCollector(collector, kind + 7))
}

/** The retry rule of the ride queries: wait a second, then retry. */
class RideFlowTransform(private val arity: Int, private val kind: Int, private val completion: Any?) :
    suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable, attempt: Long): Boolean {
        delay(1000L)
        return true
    }
}

/** The error fallback of ride query [kind]: emits that query's placeholder (SampleEmitter). */
class FlowLambda(private val arity: Int, private val kind: Int, private val completion: Any?) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) = SampleEmitter(kind).invoke(collector, cause)
}
