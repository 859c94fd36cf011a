package app.permissions

import androidx.lifecycle.ConnectCoroutine
import app.data.ConnectionState
import app.driver.RideDataSource
import app.featureflags.AssignmentTimer
import app.featureflags.CombinedFlow
import app.featureflags.MapViewModel
import app.featureflags.ScreenViewModel
import app.model.BufferedPriceSetting
import app.model.CarStateSetting
import app.model.DriveState
import app.model.DriverStatus
import app.model.Location2
import app.model.LockSetting
import app.model.Payment
import app.model.RideType
import app.model.RidesCount
import app.model.SerialNumber
import app.model.ShiftsCount
import app.model.StartTime
import app.model.StoredTotal
import app.model.StoredUnits
import app.model.Tariff
import app.model.TaximeterStates
import app.model.TotalSetting
import app.model.UnitsSetting
import androidx.room.util.performSuspending
import app.ride.RideShiftQuery
import app.model.TourStateSetting
import app.model.TourStates
import app.network.SocketManager
import app.ride.RideRepository
import app.shift.TripManager
import app.time.TimeFormatter
import app.driver.RideFlowHolder
import app.model.ControlSetting
import app.model.OccupiedCount
import app.model.StoredOccupied
import app.ride.RideAddresses
import app.ride.Rides
import app.ride.recordInvoiceEvent
import app.ride.util.startTaximeter
import app.tour2.TourDenormalized
import app.tour2.TourRepository
import app.tablet.StatusUpdater
import app.ride.util.updateCurrentStop
import devicehelpers.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The live trip and taximeter state, read from the settings store and the databases that AppState
 * holds, and the scope the trip jobs run in.
 */
