package app.featureflags

import app.driver.DriverRepository
import app.driver.RideTourFlows
import app.model.DriverStatus
import app.shift.Shifts

/**
 * Keeps [driverData] on the driver of the current shift ([repository] is the shifts' RideTourFlows,
 * whose tertiaryState is the current Shifts): each shift's driver number selects the settings stored
 * as "driver<number>", the name AppSetupTask gives driver 0. A shift that has ended (OFFDUTY) has no
 * driver, as the shifts' driver query (RideShiftQuery 16: status <> 'OFFDUTY', else 0) reads it.
 */
suspend fun refreshDriverData(repository: RideTourFlows, driverData: DriverRepository) {
    repository.tertiaryState.collect { shift ->
        driverData.setDriver("driver" + (shift as Shifts).let { if (it.status == DriverStatus.OFFDUTY) 0 else it.driver })
    }
}
