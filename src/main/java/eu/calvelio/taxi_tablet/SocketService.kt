/*
 * Keeps the socket connection alive from a started foreground service. Each start command launches
 * a connect coroutine on the socket manager's scope unless an attempt is already running, and
 * restarts the ping and reconnect tasks on their handlers. It also clears any pending timeout task
 * and moves the service into the foreground with an ongoing low-importance notification. The
 * socket manager comes from AppState in onCreate, so the Application must fill AppState before the
 * service starts. onDestroy removes the three handler callbacks.
 */
package eu.calvelio.taxi_tablet

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.ConnectCoroutine
import androidx.viewpager.widget.StartupTask
import app.permissions.AppState
import kotlinx.coroutines.launch
import app.network.SocketManager

class SocketService : Service() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val startupTask = StartupTask(this, 12)
    lateinit var socketManager: SocketManager
    var started = false

    override fun onCreate() {
        // Each of these lookups throws IllegalStateException if AppState is still unset, so
        // creating the service before the Application has filled AppState crashes here.
        val rideViewModel = AppState.rideViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        // socketManager is lateinit and assigned only here, so onStartCommand and onDestroy depend
        // on onCreate having run first, which the service lifecycle guarantees.
        socketManager = AppState.socketManager ?: throw IllegalStateException("SocketManager not initialized!")
        val overlayViewModel = AppState.stateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        val accelerometerSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        super.onCreate()
        startupTask.run()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Return null if this service does not support binding
        return null
    }

    override fun onDestroy() {
        val manager = socketManager
        // Removing the pending ping, reconnect and timeout callbacks stops the handlers from
        // running these tasks after the service is gone.
        manager.pingHandler.removeCallbacks(manager.pingTask)
        manager.reconnectHandler.removeCallbacks(manager.reconnectTask)
        manager.timeoutHandler.removeCallbacks(manager.timeoutTask)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = socketManager
        // compareAndSet flips connecting from false to true atomically, so only one caller
        // launches; a second start command during a running attempt skips the launch and leaves
        // the existing job in place.
        if (manager.connecting.compareAndSet(false, true)) {
            manager.job = manager.scope.launch(block = ConnectCoroutine(5, null, manager))
        }
        // Removing before posting keeps at most one pending copy of each task per handler, so
        // repeated start commands do not stack duplicate ping or reconnect loops.
        manager.pingHandler.removeCallbacks(manager.pingTask)
        manager.pingHandler.post(manager.pingTask)
        manager.reconnectHandler.removeCallbacks(manager.reconnectTask)
        manager.reconnectHandler.post(manager.reconnectTask)
        // The timeout task is only cleared here and is not posted again.
        manager.timeoutHandler.removeCallbacks(manager.timeoutTask)
        // Creating a channel with an ID that already exists does not add a second channel, so
        // doing this on every start command is harmless.
        val serviceChannel = NotificationChannel("SocketServiceChannel", "Socket Service", NotificationManager.IMPORTANCE_LOW)
        val manager2 = getSystemService(NotificationManager::class.java)
        manager2!!.createNotificationChannel(serviceChannel)

        val context = applicationContext
        val packageManager = context.packageManager
        // getLaunchIntentForPackage returns null when the package has no launcher activity. The
        // flags make a tap on the notification reuse the existing task's activity instead of
        // stacking a new one.
        val intent2 = packageManager.getLaunchIntentForPackage(context.packageName)
        var pendingIntent: PendingIntent?
        if (intent2 != null) {
            val flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent2.flags = flags
            // FLAG_UPDATE_CURRENT makes a matching PendingIntent with request code 0 take this
            // intent's extras.
            pendingIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }else{
            pendingIntent = PendingIntent.getActivity(context, 0, null, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notificationBuilder = Notification.Builder(this, "SocketServiceChannel")
            .setContentTitle("Taxi Tablet")
            .setContentText("Taxi Tablet Aktiv")
            .setSmallIcon(R.drawable.baseline_local_taxi_24)
            .setContentIntent(pendingIntent)
            .setOngoing(true)

        val notification = notificationBuilder.build()

        // Promotes the service to the foreground under notification ID 2; setOngoing keeps the
        // user from swiping the notification away.
        startForeground(2, notification)
        // START_STICKY asks the system to recreate the service after it is killed. It then calls
        // onStartCommand again with a null intent, which this method never reads.
        return START_STICKY
    }
}
