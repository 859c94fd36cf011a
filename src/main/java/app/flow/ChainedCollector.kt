/*
 * Wraps a downstream collector so each value first passes through one suspend function: either a
 * predicate that can end the flow, or an action run for its side effect before forwarding.
 */
package app.flow

import internalflow.AbortFlowException

// Mode 0 forwards values while the predicate holds; mode 1 runs the action before forwarding.
class ChainedCollector private constructor(
    val mode: Int,
    val downstream: FlowCollector,
    val transform: suspend (Any?) -> Any?
) : FlowCollector {

    constructor(downstream: FlowCollector, action: suspend (Any?) -> Any?) : this(1, downstream, action)

    /**
     * Only the argument order tells this constructor apart from the action one, since both take a
     * collector and a function.
     */
    constructor(predicate: suspend (Any?) -> Any?, downstream: FlowCollector) : this(0, downstream, predicate)

    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            // The result is cast to Boolean, so a predicate returning anything else throws
            // ClassCastException.
            if (transform(value) as Boolean) {
                downstream.emit(value)
            } else {
                // Throwing AbortFlowException carrying this collector stops emission at the first
                // value that fails.
                throw AbortFlowException(this)
            }
        } else {
            transform(value)
            downstream.emit(value)
        }
    }
}
