package app.featureflags

import app.driver.DriverRepository
import app.driver.RideTourFlows
import app.shift.Shifts

/**
 * Keeps [driverData] on the driver of the current shift ([repository] is the shifts' RideTourFlows,
 * whose tertiaryState is the current Shifts): each shift's driver number selects the settings stored
 * as "driver<number>", the name AppSetupTask gives driver 0.
 */
suspend fun refreshDriverData(repository: RideTourFlows, driverData: DriverRepository) {
    repository.tertiaryState.collect { shift -> driverData.setDriver("driver" + (shift as Shifts).driver) }
}
