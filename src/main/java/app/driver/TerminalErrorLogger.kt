/*
 * Catch handler that sends the terminal error to the log socket for the two payment keys when a
 * socket manager exists, then always emits defaultEmission so collectors get a value.
 */
package app.driver

import logging.sendLog
import app.permissions.AppState
import kotlinx.coroutines.flow.FlowCollector

class TerminalErrorLogger<T>(
    private val defaultEmission: T,
    private val key: String,
    private val mode: Int,
) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(it: FlowCollector<T>, error: Throwable) {
        try {
            error.message
            if (AppState.socketManager != null && (key == "CurrentRidePayments" || key == "CurrentRidePaidAmount")) {
                val socketManager = AppState.socketManager
                    ?: throw IllegalStateException("SocketManager not initialized!")
                // Mode 0 labels the message as a caught terminal error; any other mode labels it a
                // failed param chain.
                val reason = when (mode) {
                    0 -> "Caught terminal error"
                    else -> "Param chain failed"
                }
                sendLog(socketManager, "ABCDDaoRepository/$key - $reason - ${error.message}")
            }
        } catch (caught: Throwable) {
            // Logging failures are ignored
        }

        // Outside the try, so a failing emit still propagates.
        it.emit(defaultEmission)
    }
}
