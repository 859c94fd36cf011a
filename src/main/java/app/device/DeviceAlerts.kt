package app.device

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.network.SocketManager
import app.permissions.AppState
import logging.log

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

    /** Vibrates the tablet once (a new job offer); a tablet that can't is noted in the server log via [logger]. */
    @JvmStatic
    fun vibrate(logger: SocketManager) {
        val context = AppState.appContext
        try {
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.getSystemService(VibratorManager::class.java)?.defaultVibrator
            } else {
                context.getSystemService(Vibrator::class.java)
            }
            if (vibrator == null || !vibrator.hasVibrator()) {
                logger.log("No vibrator")
                return
            }
            vibrator.vibrate(VibrationEffect.createOneShot(1000L, VibrationEffect.DEFAULT_AMPLITUDE))
        } catch (e: Exception) {
            logger.log("Vibrate failed: ${e.message}")
        }
    }
}
