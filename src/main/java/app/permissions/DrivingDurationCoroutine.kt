/*
 * Handles one driving increment for the taximeter. The increment is always added to the stored
 * total, and also to the occupied count unless the connection is down. When connected and active,
 * it decides whether the meter should start. If so, it writes the driving state, reports a DRIVING
 * status and sends a taximeter message over the socket. State values come from TaxiAppState flows
 * and are cast to their expected types.
 */
package app.permissions

import app.network.EndTripAction as RequestCallback
import app.ride.util.encrypt
import app.model.TotalSetting
import app.model.CarStateSetting
import app.model.MeterRunningSetting
import app.model.OccupiedCount
import app.network.SocketManager
import app.time.TimeFormatter
import app.network.CipherType
import app.data.ConnectionState
import app.model.DriveState
import app.model.DriverStatus
import app.model.TourStates
import devicehelpers.AppUtils.putVehicleState as checkVehicleFlag
import org.json.JSONObject

internal suspend fun drivingDurationCoroutine(driveState: Long) {
    val current = TaxiAppState
    if ((current.currentState.value as ConnectionState).connected &&
        (current.currentState.value as ConnectionState).active
    ) {
        // Captured before any writes, so the report below carries the moment this increment was
        // handled.
        val driveState1 = TimeFormatter.now()
        val cruiseControl = current.lockStateFlow.value as Boolean
        // Both totals are read before the increment below, so the threshold check adds driveState
        // back in: current 950, stored 900 and an increment of 60 give 110, which starts the
        // meter.
        val currencyManager = (current.currentTotal.value as Number).toLong()
        val stats = (current.storedTotalStateFlow.value as Number).toLong()
        val connectionState2 = current.currentTourStateStateFlow.value as TourStates
        current.repository.increment(
            listOf(TotalSetting.instance, OccupiedCount.DEFAULT),
            driveState
        )
        // The meter only starts once the unlocked car has moved more than 100 past the stored total.
        if (cruiseControl || currencyManager - stats + driveState <= 100L) {
            return
        }
        current.repository.setAll(listOf(DriveState.DEFAULT, MeterRunningSetting.instance), listOf("DRIVING", true))
        // A tour in the SOON state keeps its car state; only the drive state and the meter flag
        // change.
        if (connectionState2 != TourStates.SOON) {
            current.repository.set(CarStateSetting.instance, "DRIVING")
        }
        current.rideReporter.report(
            current.activeRideId.value,
            current.statsStatusFlow.value,
            DriverStatus.DRIVING,
            current.locationProvider.currentLocation.value,
            driveState1
        )
        val serialNumber = current.socketManager
        val tariff = (current.currentTariff.value as Number).toInt()
        val jSONObject = JSONObject().apply {
            put("type", "taximeter")
            put("state", "driving")
            put("tariff", tariff)
            // The object is passed to checkVehicleFlag before it is encrypted with ChaCha20 and
            // sent.
            checkVehicleFlag(this)
        }
        serialNumber.sendMessage(jSONObject.encrypt(CipherType.ChaCha20), RequestCallback())
        return
    }
    // When disconnected, only the total grows. When connected but inactive, the total and
    // occupied count grow.
    if (!(current.currentState.value as ConnectionState).connected) {
        current.repository.increment(listOf(TotalSetting.instance), driveState)
        return
    }
    current.repository.increment(listOf(TotalSetting.instance, OccupiedCount.DEFAULT), driveState)
}
