package eu.calvelio.taxi_tablet

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.u
import app.driver.RideTourFlows
import app.featureflags.AssignmentTimer
import app.featureflags.MapViewModel
import app.model.Position
import app.network.SocketManager
import app.permissions.AppState
import app.permissions.TaxiAppState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.log

/**
 * Foreground service that follows the tablet's position: each fix runs the per-fix body
 * (androidx.lifecycle.u kind 12): the notification text, the driven distance to the taximeter,
 * the map view model (AppState.locationViewModel), the "position" message to the dispatch server
 * and the arrival at the pick-up and at the tour's next address. Mock fixes are dropped there.
 */
class GPSService : Service() {
    private var client: FusedLocationProviderClient? = null
    private val scope = MainScope()

    /** The tour flows: the assigned ride's tour and the next address of the current ride's tour. */
    val priceStore: RideTourFlows get() = AppState.toursRepository ?: throw IllegalStateException("Repository: ToursData not initialized!")
    /** The taximeter and tour states. */
    val appState: AssignmentTimer get() = TaxiAppState.stateViewModel
    /** The ongoing notification (id 3), its text updated with each fix. */
    lateinit var notification: Notification.Builder
    /** The position the driven distance was last measured from (set by fixes faster than 18 km/h). */
    var gpsSettings: Position? = null
    val viewModel: MapViewModel get() = TaxiAppState.locationViewModel
    val socketManager: SocketManager get() = TaxiAppState.socketManager
    val socket: SocketManager get() = socketManager
    val notificationManager: NotificationManager get() = getSystemService(NotificationManager::class.java)!!

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { onFix(it) }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notificationManager.createNotificationChannel(NotificationChannel("GPSServiceChannel", "GPS Service", NotificationManager.IMPORTANCE_LOW))
        notification = Notification.Builder(this, "GPSServiceChannel")
            .setContentTitle("Taxi Tablet")
            .setContentText("Position")
            .setSmallIcon(R.drawable.baseline_local_taxi_24)
            .setOngoing(true)
        startForeground(3, notification.build())
        if (client == null) {
            val fused = LocationServices.getFusedLocationProviderClient(this)
            client = fused
            try {
                fused.requestLocationUpdates(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build(), callback, Looper.getMainLooper())
            } catch (e: SecurityException) {
                AppState.socketManager?.log("GPS: no location permission")
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        client?.removeLocationUpdates(callback)
        scope.cancel()
        super.onDestroy()
    }

    /** One fix from the fused provider: runs the per-fix body (u kind 12) with it. */
    @Suppress("UNCHECKED_CAST")
    internal fun onFix(location: Location): Job = scope.launch { (u(12, null, this@GPSService) as suspend (Any?) -> Any?).invoke(location) }
}
