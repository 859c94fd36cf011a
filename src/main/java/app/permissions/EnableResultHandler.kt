/*
 * Reacts when the user comes back from a screen that was opened to turn on GPS or Bluetooth. The
 * `request` object is cast according to `kind`. The handler ignores the returned ActivityResult
 * and asks the LocationManager or BluetoothAdapter directly whether the provider or adapter is now
 * on. Only then does it start BootstrapActivity in a fresh task. If the user came back without
 * enabling it, nothing is restarted and the permissions screen stays where it is.
 */
package app.permissions

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import eu.calvelio.taxi_tablet.BootstrapActivity
import eu.calvelio.taxi_tablet.PermissionsActivity

/**
 * Restarts the bootstrap screen once GPS (kind 0) or Bluetooth (any other kind)
 * has been enabled.
 */
class EnableResultHandler(
    private val request: Any?,
    private val activity: PermissionsActivity,
    private val kind: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                // For kind 0 the request must be a LocationManager; any other object makes this
                // cast throw ClassCastException.
                val locationManager = request as LocationManager
                val activityResult: ActivityResult = result as ActivityResult
                val REQUEST_CODE = PermissionsActivity.REQUEST_CODE
                // This toast shows on every return from the GPS screen, whether or not GPS was
                // actually turned on.
                Toast.makeText(AppState.appContext, "GPS result", Toast.LENGTH_LONG)
                    .show()
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val newIntent = Intent(AppState.appContext, BootstrapActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK drops the current task, so
                    // BootstrapActivity starts as the only activity and the permissions screen is
                    // not left behind it.
                    newIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    activity.startActivity(newIntent)
                }
            }
            else -> {
                // The nullable cast lets a device without an adapter pass through; a null adapter
                // then skips the restart.
                val btAdapter = request as BluetoothAdapter?
                val activityResult: ActivityResult = result as ActivityResult
                val REQUEST_CODE = PermissionsActivity.REQUEST_CODE
                if (btAdapter != null && btAdapter.isEnabled) {
                    val newIntent = Intent(AppState.appContext, BootstrapActivity::class.java)
                    newIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    activity.startActivity(newIntent)
                }
            }
        }
    }
}
