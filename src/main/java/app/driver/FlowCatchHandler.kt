/*
 * Serves as a catch handler for list flows: when the upstream fails, it logs the cause with the id
 * and label, sets the view model title, and then emits an empty list so collectors get a value
 * instead of the exception.
 */
package app.driver

import app.permissions.AppState
import kotlinx.coroutines.flow.FlowCollector
import logging.log

/** Catch handler for the payments flow: logs the error and emits an empty list. */
class FlowCatchHandler<T>(
    private val id: Int,
    private val label: String
) : suspend (FlowCollector<List<T>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<T>>,
        cause: Throwable,
    ) {
        // runCatching swallows logging errors or a missing view model, so the empty list is still
        // emitted.
        runCatching {
            if (AppState.socketManager != null) {
                val socketManager = AppState.socketManager
                    ?: throw IllegalStateException("SocketManager not initialized!")
                socketManager.log("ABCDRidesData/CurrentRidePayments - flow.catch - $id $label (${cause.message})")
                val viewModel = AppState.uiViewModel
                    ?: throw IllegalStateException("ViewModel not initialized!")
                viewModel.setTitle("onStart")
            }
        }
        collector.emit(emptyList())
    }
}
