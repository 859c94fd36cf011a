/*
 * Builds the checklist shown on the permissions screen and reports whether the app may proceed.
 * `hasAllPermissions` checks each runtime permission, the overlay setting and the GPS and
 * Bluetooth switches, and adds one Permission per check. A granted check gets an empty name,
 * PermissionAction.NONE and a true flag; a missing one carries the manifest name or an INTENT or
 * DRAW_OVERLAYS action. The list is published through `permissionScope`, and the result handlers
 * call the method again after every request returns, so the screen refreshes each time.
 */
package app.permissions

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.model.PermissionAction
import app.model.Permission
import kotlinx.coroutines.flow.MutableStateFlow

object PermissionChecker {


    // Activity result launchers
    var locationLauncher: ActivityResultLauncher<Intent>? = null
    var bluetoothLauncher: ActivityResultLauncher<Intent>? = null
    var overlayLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * This starts empty and is replaced by a new list on each call to hasAllPermissions, never
     * edited in place.
     */
    val permissionScope: MutableStateFlow<List<Permission>> = MutableStateFlow(emptyList())


    /**
     * Side effect: this overwrites permissionScope. It returns false if any entry's type is not
     * NONE or if overlays are not allowed, and true otherwise.
     */
    fun hasAllPermissions(context: ComponentActivity): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val btAdapter =
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        // This guards the later getBluetoothViewModel call, which throws if bluetoothViewModel is
        // still null.
        val hasBluetoothManager: Boolean = AppState.bluetoothViewModel != null
        val permissions: MutableList<Permission> = ArrayList<Permission>()
        var permission: Permission? = null
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions the
        // row is always reported as granted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permission =
                    Permission(Manifest.permission.POST_NOTIFICATIONS, text = "Notifikationer")
                permissions.add(permission)
            } else {
                permission = Permission("", PermissionAction.NONE, "Notifikationer", true)
                permissions.add(permission)
            }
        } else {
            permission = Permission("", PermissionAction.NONE, "Notifikationer", true)
            permissions.add(permission)
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permission = Permission(
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                text = "Lyd adgang"
            )
            permissions.add(permission)
        } else {
            permission = Permission("", PermissionAction.NONE, "Lyd adgang", true)
            permissions.add(permission)
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permission = Permission(
                Manifest.permission.READ_PHONE_STATE,
                text = "Adgang til telefon status"
            )
            permissions.add(permission)
        } else {
            permission = Permission("", PermissionAction.NONE, "Adgang til telefon status", true)
            permissions.add(permission)
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permission =
                Permission(Manifest.permission.ACCESS_FINE_LOCATION, text = "Placering")
            permissions.add(permission)
        } else {
            permission = Permission("", PermissionAction.NONE, "Placering", true)
            permissions.add(permission)
        }


        // Below API 31 (S) no Bluetooth row is added at all. From S on, if either permission is
        // missing, both are added as two rows with the same label, so the screen shows "Bluetooth
        // forbindelse" twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if ((
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED) || (
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.BLUETOOTH_SCAN
                        ) != PackageManager.PERMISSION_GRANTED)
            ) {
                permission =
                    Permission(Manifest.permission.BLUETOOTH_SCAN, text = "Bluetooth forbindelse")
                permissions.add(permission)
                permission = Permission(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    text = "Bluetooth forbindelse"
                )
                permissions.add(permission)
            } else {
                permission = Permission("", PermissionAction.NONE, "Bluetooth forbindelse", true)
                permissions.add(permission)
            }
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CHANGE_WIFI_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permission =
                Permission(Manifest.permission.CHANGE_WIFI_STATE, text = "WIFI Status")
            permissions.add(permission)
        } else {
            permission = Permission("", PermissionAction.NONE, "WIFI Status", true)
            permissions.add(permission)
        }
        // SYSTEM_ALERT_WINDOW is granted from a settings page, not a runtime prompt, so it is
        // checked with canDrawOverlays and tagged DRAW_OVERLAYS.
        if (!Settings.canDrawOverlays(context)) {
            val overlayPermission = Permission(
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                PermissionAction.DRAW_OVERLAYS,
                "Vis over andre apps"
            )
            permissions.add(overlayPermission)
        } else {
            permission = Permission("", PermissionAction.NONE, "Vis over andre apps", true)
            permissions.add(permission)
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.SEND_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permission = Permission(Manifest.permission.SEND_SMS, text = "Sende SMS")
            permissions.add(permission)
        } else {
            permission = Permission("", PermissionAction.NONE, "Sende SMS", true)
            permissions.add(permission)
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permission = Permission(Manifest.permission.ACTIVITY_RECOGNITION, text = "Bevægelse")
            permissions.add(permission)
        } else {
            permission = Permission("", PermissionAction.NONE, "Bevægelse", true)
            permissions.add(permission)
        }
        // When GPS is off, the row gets INTENT instead of NONE, which alone makes the method
        // return false.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            permission = Permission("GPS", PermissionAction.NONE, "GPS Aktiveret", true)
            permissions.add(permission)
        } else {
            val gpsPermission =
                Permission("", PermissionAction.INTENT, "GPS Aktiveret")
            permissions.add(gpsPermission)
        }
        // The Bluetooth row appears only when an adapter exists, bluetoothViewModel is set and
        // AppState.soundPlaying is true; if any of these fails, Bluetooth is not checked.
        if (btAdapter != null && hasBluetoothManager && AppState.soundPlaying) {
            val bluetoothViewModel = AppState.getBluetoothViewModel()
            if (btAdapter.isEnabled) {
                permission = Permission("BLUETOOTH", PermissionAction.NONE, "Bluetooth Aktiveret", true)
                permissions.add(permission)
            } else {
                // An adapter that is off adds a failing row only while bluetoothRequiredFlag is
                // true; otherwise a disabled adapter passes.
                if (bluetoothViewModel.bluetoothRequiredFlag.value) {
                    val bluetoothPermission =
                        Permission("", PermissionAction.INTENT, "Bluetooth Aktiveret")
                    permissions.add(bluetoothPermission)
                }
            }
        }
        // The list is published before the result is decided, so observers see the rows even when
        // the method returns false.
        permissionScope.value = permissions

        val anyFailed: Boolean = !permissions.isEmpty() && permissions.stream().anyMatch { p: Permission ->
                    p.type != PermissionAction.NONE
                }
        val overlayNotAllowed: Boolean = !Settings.canDrawOverlays(context)
        // Example: every permission is granted but GPS is off, so the GPS row has INTENT and the
        // method returns false here.
        if (!permissions.isEmpty() &&
            permissions.stream().anyMatch { p: Permission ->
                p.type != PermissionAction.NONE
            }
        ) {
            return false
        }
        if (!Settings.canDrawOverlays(context)) {
            return false
        }
        // This is reached only when every row is NONE and overlays are allowed.
        return true
    }


}
