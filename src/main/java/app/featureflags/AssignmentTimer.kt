package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.DriverStatus
import app.model.TaximeterStates
import app.model.TourStates
import app.model.Zone
import app.permissions.AppState
import app.permissions.TaxiAppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.CarCardData
import app.util3.AppUtils
import kotlinx.coroutines.flow.stateIn

/** The ride the car is bound to: one is [pending] (assigned, not yet driven) and/or the car is [busy] with one. */
data class RideState(val pending: Boolean = false, val busy: Boolean = false)

/**
 * The car's state view model (AppState.stateViewModel): its status, tour state, zone and ride
 * binding, and the status word made from them. Built by Taxi_Tablet after the repositories and
 * AppState.driverViewModelState; the flows taken from them are created on first read.
 */
class AssignmentTimer : ViewModel() {

    /** The car state (the CarStateSetting). */
    val status: StateFlow<DriverStatus> by lazy { TaxiAppState.currentCarState }

    /** The tour state (the TourStateSetting); SOON once the driver has announced when the car is free. */
    val scheduleState: StateFlow<TourStates> by lazy { TaxiAppState.currentTourStateStateFlow }

    /** The zone the car stands in, since when, and the zone it is soon free in; invalid until the server sends one. */
    val zone: MutableStateFlow<Zone> = MutableStateFlow(Zone(false, 0, 0L, 0))

    val rideState: MutableStateFlow<RideState> = MutableStateFlow(RideState())

    /** The car stands in zone [number], the stored zone nearest to it (ZoneCollector 1): since is when it came in, kept while it stays. */
    fun enterZone(number: Int) = zone.update { if (it.valid && it.zone == number) it else Zone(true, number, app.time.TimeFormatter.now(), it.soon) }

    /**
     * The car's status word (the layout AppUtils.decodeDriverState reads), combined by CombinedFlow
     * tag 1 from the shift's driver status, the car state, the taximeter state, the tour state, the
     * current ride and the passenger and alarm flags of the dashboard; 0 until they have all emitted.
     */
    @Suppress("UNCHECKED_CAST")
    val stateHolder: StateFlow<Int> by lazy {
        val shifts = AppState.shiftsRepository ?: throw IllegalStateException("Repository: ShiftsData not initialized!")
        val rides = AppState.ridesRepository ?: throw IllegalStateException("Repository: RidesData not initialized!")
        val dashboard = AppState.driverViewModelState ?: throw IllegalStateException("ViewModel not initialized!")
        (CombinedFlow(
            arrayOf(
                shifts.secondaryState,
                TaxiAppState.currentCarState,
                dashboard.connectionState,
                TaxiAppState.currentTourStateStateFlow,
                rides.currentRide,
                dashboard.passengerCountState,
                dashboard.activationState,
            ),
            1,
        ) as Flow<Int>).stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    }

    /** Clears the ride binding once a ride has ended (RideStateUpdater). */
    fun reset() {
        rideState.value = RideState()
    }

    // tel4: the parts of the status word under the names TelegramHandler reads them by
    /** The taximeter state (the dashboard's DriveState flow). */
    val taximeter: StateFlow<TaximeterStates>
        get() = (AppState.driverViewModelState ?: throw IllegalStateException("ViewModel not initialized!")).connectionState

    /** The shift's driver status. */
    val shift: StateFlow<Any?>
        get() = (AppState.shiftsRepository ?: throw IllegalStateException("Repository: ShiftsData not initialized!")).secondaryState

    /** The tour state, as [scheduleState]. */
    val tour: StateFlow<TourStates> get() = scheduleState

    /** The car state, as [status]. */
    val car: StateFlow<DriverStatus> get() = status

    /** The car state, as [status]: whether the car is occupied. */
    val deviceState: StateFlow<DriverStatus> get() = status

    // uiA: the names the main menu, the multi-purpose button, the tariff menu and the car info overlay read
    /** The status word, as [stateHolder] (the main menu's technical lines). */
    val statusFlow: StateFlow<Int> get() = stateHolder