@Suppress("UNCHECKED_CAST")
object TaxiAppState : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    @JvmField
    val instance: TaxiAppState = this

    /** The car state as SoonOverlay.sendSoon sets it before the server has the choice: the car state alone (the tour becomes SOON on the ack, updateCarState). */
    val stateHolder: CarStateStore get() = CarStateStore
    object CarStateStore { fun updateCarState(status: DriverStatus) { launch { repository.set(CarStateSetting.instance, status.name) } } }

    /** The settings store (the SettingBase keys). */
    val repository: RideDataSource
        get() = AppState.taximeterRepository ?: throw IllegalStateException("Repository: TaximeterData not initialized!")

    val socketManager: SocketManager get() = AppState.getSocketManager()

    val locationViewModel: MapViewModel
        get() = AppState.locationViewModel ?: throw IllegalStateException("ViewModel not initialized!")

    val stateViewModel: AssignmentTimer get() = AppState.getStateViewModel()

    fun getUiViewModel(): ScreenViewModel = AppState.getUiViewModel()

    /** The shift DAO. */
    val shiftsDao: TripManager get() = AppState.database.rideDao()

    /** The ride DAO. */
    val ridesDao: RideRepository get() = AppState.database.serialNumberDao()

    val serialNumberStateFlow: StateFlow<String> get() = repository.getFlow(SerialNumber.DEFAULT) as StateFlow<String>
    val currentRides: StateFlow<Int> get() = repository.getFlow(RidesCount.DEFAULT) as StateFlow<Int>
    val currentShifts: StateFlow<Int> get() = repository.getFlow(ShiftsCount.DEFAULT) as StateFlow<Int>
    val currentTariff: StateFlow<Int> get() = repository.getFlow(Tariff.DEFAULT) as StateFlow<Int>
    val currentStartTime: StateFlow<Long> get() = repository.getFlow(StartTime.DEFAULT) as StateFlow<Long>
    val lockStateFlow: StateFlow<Boolean> get() = repository.getFlow(LockSetting.instance) as StateFlow<Boolean>
    val currentTotal: StateFlow<Long> get() = repository.getFlow(TotalSetting.instance) as StateFlow<Long>
    val storedTotalStateFlow: StateFlow<Long> get() = repository.getFlow(StoredTotal.DEFAULT) as StateFlow<Long>
    /** The current ride's distance (the meter's "Kørt"): the total less the stored total that startTaximeter copied at its start. */
    val currentDistance: StateFlow<Long>
        get() = distance?.takeIf { it.first === repository }?.second ?: combine(currentTotal, storedTotalStateFlow) { total, stored -> total - stored }
            .stateIn(this, SharingStarted.Eagerly, currentTotal.value - storedTotalStateFlow.value).also { distance = repository to it }
    private var distance: Pair<RideDataSource, StateFlow<Long>>? = null
    /** The car state; one flow per store (a fresh enum flow starts at the default and only then catches up with the store). */
    val currentCarState: StateFlow<DriverStatus>
        get() = carState?.takeIf { it.first === repository }?.second
            ?: repository.getEnumFlow(CarStateSetting.instance, DriverStatus::class).also { carState = repository to it }
    private var carState: Pair<RideDataSource, StateFlow<DriverStatus>>? = null
    /** The tour state, one flow per store as [currentCarState]. */
    val currentTourStateStateFlow: StateFlow<TourStates>
        get() = tourState?.takeIf { it.first === repository }?.second
            ?: repository.getEnumFlow(TourStateSetting.instance, TourStates::class).also { tourState = repository to it }
    private var tourState: Pair<RideDataSource, StateFlow<TourStates>>? = null

    fun shift(): StateFlow<Int> = currentShifts

    /** The taximeter state, whose isEnabled tells whether a stored tour may be assigned (no ride on the meter). */
    val flag: TaximeterStates get() = deviceInfo.value

    /**
     * Price per tariff: "start" (start price), "distance" (per km) and "time" (per hour), in øre,
     * as the dispatch server sends them with the set-up.
     */
    val defaultPrices: MutableMap<Int, Map<String, Any?>> = mutableMapOf()

    /** A tick of the clock every second, in epoch seconds. */
    private val clock: Flow<Long> = flow {
        while (true) {
            emit(TimeFormatter.now())
            delay(1000L)
        }
    }

    /** The fare flow and the store it was built on: a new store (a new Application, as in each test) gets a new flow. */
    private var price: Pair<RideDataSource, StateFlow<Long>>? = null

    /**
     * The fare: the buffered start price, repriced every second from the distance and time driven
     * while the taximeter runs (CombineSuspendLambda kind 2). The distance is the occupied count less
     * the stored occupied count, which startTaximeter, a change of tariff (TariffRefreshJob) and a resume
     * (StatusSyncJob) copy from it when they fold what is charged so far into the buffered price.
     */
    val currentPrice: StateFlow<Long>
        get() = price?.takeIf { it.first === repository }?.second ?: (CombinedFlow(
            arrayOf(
                repository.getEnumFlow(DriveState.DEFAULT, TaximeterStates::class),
                repository.getFlow(OccupiedCount.DEFAULT),
                repository.getFlow(StoredOccupied.DEFAULT),
                repository.getFlow(Tariff.DEFAULT),
                repository.getFlow(StartTime.DEFAULT),
                repository.getFlow(BufferedPriceSetting.instance),
                clock,
            ),
            2,
        ) as Flow<Long>).stateIn(this, SharingStarted.Eagerly, repository.getValueOrDefault(BufferedPriceSetting.instance) as Long)
            .also { price = repository to it }

    /** The signed-in driver's number: DriverRepository's driver is "driver<number>" (0 until one signs in). */
    val currentDriver: StateFlow<Int>
        get() = AppState.driverRepository!!.let { drivers ->
            driver?.takeIf { it.first === drivers }?.second ?: drivers.driverFlow.map(::driverOf)
                .stateIn(this, SharingStarted.Eagerly, driverOf(drivers.driverFlow.value)).also { driver = drivers to it }
        }

    private fun driverOf(name: String) = name.removePrefix("driver").toIntOrNull() ?: 0

    /** The driver flow and the DriverRepository it was built on (a new one gets a new flow, as [price]). */
    private var driver: Pair<Any, StateFlow<Int>>? = null

    // vm4:
    /** Records [payment] on the current ride (its payment event and a PAID payment row) at the car's position. */
    suspend fun dispatchAction(payment: Payment) = ridesDao.recordPayment(currentRides.value, serialNumberStateFlow.value, TimeFormatter.timestamp(), payment.type, payment.amount, payment.transactionCode, payment.transactionDetails, locationViewModel.mapState.value as Location2)
    /** Sends the car's status to the dispatch server now: the heartbeat (PollTask 1) runs at once, then every 60 s again. */
    fun requestSync() { socketManager.run { heartbeatHandler.removeCallbacks(pingTask); heartbeatHandler.post(pingTask) } }
    /** Waits until no message sent to the dispatch server still waits for its acknowledgement (each gives up after its timeout). */
    suspend fun waitForRetry() { while (socketManager.pending.isNotEmpty()) delay(250L) }
    /**
     * The car's current state: its status word (AssignmentTimer.stateHolder); built on the state view model of the
     * moment (a new Application, as in each test, gets a new one, as [currentPrice]).
     */
    val currentState: StateFlow<ConnectionState>
        get() = stateViewModel.let { model ->
            connectionState?.takeIf { it.first === model }?.second ?: model.stateHolder.map { ConnectionState(it) }
                .stateIn(this, SharingStarted.Eagerly, ConnectionState(model.stateHolder.value)).also { connectionState = model to it }
        }
    private var connectionState: Pair<AssignmentTimer, StateFlow<ConnectionState>>? = null
    /** With the session up: sends the car's status now (SocketService's car-number check); [arg] is not read, its caller passes null. */
    fun startAsync(arg: Int?) = requestSync()
    /**
     * Starts connecting to the dispatch server unless a connect is already under way, as SocketService does when started,
     * or the reconnect watchdog's (PollTask 0) attempt or line still runs: both set the one `connecting` flag.
     */
    fun tryStartSession() { socketManager.run { if (connecting.compareAndSet(false, true)) job = scope.launch(block = ConnectCoroutine(5, null, this)) } }
    // uiA:
    /** Sends the car's status to the dispatch server now, if its link is up (after an offer's payment is cancelled). */
    fun refreshIfConnected() { if (socketManager.connected) requestSync() }
    // uiC:
    /** Stores the car state (the CarStateSetting, by name) in this scope; while a ride is on the meter and not in payment it is the soon choice, with the tour state SOON (logCarState). */
    fun updateCarState(status: DriverStatus) {
        if (deviceInfo.value.isUpcoming) launch { logCarState(status) } else CarStateStore.updateCarState(status)
    }
    /** A job offer the driver let time out, or a car that drives off in payment: the tour state goes back to AVAILABLE (StatusUpdater kind 6), not that of a tour assigned to the car or of a ride being driven. */
    fun stopTour() { if (deviceInfo.value == TaximeterStates.STOPPED || deviceInfo.value.isPaused) sendUpdate(StatusUpdater(6)) }
    /** An extra charge on the ride, in øre (the small taximeter overlay recomposes on it); nothing sets it yet. */
    val currentExtra: kotlinx.coroutines.flow.MutableStateFlow<Long> = kotlinx.coroutines.flow.MutableStateFlow(0L)
    /** The in-vain choices' trip event (app.ui.layout.StateToggleAction). */
    @JvmField
    val tripStateViewModel: trip.TripEvents = trip.TripEvents()
    // uiT: the taximeter's runtime actions (the taximeter menu, the right menu, the multi-purpose button, the tariff grid),
    // each run in this scope.
    /** Starts the taximeter on [tariff] (null: the assigned tour's tariff or fixed price, else the first tariff; 99: fixed price). */
    fun select(tariff: Int?) { launch { startTaximeter(tariff) } }
    /** "Skift: <tariff>": changes the running taximeter's tariff. */
    fun shift(tariff: Int) { launch { TariffRefreshJob.run(tariff) } }
    /** "Genoptag" (and the right menu's resume icon): resumes the taximeter from payment. */
    fun tripResume() { launch { StatusSyncJob.run() } }
    /** "Stop": stops the taximeter and goes to payment. */
    fun stopTaximeter() { launch { sendPaymentState() } }
    /** Ends the ride (ActionInvoker 7, the taximeter menu's "Fejltur"); the car goes back to AVAILABLE. */
    fun finishRide() { launch { endRide() } }
    /**
     * Ends the ride (rideEndCoroutine); then a tour stored while it was on the meter (booked as the next ride by the
     * first commit's syncRidesCount, and not assigned then as the meter was busy) is assigned, as TourSaveCoroutine
     * assigns a tour stored with no ride on the meter (StatusUpdater 7 and 5); not the ended ride's own tour sent again.
     * The stored drive state is read, as the taximeter state ([flag]) follows it a moment later; it stays as it was
     * when the ride is locked and not ended. A ride ended with a payment adds its fare to the takings (UnitsSetting,
     * in øre), which the shift screen and its report count from the shift's start units.
     */
    private suspend fun endRide() {
        val fare = currentPrice.value
        val paid = performSuspending(ridesDao.database, true, false, RideShiftQuery(currentRides.value, serialNumberStateFlow.value, 0)) as Long > 0
        rideEndCoroutine(DriverStatus.AVAILABLE)
        if (paid && repository[DriveState.DEFAULT] == "STOPPED") repository.increment(listOf(UnitsSetting.instance), fare)
        val next = assignedRideStateFlow.value
        if (repository[DriveState.DEFAULT] == "STOPPED" && next.type == RideType.BOOKING && next.tour != currentRideStateFlow.value.tour) {
            sendUpdate(StatusUpdater(7))
            sendUpdate(StatusUpdater(5))
        }
    }
    /**
     * The in-vain reasons (TripEvents.forwardEventMsg): the trip ends without a fare. A booking in payment ends as "Fejltur"
     * ends a ride ([endRide]); a tour assigned and not started is given up, the car reported and the meter and tour left as a ride's
     * end leaves them, and its booked ride (the one after the rides count) is used up, so that the next start is a ride
     * of its own. The ride is recorded in vain (RideRepository.recordInvoice: status INVAIN and its INVAIN_PAYMENT
     * event), and the in-vain dialog closes.
     */
    fun endInVain() {
        launch {
            val time = TimeFormatter.now()
            val ride: Int
            if (deviceInfo.value.isPaused) {
                ride = currentRides.value
                endRide()
            } else {
                ride = currentRides.value + 1
                rideReporter.report(activeRideId.value, serialNumberStateFlow.value, currentCarState.value.toDriveState(), currentLocation.value, time)
                repository.setAll(listOf(DriveState.DEFAULT, TourStateSetting.instance, RidesCount.DEFAULT), listOf("STOPPED", "AVAILABLE", ride))
            }
            ridesDao.recordInvoiceEvent(ride, serialNumberStateFlow.value, time, currentLocation.value)
            AppState.tripStateViewModel?.hideInVain()
        }
    }
    // meter: the taximeter runtime's names for the trip state above (startTaximeter, the payment and ride-end jobs)
    val tariffs: Map<Int, Map<String, Any?>> get() = defaultPrices
    val preferences: RideDataSource get() = repository
    val tripManager: TripManager get() = shiftsDao
    val rideReporter: TripManager get() = shiftsDao
    val rideRepository: RideRepository get() = ridesDao
    /** The tour DAO. */
    val toursDao: TourRepository get() = AppState.database.tourDao()
    /** The taximeter's tariff and running state go to the dispatch link. */
    val taximeter: SocketManager get() = socketManager
    val driverNumber: StateFlow<Int> get() = currentDriver
    val serialNumber: StateFlow<String> get() = serialNumberStateFlow
    val statsStatusFlow: StateFlow<String> get() = serialNumberStateFlow
    /** The ride on the meter: its number (the RidesCount setting). */
    val rideCount: StateFlow<Int> get() = currentRides
    val shiftId: StateFlow<Int> get() = currentShifts
    /** The id the ride's status reports ([rideReporter]) are kept under: the shift's (its events belong to the shift). */
    val activeRideId: StateFlow<Int> get() = currentShifts
    val currentOccupied: StateFlow<Long> get() = repository.getFlow(OccupiedCount.DEFAULT) as StateFlow<Long>
    val currentControl: StateFlow<Long> get() = repository.getFlow(ControlSetting.instance) as StateFlow<Long>
    /** The taximeter's state (STOPPED ... PAYMENT); busy while a ride is on the meter. */
    val deviceInfo: StateFlow<TaximeterStates> get() = stateViewModel.taximeter
    /** The car's position (MapViewModel.mapState), as `locationService.location` / `locationProvider.currentLocation`. */
    val location: StateFlow<Location2> get() = locationViewModel.locationFlow
    val currentLocation: StateFlow<Location2> get() = location
    val locationService: TaxiAppState get() = this
    val locationProvider: TaxiAppState get() = this
    private val rides: RideFlowHolder get() = AppState.ridesRepository ?: throw IllegalStateException("Repository: RidesData not initialized!")
    val currentRideStateFlow: StateFlow<Rides> get() = rides.currentRide
    val assignedRideStateFlow: StateFlow<Rides> get() = rides.assignedRide
    val currentRideAddressCountStateFlow: StateFlow<Int> get() = rides.currentRideAddressCount
    val currentRideLastAddressStateFlow: StateFlow<RideAddresses> get() = rides.currentRideLastAddress
    /** The assigned ride's tour (an empty tour when there is none). */
    val assignedRideTourStateFlow: StateFlow<TourDenormalized>
        get() = (AppState.toursRepository ?: throw IllegalStateException("Repository: ToursData not initialized!")).secondaryState as StateFlow<TourDenormalized>
    /** A ride started at [location]: its pick-up address (sequence [sequence]) is looked up and stored. */
    fun notifyRideStarted(ride: Int, serial: String, sequence: Int?, time: Long, location: Location2) =
        AppUtils.launchConnection(this, ride, serial, sequence, time, location)
    // gps: the position service's jobs (GPSService, androidx.lifecycle.u kind 12)
    /** Runs [job] in this scope. */
    fun dispatch(job: suspend CoroutineScope.() -> Unit) = launch(block = job)
    /** Runs [update] in this scope (3: arrived at the pick-up; 7: a tour is assigned). */
    fun sendUpdate(update: StatusUpdater) = launch { update.update() }
    /** The car is at address [index] of the current ride's tour (within 30 m of it): the tour moves on to the next address, as a booking's start does ([startTaximeter]). */
    suspend fun arrivedAt(index: Int) { (AppState.toursRepository?.primaryState?.value as TourDenormalized?)?.let { toursDao.updateCurrentStop(index + 1, it.tour.id) } }
}
