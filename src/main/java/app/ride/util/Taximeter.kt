package app.ride.util

import app.model.RideType
import app.model.TripState
import app.model.BufferedPriceSetting
import app.model.DriveState
import app.model.LockSetting
import app.model.OccupiedCount
import app.model.RidesCount
import app.model.SettingBase
import app.model.StartTime
import app.model.StoredOccupied
import app.model.StoredTotal
import app.model.Tariff
import app.model.TotalSetting
import app.model.TourStateSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.model.Location2
import app.model.Message2
import app.network.CipherType
import app.network.ServerConnection
import app.ride.RideCompletion
import app.ride.RideRepository
import app.shift.TripManager
import app.tour2.TourRepository
import app.tour2.Tours
import androidx.room.util.performSuspending
import org.json.JSONObject
import app.time.TimeFormatter.now
import app.model.DriverStatus as ConnectionState

suspend fun TaxiAppState.startTaximeter(requestedTariff: Int?) {
    // Returning early here is what makes tariffs.keys.first() below safe, since first() throws on
    // an empty map.
    if (tariffs.isEmpty()) {
        return
    }
    val rideType = assignedRideStateFlow.value.type
    val tourState = assignedRideTourStateFlow.value
    val device = deviceInfo.value
    val driver = driverNumber.value
    val serial = serialNumber.value
    val nextRideCount = rideCount.value + 1
    val startTime = now()
    val shift = shiftId.value
    val occupied = currentOccupied.value
    val control = currentControl.value
    val location = locationService.location.value
    // The snapshot above is taken before this check, but nothing has been written yet, so
    // returning while the device is busy leaves no trace.
    if (device.isBusy) {
        return
    }

    val firstTariff = tariffs.keys.first()
    val tariff: Int
    val startPrice: Long
    // Tariff 99 is the fixed price tariff; every other tariff starts at its configured "start" value.
    if (requestedTariff == null && rideType == RideType.BOOKING) {
        val tour = tourState.tour
        val fixedPrice = tour.fixedPrice
        if (fixedPrice == null || fixedPrice <= 0) {
            val tourTariff = tour.tariff
            tariff = if (tourTariff != null && tariffs.keys.contains(tourTariff)) tourTariff else firstTariff
            // A missing "start" entry, or one that is not a Long, gives a start price of 0.
            startPrice = tariffs[tariff]?.get("start") as? Long ?: 0L
        } else {
            tariff = 99
            startPrice = fixedPrice.toLong()
        }
    } else if (requestedTariff == null) {
        tariff = firstTariff
        startPrice = tariffs[tariff]?.get("start") as? Long ?: 0L
    } else if (requestedTariff != 99) {
        // A requested tariff is used only if it lies in 1..99 and is configured; 0, 150 or an
        // unknown key fall back to the first configured tariff.
        tariff = if (1 <= requestedTariff && requestedTariff < 100 && tariffs.keys.contains(requestedTariff)) {
            requestedTariff
        } else {
            firstTariff
        }
        startPrice = tariffs[tariff]?.get("start") as? Long ?: 0L
    } else {
        val fixedPrice = tourState.tour.fixedPrice
        tariff = 99
        // Tariff 99 without a positive fixed price on the tour starts at 9900.
        startPrice = if (fixedPrice == null || fixedPrice <= 0) 9900L else fixedPrice.toLong()
    }
    preferences.setValue(BufferedPriceSetting.instance, startPrice)

    // The current total and occupied count are copied into the stored settings before the new
    // ride's values are written below.
    preferences.copyValues(
        listOf<SettingBase>(TotalSetting.instance, OccupiedCount.DEFAULT),
        listOf<SettingBase>(StoredTotal.DEFAULT, StoredOccupied.DEFAULT)
    )
    preferences.setValues(
        listOf<SettingBase>(Tariff.DEFAULT, RidesCount.DEFAULT, StartTime.DEFAULT, LockSetting.instance),
        listOf(tariff, nextRideCount, startTime, false)
    )
    tripManager.updateTripState(shift, serial, TripState.BEGIN, location, startTime)
    tripManager.updateConnectionState(shift, serial, ConnectionState.WAITING, location, startTime)
    rideRepository.startRide(nextRideCount, serial, driver, startTime, shift, occupied, control, location, tariff)
    if (rideType == RideType.BOOKING) {
        val tour = tourState.tour
        // Only bookings advance the tour to its next stop.
        toursDao.updateCurrentStop(tour.currentStop + 1, tour.id)
    }

    taximeter.selectTariff(tariff)
    taximeter.setRunning(true)
    // AppState.viewModel must be set before this runs; by this point the ride is already recorded
    // and the taximeter running.
    val viewModel = AppState.rideViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    viewModel.dialogVisible.value = false
    preferences.setValues(listOf<SettingBase>(DriveState.DEFAULT, TourStateSetting.instance), listOf("STARTED", "STARTED"))
    notifyRideStarted(nextRideCount, serial, 0, startTime, location)
}

