package eu.calvelio.taxi_tablet

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.model.Permission
import app.model.PermissionAction
import app.permissions.EnableResultHandler
import app.permissions.PermissionChecker
import app.permissions.PermissionResultHandler
import app.gesture.ComposableLambdas

/**
 * The set-up screen while permissions are missing: it lists them (PermissionsList); a row tapped asks for its own
 * ([grant]), and once all are granted the screen goes on to the configuration (SetupScreen).
 */
class PermissionsActivity : ComponentActivity() {
    companion object {
        const val REQUEST_CODE = 1
    }

    /** The runtime permissions a row asks for; the answer checks the list again (PermissionResultHandler 0). */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(this, 0).typed())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = (getSystemService(BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        PermissionChecker.locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnableResultHandler(getSystemService(LOCATION_SERVICE) as LocationManager, this, 0).typed())
        PermissionChecker.bluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnableResultHandler(adapter, this, 1).typed())
        PermissionChecker.overlayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultHandler(this, 1).typed())
        setContent(content = ComposableLambdas(19).content)
    }

    /** The result handlers take any result; each launcher hands them its own kind. */
    @Suppress("UNCHECKED_CAST")
    private fun <O> ActivityResultCallback<Any>.typed() = this as ActivityResultCallback<O>

    override fun onResume() {
        super.onResume()
        PermissionChecker.hasAllPermissions(this)
    }

    /**
     * Asks for what [permission]'s row lacks: a runtime permission (with the rows of the same name, which are asked for
     * as a pair), drawing over other apps, or GPS or Bluetooth switched on in the system's settings.
     */
    fun grant(permission: Permission) {
        when (permission.type) {
            PermissionAction.REQUEST -> permissionLauncher.launch(PermissionChecker.permissionScope.value
                .filter { it.type == PermissionAction.REQUEST && it.text == permission.text }.map { it.id }.toTypedArray())
            PermissionAction.DRAW_OVERLAYS -> PermissionChecker.overlayLauncher?.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
            PermissionAction.INTENT -> if (permission.text.startsWith("Bluetooth")) PermissionChecker.bluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                else PermissionChecker.locationLauncher?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            PermissionAction.NONE -> Unit
        }
    }
}
