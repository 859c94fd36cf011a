/*
 * retryWhen predicate that logs each upstream error with its attempt number for the two payment
 * keys, ignores logging failures, then waits one second before retrying.
 */
package app.driver

import logging.sendLog
import app.permissions.AppState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UpstreamErrorLogger<T>(private val key: String) : suspend (FlowCollector<T>, Throwable, Long) -> Boolean {
    override suspend fun invoke(it: FlowCollector<T>, e: Throwable, l: Long): Boolean {
        try {
            e.message
            if (AppState.socketManager != null && (key == "CurrentRidePayments" || key == "CurrentRidePaidAmount")) {
                val socketManager = AppState.socketManager
                    ?: throw IllegalStateException("SocketManager not initialized!")
                sendLog(socketManager, "ABCDDaoRepository/$key - Upstream error (attempt=$l) - ${e.message}")
            }
        } catch (error: Throwable) {
            // Logging failures are ignored
        }
        delay(1000L)
        // Returning true on every attempt means retries have no limit; the attempt count starts at
        // 0.
        return true
    }
}
