package app.featureflags

import androidx.lifecycle.ViewModel
import app.driver.RideDataSource
import app.driver.RideFlowHolder
import app.ride.RideRepository

class TaximeterViewModel(
    repository: RideFlowHolder,
    val dao: RideRepository,
    val taximeterData: RideDataSource,
) : ViewModel() {
    /**
     * Read once at construction; a later replacement of these repository properties is not seen.
     */
    val tariffFlow = repository.currentRide
    val statusFlow = repository.currentRideDenormalized
    val settingsFlow = repository.rideStream
    val historyFlow = repository.assignedRide

    // ui4:
    /** The current ride's payments ([settingsFlow], RideFlowHolder.rideStream), read by BaseUtils.SelectFlatPay. */
    val payments get() = settingsFlow
}
