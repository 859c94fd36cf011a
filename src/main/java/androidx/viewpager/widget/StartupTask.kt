package androidx.viewpager.widget

import app.featureflags.TaskCoroutine
import app.permissions.AppState
import eu.calvelio.taxi_tablet.SocketService
import kotlinx.coroutines.launch

/**
 * SocketService's start-up step (kind 12, run from onCreate): launches the vehicle-flag check
 * (TaskCoroutine stage 5), which marks the service started, on the socket manager's scope.
 */
class StartupTask(private val service: SocketService, private val kind: Int) : Runnable {
    override fun run() {
        service.socketManager.scope.launch(block = TaskCoroutine(5, AppState.bluetoothViewModel, service))
    }
}
