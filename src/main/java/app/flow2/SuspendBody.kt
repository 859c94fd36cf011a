/*
 * Runs `innerBody` in a coroutine after `ready.b0()` returns, holding shared mutexes from
 * `TaxiAppState`. Every mode takes the locks in the order outer, middle, inner and always runs the
 * body inside the inner mutex. The modes differ in which outer locks they merely wait on and which
 * they hold while the body runs.
 */
package app.flow2

import app.permissions.TaxiAppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import java.util.Objects

class SuspendBody(
    private val innerBody: suspend () -> Unit,
    private val scope: TaxiAppState,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (mode) {
            0 -> {
                scope.ready.b0()
                // Locking and releasing at once only waits until no mode-1 body holds the outer
                // mutex.
                scope.outerMutex.withLock { }
                // Held across the body, so a mode-1 body cannot take the middle mutex until this
                // body ends.
                scope.middleMutex.lock()
                try {
                    scope.innerMutex.withLock {
                        innerBody()
                    }
                } finally {
                    scope.middleMutex.unlock()
                }
            }
            1 -> {
                scope.ready.b0()
                scope.outerMutex.lock()
                try {
                    scope.middleMutex.lock()
                } catch (e: Throwable) {
                    scope.outerMutex.unlock()
                    throw e
                }
                try {
                    scope.innerMutex.withLock {
                        innerBody()
                    }
                } finally {
                    scope.outerMutex.unlock()
                    scope.middleMutex.unlock()
                }
            }
            else -> {
                scope.ready.b0()
                // Only waits for the outer and middle mutexes to be free in turn, then excludes
                // other bodies solely through the inner mutex.
                scope.outerMutex.withLock { }
                scope.middleMutex.withLock { }
                scope.innerMutex.withLock {
                    innerBody()
                    Objects.toString(innerBody)
                }
            }
        }
    }
}
