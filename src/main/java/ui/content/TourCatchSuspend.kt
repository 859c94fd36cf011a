/*
 * Handles an error that reaches the tour flow's catch stage: if a socket manager is present, it
 * logs the error with the tour's state, name and info, then sets the view model's title to
 * "onStart". It then emits null, so collectors receive an empty tour instead of the exception.
 */
package ui.content

import androidx.compose.runtime.State
import app.permissions.AppState
import app.ride.Rides as Ride2
import app.model.TaximeterStates as ConnectionState
import kotlinx.coroutines.flow.FlowCollector
import logging.log as logMessage

/** Catch handler of the tour flow: logs the error, asks the view model to start again and emits null. */
private suspend fun tourCatchSuspend(
    kind: Int,
    flowCollector: FlowCollector<Any?>,
    error: Throwable,
    tourState: State<Ride2?>,
    tourName: State<String>,
    tourInfo: State<ConnectionState>
) {
    // Kind 0 yields CurrentTour, and every other kind yields AssignedTour.
    val tag = if (kind == 0) "CurrentTour" else "AssignedTour"

    // Exceptions from logging or from a missing view model end here, so the null emission below
    // still runs.
    try {
        val socketManager = AppState.socketManager
        if (socketManager != null) {
            if (socketManager == null) {
                throw IllegalStateException("SocketManager not initialized!")
            }
            socketManager.logMessage(
                "ABCD ShowTour/$tag - flow.catch - ${tourState.value} ${tourName.value} ${tourInfo.value} (${error.message})"
            )
            val viewModel = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
            viewModel.setTitle("onStart")
        }
    } catch (e: Throwable) {
        Result.failure<Unit>(e)
    }

    flowCollector.emit(null)
}
