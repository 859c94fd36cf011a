/*
 * Builds three state flows for driver screens, filled by one of two constructors. The first
 * derives ride tours from the current and assigned rides through RideTourMapper modes 1, 0 and 2.
 * The second derives shift data from two preference keys through a TripManager. Each hands its
 * source flows, a mapper and a default value to createStateFlow, except the shift count, which is
 * built here with stateIn. The typed accessors cast secondaryState and tertiaryState to the types
 * the first constructor puts there.
 */
package app.driver

import app.model.DriverStatus
import app.model.TaximeterStates
import data.DaoRepository
import app.model.DriveState
import app.model.SerialNumber
import app.model.ShiftsCount
import app.shift.Shifts
import app.shift.TripManager
import app.tour2.TourAddress
import app.tour2.TourDenormalized
import app.tour2.TourRepository
import app.tour2.Tours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

class RideTourFlows : DaoRepository {
    /**
     * Typed Any? so that both constructors can assign values of different kinds to the same three
     * states.
     */
    val primaryState: StateFlow<Any?>
    val secondaryState: StateFlow<Any?>
    val tertiaryState: StateFlow<Any?>

    constructor(
        dao: TourRepository,
        taximeterData: PreferenceRepository,
        rideData: RideFlowHolder,
    ) : super(1) {
        // The assigned ride feeds the first and second states and the current ride the first and
        // third, so each source flow is observed by more than one state.
        val currentRide = rideData.currentRide
        val assignedRide = rideData.assignedRide
        // Tour of the current or the assigned ride, chosen by the taximeter state
        primaryState = createStateFlow(
            "CurrentRideTour",
            listOf(currentRide, assignedRide, taximeterData.getEnumFlow(DriveState.DEFAULT, TaximeterStates::class)),
            RideTourMapper(dao, 1),
            null
        )
        // The mapper turns a missing assigned ride into a default Rides, so the tour is still
        // queried instead of the state staying empty.
        secondaryState = createStateFlow("AssignedRideTour", listOf(assignedRide), RideTourMapper(dao, 0), TourDenormalized(Tours()))
        // Next address of the current ride's tour
        tertiaryState = createStateFlow("NextAddress", listOf(currentRide), RideTourMapper(dao, 2), TourAddress())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    constructor(
        dao: TripManager,
        taximeterData: PreferenceRepository,
    ) : super(1) {
        // A SupervisorJob keeps one failing child from cancelling the others; immediate Main runs
        // updates without redispatching when already on the main thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val selectionKey = ShiftsCount.DEFAULT
        val selection = taximeterData.observe(selectionKey)
        val contextKey = SerialNumber.DEFAULT
        val context = taximeterData.observe(contextKey)
        // The casts throw if the preferences hold other types. A 64-slot buffer that drops the
        // oldest value keeps a slow consumer from suspending the preference flows,
        // distinctUntilChanged skips repeated pairs, and flatMapLatest cancels the previous count
        // query on each new pair. Example: (3, "A") twice in a row runs one query.
        val shiftCount = combine(selection, context, { id, serial -> Pair((id as Number).toInt(), serial as String?) })
            .buffer(64, BufferOverflow.DROP_OLDEST)
            .distinctUntilChanged()
            .flatMapLatest { dao.observeShiftCount(it) }
        // Eagerly starts collecting at construction, and the state reads 0 until the first count
        // arrives.
        primaryState = shiftCount.stateIn(scope, SharingStarted.Eagerly, 0)
        // Each state observes both keys separately; ShiftsLambda mode 1 yields DriverStatus, mode 0 the
        // current Shifts.
        secondaryState = createStateFlow(
            "State",
            listOf(taximeterData.observe(selectionKey), taximeterData.observe(contextKey)),
            ShiftsLambda(dao, null, 1),
            DriverStatus.OFFDUTY
        )
        tertiaryState = createStateFlow(
            "CurrentShift",
            listOf(taximeterData.observe(selectionKey), taximeterData.observe(contextKey)),
            ShiftsLambda(dao, null, 0),
            Shifts()
        )
    }

    // gps: as the position service reads them
    /** The assigned ride's tour ([secondaryState]). */
    @Suppress("UNCHECKED_CAST")
    val tourStatus: StateFlow<TourDenormalized?> get() = secondaryState as StateFlow<TourDenormalized?>
    /** The next address of the current ride's tour ([tertiaryState]). */
    @Suppress("UNCHECKED_CAST")
    val tourStatusReadOnly: StateFlow<TourAddress?> get() = tertiaryState as StateFlow<TourAddress?>
}
