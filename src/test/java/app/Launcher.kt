package app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.permissions.AppState
import eu.calvelio.taxi_tablet.BootstrapActivity
import eu.calvelio.taxi_tablet.GPSService
import eu.calvelio.taxi_tablet.SocketService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings

/** Plays the system's part for the app's start: the permissions a driver grants, the services the app asks to start. */
class Launcher(private val app: Application) {
    companion object {
        /** The tablet's serial number. */
        const val SERIAL = "R52T40XYZ"
    }

    private var socket: ServiceController<SocketService>? = null
    var gps: ServiceController<GPSService>? = null
        private set

    /** What the driver grants on the permissions screen, and GPS switched on. */
    fun grantAll() {
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.SEND_SMS,
            Manifest.permission.ACTIVITY_RECOGNITION,
        )
        ShadowSettings.setCanDrawOverlays(true)
        org.robolectric.shadows.ShadowBuild.setSerial(SERIAL)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Starts the launcher ([started], or a new one) and waits for the screen it opens next, starting the services it
     * asks for on the way; the position service, once started, gets [fix] as the GPS's position.
     */
    fun nextScreen(fix: Location? = null, started: (BootstrapActivity) -> Unit = {}): Intent {
        val bootstrap = Robolectric.buildActivity(BootstrapActivity::class.java).setup().get().also(started)
        var next: Intent? = null
        waitFor {
            val service = shadowOf(app).nextStartedService
            when (service?.component?.className) {
                SocketService::class.java.name -> if (socket == null) socket = Robolectric.buildService(SocketService::class.java, service).create().startCommand(0, 1)
                GPSService::class.java.name -> if (gps == null) gps = Robolectric.buildService(GPSService::class.java, service).create().startCommand(0, 1)
            }
            if (fix != null) gps?.get()?.onFix(fix)
            // The launcher brought to the front again (DeviceAlerts.bringToFront) is no next screen.
            next = shadowOf(bootstrap).nextStartedActivity?.takeIf { it.component?.className != BootstrapActivity::class.java.name } ?: next
            next != null
        }
        return next!!
    }

    fun stop() {
        gps?.destroy()
        socket?.destroy()
        AppState.socketManager?.connection?.disconnect()
        AppState.serverReady = false
        AppState.audioBoosted = false
    }
}
