package app.featureflags

import androidx.lifecycle.ViewModel
import app.driver.RideDataSource
import app.driver.RideFlowHolder
import app.ride.RideRepository
import app.ride.RidePayments
import kotlinx.coroutines.flow.StateFlow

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

    // pay:
    /** The current ride's payments, typed ([settingsFlow]); SelectPayment and PaymentMethods start from it until their own query emits. */
    @Suppress("UNCHECKED_CAST")
    val items: StateFlow<List<RidePayments>> get() = settingsFlow as StateFlow<List<RidePayments>>
    val paymentsFlow: StateFlow<List<RidePayments>> get() = items
    /** The current ride ([tariffFlow]); PaymentMethods reads its tour. */
    val rideFlow get() = tariffFlow
}
