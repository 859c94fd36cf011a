/*
 * Handles a failed attempt of the tour flow: if a socket manager is present, it logs the attempt
 * number, the tour's state, name and info, then sets the view model's title to "retry". It then
 * waits and returns true.
 */
package ui.content

import androidx.compose.runtime.State
import app.permissions.AppState
import app.ride.Rides as Ride2
import app.model.TaximeterStates as ConnectionState
import kotlinx.coroutines.delay
import logging.log as logMessage

/** Retry handler of the tour flow: logs the failed attempt, asks the view model to retry, waits a second and retries. */
private suspend fun retryTourSuspend(
    kind: Int,
    retryCause: Throwable,
    retryCount: Long,
    tourState: State<Ride2?>,
    tourName: State<String>,
    tourInfo: State<ConnectionState>
): Boolean {
    // Kind 0 tags the log as CurrentTour; any other value, such as 1, tags it AssignedTour.
    val tag = if (kind == 0) "CurrentTour" else "AssignedTour"

    try {
        val socketManager = AppState.socketManager
        if (socketManager != null) {
            socketManager.logMessage(
                "ABCD ShowTour/$tag - retry#$retryCount - ${tourState.value} ${tourName.value} ${tourInfo.value} (${retryCause.message})"
            )
            val viewModel = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
            viewModel.setTitle("retry")
        }
    } catch (e: Throwable) {
        Result.failure<Unit>(e)
    }

    // The one-second pause spaces the retries and runs even when logging was skipped or threw.
    delay(1000)
    return true
}
