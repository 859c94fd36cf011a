package eu.calvelio.taxi_tablet

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import app.model.Position
import app.permissions.AppState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import logging.log

/**
 * Foreground service that follows the tablet's position: each fix goes to the map view model
 * (AppState.locationViewModel), which the heartbeat and the screens read. Mock fixes are dropped.
 */
class GPSService : Service() {
    private var client: FusedLocationProviderClient? = null

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { report(it) }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel("GPSServiceChannel", "GPS Service", NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(this, "GPSServiceChannel")
            .setContentTitle("Taxi Tablet")
            .setContentText("Position")
            .setSmallIcon(R.drawable.baseline_local_taxi_24)
            .setOngoing(true)
            .build()
        startForeground(3, notification)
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
        super.onDestroy()
    }

    private fun report(location: Location) {
        if (Build.VERSION.SDK_INT >= 31 && location.isMock) return
        AppState.locationViewModel?.location?.value = Position(location.latitude, location.longitude)
    }
}
