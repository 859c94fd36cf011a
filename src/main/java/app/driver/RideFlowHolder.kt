/*
 * Builds the ride state flows from two observed preferences keyed by RidesCount.DEFAULT and
 * SerialNumber.DEFAULT. Every flow except rideStream goes through createStateFlow from
 * DaoRepository. Each call passes a name, a list of the two preference flows, a RideQueryLambda
 * over the DAO with a numeric selector, and an initial value held until the first result.
 * rideStream instead pairs the two values itself and hands them to currentRidePayments.
 */
package app.driver

import data.DaoRepository
import app.ride.Rides
import app.ride.RideAddresses
import app.ride.RideDenormalized
import app.ride.RideRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.model.RidesCount
import app.model.SerialNumber

class RideFlowHolder(
    dao: RideRepository,
    taximeterData: PreferenceRepository
) : DaoRepository(1) {
    val currentRide: StateFlow<Rides>
    val currentRideDenormalized: StateFlow<RideDenormalized>
    val currentRideLastAddress: StateFlow<RideAddresses>
    val currentRideAddressCount: StateFlow<Int>
    val rideStream: StateFlow<List<*>>
    val assignedRide: StateFlow<Rides>

    init {
        // SupervisorJob keeps a failure in one child from cancelling the whole scope;
        // Main.immediate runs on the main thread without redispatching when already there.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val label = RidesCount.DEFAULT
        val interval = SerialNumber.DEFAULT
        taximeterData.observe(label)
        taximeterData.observe(interval)
        // The selector passed to RideQueryLambda differs per flow: 6 here, then 2, 3, 1, 5, 4 and
        // 0, each paired with the initial value its flow starts from.
        currentRide = createStateFlow(
            "CurrentRide",
            listOf(taximeterData.observe(label), taximeterData.observe(interval)),
            RideQueryLambda(dao, null, 6),
            Rides()
        )
        currentRideDenormalized = createStateFlow(
            "CurrentRideDenormalized",
            listOf(taximeterData.observe(label), taximeterData.observe(interval)),
            RideQueryLambda(dao, null, 2),
            RideDenormalized(Rides())
        )
        currentRideLastAddress = createStateFlow(
            "CurrentRideLastAddress",
            listOf(taximeterData.observe(label), taximeterData.observe(interval)),
            RideQueryLambda(dao, null, 3),
            RideAddresses()
        )
        currentRideAddressCount = createStateFlow(
            "CurrentRideAddressCount",
            listOf(taximeterData.observe(label), taximeterData.observe(interval)),
            RideQueryLambda(dao, null, 1),
            0
        )
        createStateFlow(
            "CurrentRidePaidAmount",
            listOf(taximeterData.observe(label), taximeterData.observe(interval)),
            RideQueryLambda(dao, null, 5),
            0L
        )
        createStateFlow(
            "CurrentRidePaidAccount",
            listOf(taximeterData.observe(label), taximeterData.observe(interval)),
            RideQueryLambda(dao, null, 4),
            0L
        )
        // The id must be a Number and the serial a String, or the casts throw. buffer(64) lets the
        // upstream run up to 64 pairs ahead, and distinctUntilChanged drops a pair equal to the
        // previous one. transformLatest cancels the payments work for an older pair when a new one
        // arrives. stateIn keeps the stream active while it has subscribers and for 5 seconds
        // after the last one leaves, starting from an empty list.
        rideStream = combine(taximeterData.observe(label), taximeterData.observe(interval), { id, serial -> Pair((id as Number).toInt(), serial as String) })
            .buffer(64)
            .distinctUntilChanged()
            .transformLatest(currentRidePayments(this, dao))
            .stateIn(scope, SharingStarted.WhileSubscribed(5000L), emptyList())
        assignedRide = createStateFlow(
            "AssignedRide",
            listOf(taximeterData.observe(label), taximeterData.observe(interval)),
            RideQueryLambda(dao, null, 0),
            Rides()
        )
    }
}
