/*
 * Holds battery state, charging flag and level as state flows, and hands this model with the code
 * 2 to a DeviceEventReceiver that is registered for battery-changed broadcasts in init and
 * unregistered in onCleared.
 */
package app.featureflags

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ViewModel
import app.model.CarState
import app.permissions.AppState
import app.receivers.DeviceEventReceiver
import kotlinx.coroutines.flow.MutableStateFlow

class BatteryStateViewModel : ViewModel() {

    val batteryState = MutableStateFlow(CarState.STATE3)
    val charging = MutableStateFlow(false)
    val level = MutableStateFlow(0)

    /** level, under the name PollTask's status heartbeat reads. */
    val percent: MutableStateFlow<Int> get() = level

    private val receiver = DeviceEventReceiver(this, 2)

    init {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        AppState.appContext.registerReceiver(receiver, filter)
    }

    /**
     * Must use the same application context that init registered the receiver with.
     */
    override fun onCleared() = AppState.appContext.unregisterReceiver(receiver)
}
