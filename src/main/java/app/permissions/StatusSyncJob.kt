package app.permissions

import app.permissions.TaxiAppState
import app.model.BufferedPriceSetting
import app.model.DriveState
import app.model.OccupiedCount
import app.model.StartTime
import app.model.StoredOccupied
import app.model.TourStateSetting
import app.time.TimeFormatter
import app.model.DriverStatus
import md.CardComposable

/**
 * Writes the drive state that matches the current lock state, reports it as a
 * trip update and passes the current tariff on to the socket manager.
 */
object StatusSyncJob {

    /**
     * Now, tariff, price and lock state are each read once up front, so the stored start time and
     * the trip update carry the same timestamp.
     */
    suspend fun run() {
        val now       = TimeFormatter.now()
        val currentT  = TaxiAppState.currentTariff
            .value

        val lastKnown = TaxiAppState.currentPrice.value

        val collecting = TaxiAppState.lockStateFlow
            .value

        val prefs     = TaxiAppState.repository

        // The stored occupied count catches up with the occupied count before branching, so the fare
        // charges the distance from here on.
        prefs.updateAll(listOf(StoredOccupied.DEFAULT), listOf(OccupiedCount.DEFAULT))

        // Each setAll pairs keys and values by position; the four-key order must match the
        // four-value order in both branches.
        if (!collecting) {
            // Unlocked path — mark as started and report the car as waiting
            prefs.setAll(
                listOf(DriveState.DEFAULT, TourStateSetting.instance,
                    StartTime.DEFAULT, BufferedPriceSetting.instance),
                listOf("STARTED", "STARTED", now, lastKnown)
            )
            // The trip update reuses `now`, matching the StartTime written just above.
            TaxiAppState.shiftsDao.postTripUpdate(
                carId     = TaxiAppState.currentShifts.value,
                serial    = TaxiAppState.serialNumberStateFlow.value,
                statusId  = DriverStatus.WAITING,
                location  = TaxiAppState.locationViewModel.locationFlow.value,
                timestamp = now
            )
            // Both branches end identically: the current tariff is sent, then the timer is set
            // running.
            CardComposable.sendTariff(TaxiAppState.socketManager, currentT)
            TaxiAppState.socketManager.setTimerRunning(true)
        } else {
            // Locked path — mark as driving and report the car as driving
            prefs.setAll(
                listOf(DriveState.DEFAULT, TourStateSetting.instance,
                    StartTime.DEFAULT, BufferedPriceSetting.instance),
                listOf("DRIVING", "DRIVING", now, lastKnown)
            )
            TaxiAppState.shiftsDao.postTripUpdate(
                carId     = TaxiAppState.currentShifts.value,
                serial    = TaxiAppState.serialNumberStateFlow.value,
                statusId  = DriverStatus.DRIVING,
                location  = TaxiAppState.locationViewModel.locationFlow.value,
                timestamp = now
            )
            CardComposable.sendTariff(TaxiAppState.socketManager, currentT)
            TaxiAppState.socketManager.setTimerRunning(true)
        }
    }
}
