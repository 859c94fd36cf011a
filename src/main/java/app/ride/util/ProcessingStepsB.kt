package app.ride.util

import app.model.Location2
import app.permissions.TaxiAppState
import app.time.TimeFormatter

/** A step on the shift's record. */
object ProcessingStepsB {
    /**
     * Records the car state (the CarStateSetting) as the shift's driver status, with its event, at
     * the car's position now: what StatusUpdater kinds 3 and 5 do for WAITING and ASSIGNED, for
     * the state the car is in (StatusUpdater kind 2).
     */
    @JvmStatic
    suspend fun process(state: TaxiAppState) {
        state.shiftsDao.updateDriverStatus(
            state.currentShifts.value,
            state.serialNumberStateFlow.value,
            state.currentCarState.value,
            state.locationViewModel.mapState.value as Location2,
            TimeFormatter.timestamp()
        )
    }
}