    /** The car state, as [status], but OFFDUTY while no shift is open ([offDuty]): OFFDUTY hides the menu's duty sections. */
    val appMode: StateFlow<DriverStatus> by lazy {
        kotlinx.coroutines.flow.combine(offDuty, status) { off, car -> if (off == DriverStatus.OFFDUTY) off else car }
            .stateIn(viewModelScope, SharingStarted.Eagerly, DriverStatus.OFFDUTY)
    }

    /** The main menu's "Skift tilstand": the car state becomes [mode] (TaxiAppState.updateCarState). */
    fun setAppMode(mode: DriverStatus) = TaxiAppState.updateCarState(mode)

    /** The shift's driver status, as [shift]. */
    val driverStatus: StateFlow<Any?> get() = shift

    /** The taximeter state, as [taximeter]: the duty section is hidden while a ride is on the meter. */
    val tripState: StateFlow<TaximeterStates> get() = taximeter

    /** The tour state, as [scheduleState]. */
    val serverStatus: StateFlow<TourStates> get() = scheduleState

    /** The taximeter state, as [taximeter] (the car info overlay keeps it collected). */
    val taximeterState: StateFlow<TaximeterStates> get() = taximeter
    // uiC: the names the main screen, top bar and off-duty screen read
    /** Whether a driver is signed on (the shift's status is not OFFDUTY). */
    val signedOn: StateFlow<Boolean> by lazy { offDuty.map { it != DriverStatus.OFFDUTY }.stateIn(viewModelScope, SharingStarted.Eagerly, false) }

    /** The shift's driver status, OFFDUTY while no shift is open (none begun, or ended): OFFDUTY shows the off-duty screen. */
    @Suppress("UNCHECKED_CAST")
    val calendarContent: StateFlow<DriverStatus> get() = shift as StateFlow<DriverStatus>
    private val offDuty: StateFlow<DriverStatus> get() = calendarContent

    /** The top bar's car card: the status word decoded (AppUtils.decodeDriverState). */
    val carCard: StateFlow<CarCardData> by lazy { stateHolder.map { AppUtils.decodeDriverState(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, AppUtils.decodeDriverState(0)) }

    /** The tour state, as [scheduleState] (the top bar shows the zone while it is AVAILABLE). */
    val connection: StateFlow<TourStates> get() = scheduleState

    /** The end (epoch seconds) of the extended answer time (PlaybackViewModel.elapsed) while it is ahead of the clock, else 0. */
    @Suppress("UNCHECKED_CAST")
    val elapsed: StateFlow<Long> by lazy {
        val clock = AppState.clockViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        kotlinx.coroutines.flow.combine(AppState.getAppViewModel().elapsed as StateFlow<Long>, clock.date as StateFlow<Long>) { end, now -> if (end > now) end else 0L }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)
    }

    /** The taximeter state, as [taximeter]. */
    val taximeterFlow: StateFlow<TaximeterStates> get() = taximeter
    val timerFlow: StateFlow<TaximeterStates> get() = taximeter

    /** The status word, as the soon-available overlay reads it (its bits 0x190). */
    val elapsedFlow: StateFlow<Int> get() = stateHolder

    /** The zone, as the soon-available overlay reads it. */
    val warningFlow: StateFlow<Zone> get() = zone

    /** The sign-on screen's controller: this view model. */
    val flow: StateFlow<AssignmentTimer> = MutableStateFlow(this)

    /** Signs the driver with card number [driver] on (app.util2.AppUtils.sendStartShiftRequest). */
    fun turnOnOccasionalDriver(driver: Long) {
        viewModelScope.launch { app.util2.AppUtils.sendStartShiftRequest(TaxiAppState, driver.toInt()) }
    }

    // meter:
    /** Cancels the ride binding at the end of a ride (RideEndCoroutine): [reset]. */
    fun cancel() = reset()

    // gps: as the position service reads them
    /** The taximeter state ([taximeter]). */
    val state: StateFlow<TaximeterStates> get() = taximeter
    /** The tour state ([scheduleState]). */
    val secondary: StateFlow<TourStates> get() = scheduleState
}
