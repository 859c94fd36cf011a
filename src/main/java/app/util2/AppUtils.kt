package app.util2

import app.model.ControlSetting
import app.model.CarStateSetting
import app.model.DriverStatus
import app.model.ShiftsCount
import app.permissions.AppState
import app.model.Location2
import app.model.OccupiedCount
import app.model.UnitsSetting
import app.permissions.TaxiAppState
import app.time.TimeFormatter

/** The end-of-shift step. */
object AppUtils {
    /**
     * Ends the current shift (the end-of-shift button, StatusUpdater kind 1): the shift is closed
     * with the car's readings now (TripManager.endTrip: status OFFDUTY, end time, units, rides,
     * total, occupied and control counters and position, then an END event), the car goes OFFDUTY
     * and its status goes to the dispatch server at once.
     */
    @JvmStatic
    suspend fun sendEndShiftRequest(state: TaxiAppState) {
        val repository = state.repository
        state.shiftsDao.endTrip(
            state.currentShifts.value,
            state.serialNumberStateFlow.value,
            state.currentDriver.value,
            state.locationViewModel.mapState.value as Location2,
            TimeFormatter.timestamp(),
            (repository.getValueOrDefault(UnitsSetting.instance) as Number).toLong(),
            state.currentRides.value,
            state.currentTotal.value,
            (repository.getValueOrDefault(OccupiedCount.DEFAULT) as Number).toLong(),
            (repository.getValueOrDefault(ControlSetting.instance) as Number).toLong(),
        )
        repository.set(CarStateSetting.instance, DriverStatus.OFFDUTY.name)
        state.requestSync()
    }

    // uiC:
    /**
     * Signs [driver] on (the sign-on screen): DriverRepository's driver becomes "driver<n>", the
     * shift count goes up one and that shift begins with the car's readings now (TripManager.beginTrip,
     * the counterpart of [sendEndShiftRequest]), the car becomes AVAILABLE and its status goes to the
     * dispatch server at once.
     */
    @JvmStatic
    suspend fun sendStartShiftRequest(state: TaxiAppState, driver: Int) {
        val repository = state.repository
        AppState.driverRepository?.setDriver("driver$driver")
        val shift = state.currentShifts.value + 1
        state.shiftsDao.beginTrip(
            shift,
            state.serialNumberStateFlow.value,
            driver,
            state.locationViewModel.mapState.value as Location2,
            TimeFormatter.timestamp(),
            (repository.getValueOrDefault(UnitsSetting.instance) as Number).toLong(),
            state.currentRides.value,
            state.currentTotal.value,
            (repository.getValueOrDefault(OccupiedCount.DEFAULT) as Number).toLong(),
            (repository.getValueOrDefault(ControlSetting.instance) as Number).toLong(),
        )
        // The shift's row is written before the tablet turns to it: the shift's state follows the count with a new
        // query, which then finds the row, where a row written after the query started could go unnoticed.
        repository.set(ShiftsCount.DEFAULT, shift)
        repository.set(CarStateSetting.instance, DriverStatus.AVAILABLE.name)
        state.requestSync()
    }
}