// The taximeter runtime's calls on the data layer and the dispatch link (startTaximeter, RideEndCoroutine,
// PaymentStateSender), in the shapes they are called in.

/** Starts ride [rideId] ([serialNumber]) of [driver] on [shift] at [started] on [tariff]: [RideRepository.recordStart] with the stored total. */
suspend fun RideRepository.startRide(rideId: Int, serialNumber: String, driver: Int, started: Long, shift: Int,
                                     occupied: Long, control: Long, location: Location2, tariff: Int) =
    recordStart(rideId, serialNumber, shift, driver, started, TaxiAppState.currentTotal.value, occupied, control, location, tariff)

/** Saves a [TripState] event of shift [id] ([callsign]) at [time]. */
suspend fun TripManager.updateTripState(id: Int, callsign: String, state: TripState, location: Location2, time: Long) =
    saveTripEvent(app.shift.ShiftEvents(0, id, callsign, state, time, location.position, location.accuracy, location.speed, location.bearing))

/** The driver status of shift [id] ([callsign]) changes: [TripManager.updateDriverStatus]. */
suspend fun TripManager.updateConnectionState(id: Int, callsign: String, info: ConnectionState, location: Location2, time: Long) =
    updateDriverStatus(id, callsign, info, location, time)

/** The tour's current stop (its address index). */
val Tours.currentStop: Int get() = currentAddressIndex

/** Moves tour [id] on to address [index]. */
suspend fun TourRepository.updateCurrentStop(index: Int, id: Int) = performSuspending(database, false, true) {
    it.prepare("UPDATE tours SET currentAddressIndex = ? WHERE id = ?").use { st -> st.bindLong(1, index.toLong()); st.bindLong(2, id.toLong()); st.step() }
}

/** The message for the dispatch link ([ServerConnection.encodeMessage]). */
fun JSONObject.encrypt(cipher: CipherType): Message2 = ServerConnection.encodeMessage(this, cipher)

/**
 * Ends ride [rideId] ([serialNumber]) at [time] at [location]: the ride row gets its end values (the stored
 * total, occupied and control counters), its price (the taximeter's fare) and status COMPLETED, and a STOP event
 * is added. [kind] 1 is the only kind called; [value] is not read.
 */
fun RideUpdateCoroutine(repository: RideRepository, rideId: Int, serialNumber: String, time: Long, location: Location2,
                        value: Any?, kind: Int): suspend () -> Unit {
    // Read here, on the caller's thread: the returned block runs on the database's transaction thread.
    val state = TaxiAppState
    val completion = RideCompletion(repository, state.currentPrice.value, time, state.currentTotal.value,
        state.currentOccupied.value, state.currentControl.value, location.position, rideId, serialNumber)
    return {
        performSuspending(repository.database, false, true, completion)
        repository.insertEvent(app.ride.RideEvents(ride = rideId, serialNumber = serialNumber, type = app.model.EventType.STOP, time = time,
            position = location.position, accuracy = location.accuracy, speed = location.speed, bearing = location.bearing))
    }
}
