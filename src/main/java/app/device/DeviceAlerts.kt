package app.device

import android.app.ActivityManager
import android.content.Intent
import app.permissions.AppState

/** Alerts the tablet gives the driver outside the app's screens. */
object DeviceAlerts {
    /**
     * Brings the app's task back to the foreground; with no task left, starts the app's launcher
     * activity in a new one.
     */
    @JvmStatic
    fun bringToFront() {
        val context = AppState.appContext
        val task = context.getSystemService(ActivityManager::class.java)?.appTasks?.firstOrNull()
        if (task != null) {
            task.moveToFront()
            return
        }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
