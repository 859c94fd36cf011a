/*
 * Relaunches the app after the device boots by starting BootstrapActivity in a fresh task; other
 * broadcast actions are ignored.
 */
package eu.calvelio.taxi_tablet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.permissions.AppState

class StartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                // Starts from AppState.appContext, so the Application must already have set it.
                // NEW_TASK is required outside an activity, and CLEAR_TASK drops any existing
                // task.
                val intent = Intent(AppState.appContext, BootstrapActivity::class.java)
                intent.apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }
                AppState.appContext.startActivity(intent)
            }
        }
    }
}
