/*
 * Acts as a flow retry predicate: it logs each failure with the attempt number, id, label and
 * cause, sets the view model title to retry, waits one second and returns true.
 */
package app.driver

import app.permissions.AppState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.log

/** Retry predicate for the payments flow: logs the attempt, waits a second and always retries. */
class RetryWithDelay(
    private val id: Int,
    private val label: String
) : suspend (FlowCollector<*>, Throwable, Long) -> Boolean {
    override suspend fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable,
        attempt: Long,
    ): Boolean {
        // Logging errors or a missing view model are swallowed, so the delay and retry still
        // happen.
        runCatching {
            val socketManager = AppState.socketManager
            if (socketManager != null) {
                socketManager.log("ABCDRidesData/CurrentRidePayments - retry#$attempt - $id $label (${cause.message})")
                val viewModel = AppState.uiViewModel
                    ?: throw IllegalStateException("ViewModel not initialized!")
                viewModel.setTitle("retry")
            }
        }
        // Because every call returns true, retries have no cap and are paced only by this
        // one-second wait.
        delay(1000L)
        return true
    }
}
