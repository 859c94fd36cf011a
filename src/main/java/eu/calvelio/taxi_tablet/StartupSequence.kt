/*
 * Runs the tablet's boot sequence: it pins the app in lock-task mode when it is device owner,
 * checks permissions and configuration, starts the socket and GPS foreground services, then waits
 * for the server session and a location before handing off to the next screen. Each stage reports
 * progress through statusReporter. Each early exit starts another activity and finishes the host
 * activity. run is a suspend function, so it must be called from a coroutine; its waits poll with
 * delay, so it never blocks a thread. Process-wide flags in AppState (serverReady, audioBoosted)
 * make later runs skip stages already completed.
 */
package eu.calvelio.taxi_tablet

import android.app.admin.DevicePolicyManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.UserManager
import app.permissions.AppState
import app.permissions.BluetoothConstants
import app.permissions.PermissionChecker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import app.network.SocketManager
import app.featureflags.FeatureFlagsViewModel
import app.featureflags.MapViewModel

/**
 * sessionRef is a mutable holder shared with the caller; run writes the socket manager into it, so
 * the caller sees the same instance.
 */
class StartupSequence(
    private val activity: BootstrapActivity,
    private val statusReporter: BootstrapActivity.LogModel,
    private val settingsState: FeatureFlagsViewModel,
    private val sessionRef: Ref.ObjectRef<SocketManager?>,
    private val locationSource: MapViewModel
) {
    /**
     * Every normal path ends by starting exactly one activity and finishing the host; a timeout
     * only logs a message, and the unbounded loop after it keeps waiting.
     */
    suspend fun run() {
            // setLockTaskTrue runs first because it adds the package through setLockTaskPackages,
            // and isLockTaskPermitted only reports true once the package is on that list.
            if (activity.dpm.isDeviceOwnerApp(activity.packageName)) {
                setLockTaskTrue(AppState.appContext, activity.admin)

                if (activity.dpm.isLockTaskPermitted(activity.packageName)) {
                    activity.startLockTask()
                }
            }

            statusReporter.appendLog("Tjekker tilladelser....")
            PermissionChecker.hasAllPermissions(activity)
            // With any permission missing, control moves to PermissionsActivity and this run ends
            // before any service is started.
            if (!PermissionChecker.hasAllPermissions(activity)) {
                val intent = Intent(AppState.appContext, PermissionsActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
                return
            }

            // The tablet's serial number, which its shifts and rides are kept under (READ_PHONE_STATE, granted above).
            AppState.taximeterRepository!!.set(app.model.SerialNumber.DEFAULT, Build.getSerial())

            // The as? cast yields null when no Bluetooth service is available, and pairedDevices
            // is then left unchanged.
            val bluetoothManager =
                AppState.appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter

            if (AppState.socketManager == null) throw IllegalStateException("SocketManager not initialized!")
            if (AppState.bluetoothViewModel == null) throw IllegalStateException("ViewModel not initialized!")
            if (AppState.tripStateViewModel == null) throw IllegalStateException("ViewModel not initialized!")

            if (bluetoothAdapter != null) {
                // toList takes a snapshot, so devices paired later are not included.
                BluetoothConstants.pairedDevices = bluetoothAdapter.bondedDevices.toList()
            }
            delay(50)

            statusReporter.appendLog("Tjekker konfiguration....")
            println("appSetup: "+settingsState.offlineFlag.value)
            // A false flag sends the device to SetupActivity instead of continuing the boot.
            if (!(settingsState.offlineFlag.value as Boolean)) {
                val intent = Intent(AppState.appContext, SetupActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
                return
            } else {
                // audioBoosted becomes true only when MainActivity is launched below, so a later
                // run in the same process skips the logbook refresh and the location wait.
                if (!AppState.audioBoosted) {
                    statusReporter.appendLog("Bekræfter kørebog....")
                    AppState.logbook.refreshData()
                }
            }


            statusReporter.appendLog("Starter tjenester....")
            // The services are started on every run, including runs where serverReady is already
            // true.
            activity.startForegroundService(Intent(AppState.appContext, SocketService::class.java))
            activity.startForegroundService(Intent(AppState.appContext, GPSService::class.java))

            // serverReady is set only after setup has been received, so once one run completes the
            // handshake, later runs skip this whole block.
            if (!AppState.serverReady) {
                statusReporter.appendLog("Afventer server forbindelse....")
                //Ensure the socket manager instance is among us now!
                while (AppState.socketManager == null) delay(250)
                sessionRef.element = AppState.socketManager
                // The current connection is disconnected and cleared, so the authenticated and
                // setupReceived checks below cannot pass on flags left over from an earlier
                // connection.
                sessionRef.element!!.connection?.disconnect()
                sessionRef.element!!.connection = null
                // A timeout only reports the problem; the loop after it keeps waiting.
                try {
                    // 30000 ms is about 120 polls at 250 ms; the timeout is caught, so the
                    // sequence falls through to the unbounded wait.
                    withTimeout(30000) {
                        while (!sessionRef.element!!.ready) delay(250)
                    }
                } catch (e: TimeoutCancellationException) {
                    statusReporter.appendLog("Der er problemer med at forbinde til serveren....")
                    delay(1000)
                }

                while (!sessionRef.element!!.ready) delay(250)
                delay(250)
                // If approved is false, the code waits for authentication; if it is already true,
                // the flow diverts to UpdateActivity and stops here.
                if (!sessionRef.element!!.approved) {
                    statusReporter.appendLog("Afventer server godkendelse....")
                    try {
                        withTimeout(30000) {
                            while (sessionRef.element!!.connection?.authenticated != true) delay(250)
                        }
                    } catch (e: TimeoutCancellationException) {
                        statusReporter.appendLog("Der er problemer med at blive godkendt på serveren....")
                        delay(1000)
                    }
                } else {
                    statusReporter.appendLog("Der er en opdatering klar....")
                    delay(2000)
                    val mainIntent = Intent(AppState.appContext, UpdateActivity::class.java).apply {
                        // NEW_TASK is required because the intent is started from the application
                        // context rather than from an activity; combined with CLEAR_TASK, it
                        // replaces the existing task.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_SINGLE_TOP.or(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        ))
                        )
                    }
                    AppState.appContext.startActivity(mainIntent)
                    activity.finish()
                    return
                }

                // These loops wait without a time limit, first for authentication and then for
                // setup, after their timed versions have only logged.
                while (sessionRef.element!!.connection?.authenticated != true) delay(250)
                statusReporter.appendLog("Afventer seneste opsætning fra server....")
                try {
                    withTimeout(30000) {
                        while (sessionRef.element!!.connection?.setupReceived != true) delay(250)
                    }
                } catch (e: TimeoutCancellationException) {
                    statusReporter.appendLog("Der er problemer med at hente opsætning på serveren....")
                    delay(1000)
                }

                while (sessionRef.element!!.connection?.setupReceived != true) delay(250)
                AppState.serverReady = true
            }

            // The location wait is bounded: after 30 s the UI starts even if location is still
            // null.
            if (!AppState.audioBoosted) {
                statusReporter.appendLog("Afventer position....")
                try {
                    withTimeout(30000) {
                        while (locationSource.location.value == null) delay(250)
                    }
                } catch (e: TimeoutCancellationException) {
                    statusReporter.appendLog("Afventede position forgæves....")
                    delay(1000)
                }
                statusReporter.appendLog("Starter UI....")
                delay(250)
            }

            statusReporter.appendLog("Starter UI....")
            // backgroundMode selects BackgroundActivity; audioBoosted is set only on the
            // MainActivity path.
            if (settingsState.backgroundMode.value) {
                val intent = Intent(AppState.appContext, BackgroundActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
                activity.startActivity(intent)
            } else {
                AppState.audioBoosted = true
                val intent = Intent(AppState.appContext, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_SINGLE_TOP.or(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ))
                    )
                }
                activity.startActivity(intent)
            }
            activity.finish()
            return
    }

    /**
     * Re-checks device ownership with its own DevicePolicyManager. Each policy call sits in its
     * own try block, so a rejected call does not prevent the remaining policies from being
     * applied.
     */
    private fun setLockTaskTrue(context: Context, admin: ComponentName) {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val packageName = context.packageName

        if (dpm.isDeviceOwnerApp(packageName)) {
            // Whitelist this app for lock task mode
            try {
                dpm.setLockTaskPackages(admin, arrayOf(context.packageName))
            } catch (e: Exception) {
                // Ignored
            }

            // Each restriction is added separately, so one that the platform refuses does not
            // block the others.
            val restricted = listOf(
                UserManager.DISALLOW_SAFE_BOOT,
                UserManager.DISALLOW_USB_FILE_TRANSFER,
                UserManager.DISALLOW_UNINSTALL_APPS,
                UserManager.DISALLOW_APPS_CONTROL,

                )
            restricted.forEach { key ->
                try {
                    dpm.addUserRestriction(admin, key)
                } catch (e: Exception) {
                    // Ignored
                }
            }

            try {
                dpm.setScreenCaptureDisabled(admin, true)
            } catch (e: Exception) {
                // Ignored
            }

            try {
                dpm.setUninstallBlocked(admin, context.packageName, true)
            } catch (e: Exception) {
                // Ignored
            }

            try {
                dpm.setCameraDisabled(admin, true)
            } catch (e: Exception) {
                // Ignored
            }

            try {
                dpm.setKeyguardDisabled(admin, true)
            } catch (e: Exception) {
                // Ignored
            }

            // The status bar is disabled only on Android 9 (P) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    dpm.setStatusBarDisabled(admin, true)
                } catch (e: Exception) {
                    // Ignored
                }
            }
        }
    }
}
