/*
 * Runnable that reschedules itself on one of the owner's handlers, with its job picked by kind.
 * Kind 0 polls every second. Once the connection is down, the retry time has passed and nothing
 * has been seen for two seconds, it tears down the old job and connection and launches a new
 * connect coroutine. Kind 1 sends a status heartbeat each minute, and any other kind only
 * reschedules itself.
 */
package app.network

import androidx.lifecycle.ConnectCoroutine
import devicehelpers.AppUtils
import app.network.ServerConnection
import org.json.JSONObject
import java.time.LocalDateTime
import app.permissions.TaxiAppState
import app.permissions.AppState
import app.network.CipherType
import kotlinx.coroutines.launch

internal class PollTask constructor(
        private val owner: SocketManager,
        private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val pollActive = owner.reconnecting


                // Posted before the early returns below, so the poll keeps running while it waits.
                owner.handler.postDelayed(this, 1000L)

                if (owner.connection?.running == true) return

                val nextTime = owner.nextAttempt.get() as LocalDateTime
                // Holds off until the time stored in nextAttempt is reached.
                if (nextTime > LocalDateTime.now()) return

                val touchedAt = owner.lastSeen.get() as LocalDateTime
                touchedAt.toString()
                // Example: lastSeen 10:00:01 and now 10:00:02 gives a threshold of 10:00:00, so
                // this returns.
                if (touchedAt > LocalDateTime.now().minusSeconds(2L)) return

                // The old reconnect job and connection are dropped before a new one is launched,
                // so only one remains referenced.
                owner.reconnectJob?.cancel(null)
                owner.reconnectJob = null

                owner.connection?.disconnect()
                owner.connection = null

                owner.stateListener.setConnected(false)

                pollActive.set(false)
                if (pollActive.compareAndSet(false, true)) {
                    val scope = owner.scope
                    val socket = owner
                    owner.reconnectJob = scope.launch(block = ConnectCoroutine(5, null, socket))
                }
            }
            1 -> {
                // Status heartbeat, rescheduled every 60 s.
                owner.heartbeatHandler.postDelayed(this, 60000L)

                // Each missing app-state object throws IllegalStateException, after the next
                // heartbeat is already posted.
                val state = AppState.stateViewModel
                        ?: throw IllegalStateException("ViewModel not initialized!")
                val zoneVm = state.zone
                val battery = AppState.battery
                        ?: throw IllegalStateException("ViewModel not initialized!")
                val feature = AppState.settings
                        ?: throw IllegalStateException("ViewModel not initialized!")
                val timer = AppState.extended
                        ?: throw IllegalStateException("ViewModel not initialized!")

                val body = JSONObject().apply {
                    put("type", "status")
                    put("driver", TaxiAppState.currentDriver.value.toInt())
                    put("shift", TaxiAppState.shift().value.toInt())
                    put("state", state.stateHolder.value.toInt())
                    put("zone", zoneVm.value.zone)
                    put("since", zoneVm.value.since)
                    put("soon", zoneVm.value.soon)

                    AppUtils.putVehicleState(this@apply)

                    put("battery_chg", battery.charging.value)
                    put("battery_pct", battery.percent.value.toInt())
                    put("setting_background_mode", feature.backgroundMode.value)
                    put("setting_extended_answer_time", timer.elapsed.value as Long)
                }
                // The status is encoded with ChaCha20 and sent with a 30 s timeout.
                owner.send(
                        msg = ServerConnection.encodeMessage(body, CipherType.ChaCha20),
                        callback = EndTripAction(),
                        timeoutMs = 30_000L
                )
            }
            else -> {
                owner.statusHandler.postDelayed(this, 10000L)
            }
        }
    }
}
