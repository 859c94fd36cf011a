package app.core

import android.os.PowerManager
import app.permissions.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.log

/**
 * The tablet's screen, woken for a job offer and kept from timing out while the driver is shown
 * something; [scope] runs the server's device requests off the main thread.
 */
object DeviceController {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Turns the screen on. */
    fun wakeScreen() = holdScreen(PowerManager.ACQUIRE_CAUSES_WAKEUP)

    /** Restarts the screen's off-timeout, as a touch would. */
    fun resetIdleTimer() = holdScreen(0)

    /** A one-second bright-screen wake lock; ON_AFTER_RELEASE restarts the timeout when it ends. */
    private fun holdScreen(flags: Int) {
        try {
            val power = AppState.appContext.getSystemService(PowerManager::class.java) ?: return
            @Suppress("DEPRECATION")
            val lock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE or flags, "taxi_tablet:screen")
            lock.acquire(1000L)
        } catch (e: SecurityException) {
            AppState.socketManager?.log("Screen wake lock refused: ${e.message}")
        }
    }
}
