package app.shift

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import app.connection.RideDatabaseInsertAdapter
import app.model.Location2
import app.printer2.ThermalPrinter
import app.ride.RideShiftQuery
import app.model.DriverStatus
import app.model.PaymentType2
import app.model.TripState

/**
 * Writes shifts and their trip events to the local database.
 */
class TripManager(@JvmField val store: RoomDatabase) {
    @JvmField
    val mutex = ThermalPrinter()

    @JvmField
    val onBegin = RideDatabaseInsertAdapter(this, 6)

    @JvmField
    val onEnd = RideDatabaseInsertAdapter(this, 7)

    /**
     * Starts a trip. Without a stored shift for [id] and [callsign] a new available shift is
     * inserted, otherwise the stored one is updated. A [TripState.BEGIN] event is saved afterwards.
     */
    suspend fun beginTrip(
        id: Int, callsign: String, version: Int, location: Location2, time: Long, distance: Long,
        duration: Int, waitTime: Long, fare: Long, extras: Long
    ) {
        // read-only lookup, outside of a transaction
        if (!(performSuspending(store, true, false, RideShiftQuery(id, callsign, 20)) as Boolean)) {
            // The first begin for this id and callsign creates the shift as AVAILABLE with the
            // start values; the end fields keep their defaults.
            val shift = Shifts(
                id, callsign, version, DriverStatus.AVAILABLE, time, distance, duration, waitTime, fare,
                extras, location.position
            )
            performSuspending(store, false, true) { onBegin.insertAndReturnId(it, shift) }.toInt()
        } else {
            performSuspending(
                store, false, true,
                ShiftStartUpdate(
                    version, time, distance, duration, waitTime, fare, extras, this, location.position,
                    id, callsign
                )
            )
        }
        // The BEGIN event is written only after the shift write has returned, so it always follows
        // the shift row it belongs to.
        saveTripEvent(
            ShiftEvents(
                0, id, callsign, TripState.BEGIN, time, location.position, location.accuracy,
                location.speed, location.bearing
            )
        )
    }

    /**
     * Updates the driver status and saves its event, if the status has one.
     */
    suspend fun notifyDriverStatus(
        id: Int, callsign: String, version: Int, info: DriverStatus, location: Location2, time: Long
    ) {
        performSuspending(store, false, true) { it.prepare("UPDATE shifts SET status = ? WHERE number = ? AND serial_number = ?").use { st -> st.bindText(1, info.name); st.bindLong(2, id.toLong()); st.bindText(3, callsign); st.step() } }
        val state = info.state
        // A status whose state is null only updates the stored status; no event row is written for
        // it.
        if (state != null) {
            saveTripEvent(
                ShiftEvents(
                    0, id, callsign, state, time, location.position, location.accuracy,
                    location.speed, location.bearing
                )
            )
        }
    }

    /**
     * Ends a trip. A stored shift is updated with the end values, otherwise an off-duty shift
     * holding them is inserted. A [TripState.END] event is saved afterwards.
     */
    suspend fun endTrip(
        id: Int, callsign: String, version: Int, location: Location2, time: Long, distance: Long,
        duration: Int, waitTime: Long, fare: Long, extras: Long
    ) {
        // read-only lookup, outside of a transaction
        if (performSuspending(store, true, false, RideShiftQuery(id, callsign, 20)) as Boolean) {
            performSuspending(
                store, false, true,
                ShiftEndUpdate(
                    time, distance, duration, waitTime, fare, extras, this, location.position, id,
                    callsign
                )
            )
        } else {
            // No begin was stored for this shift, so it is recorded as OFFDUTY with only the end
            // values; the start fields keep the defaults of Shifts.
            val shift = Shifts(
                id, callsign, version, DriverStatus.OFFDUTY,
                end = time,
                endUnits = distance,
                endRides = duration,
                endTotal = waitTime,
                endOccupied = fare,
                endControl = extras,
                endPosition = location.position
            )
            performSuspending(store, false, true) { onBegin.insertAndReturnId(it, shift) }.toInt()
        }
        // As in beginTrip, the END event is written only after the shift has been updated or
        // inserted.
        saveTripEvent(
            ShiftEvents(
                0, id, callsign, TripState.END, time, location.position, location.accuracy,
                location.speed, location.bearing
            )
        )
    }

    suspend fun updateDriverStatus(
        id: Int, callsign: String, info: DriverStatus, location: Location2, time: Long
    ) {
        // The status change and its event run inside one transaction here, while
        // notifyDriverStatus writes them as two separate calls.
        store.withTransaction(
            DriverStatusTransaction(this, id, callsign, info, location, time, null)
        )
    }

    /** 1 while the shift [shift] (number, serial number) is stored, 0 otherwise; again on every change. */
    fun observeShiftCount(shift: Pair<Int, String?>): kotlinx.coroutines.flow.Flow<Int> =
        androidx.room.coroutines.createFlow(store, false, arrayOf("shifts")) {
            if (RideShiftQuery(shift.first, shift.second ?: "", 20).invoke(it) as Boolean) 1 else 0
        }

    suspend fun saveTripEvent(event: ShiftEvents) =
        performSuspending(store, false, true) { onEnd.insertAndReturnId(it, event) }

    // content: the expense screen
    /** Stores an expense of [amount] (øre) with its [description] on the shift: an EXPENSE event and its shift_expenses row. */
    suspend fun addExpense(id: Int, callsign: String, amount: Long, description: String, location: Location2, time: Long) {
        store.withTransaction {
            val event = saveTripEvent(ShiftEvents(0, id, callsign, TripState.EXPENSE, time, location.position, location.accuracy, location.speed, location.bearing))
            performSuspending(store, false, true) {
                it.prepare("INSERT INTO shift_expenses (event, amount, description) VALUES (?, ?, ?)").use { st ->
                    st.bindLong(1, event); st.bindLong(2, amount); st.bindText(3, description); st.step()
                }
            }
        }
    }

    /** The expenses of the shift [id] of [callsign] (RideShiftQuery 19), again on every change. */
    @Suppress("UNCHECKED_CAST")
    fun observeExpenses(id: Int, callsign: String): kotlinx.coroutines.flow.Flow<List<ShiftExpensesDenormalized>> =
        androidx.room.coroutines.createFlow(store, false, arrayOf("shift_expenses", "shift_events")) {
            RideShiftQuery(id, callsign, 19).invoke(it) as List<ShiftExpensesDenormalized>
        }

    // meter: the taximeter's names for a status change of the shift (StatusSyncJob, RideEndCoroutine)
    /** The shift's driver status changed: [updateDriverStatus] (the status and its event, in one transaction). */
    suspend fun postTripUpdate(carId: Int, serial: String, statusId: DriverStatus, location: Location2, timestamp: Long) =
        updateDriverStatus(carId, serial, statusId, location, timestamp)

    /** A ride's state reported on the shift ([postTripUpdate]). */
    suspend fun report(id: Int, serial: String, status: DriverStatus, location: Location2, time: Long) =
        postTripUpdate(id, serial, status, location, time)

    companion object {
        // Matching is exact and case-sensitive, so "cash" throws IllegalArgumentException just
        // like any unlisted value.
        @JvmStatic
        fun toPaymentType(value: String): PaymentType2 = when (value) {
            "UNPAID" -> PaymentType2.UNPAID
            "INVOICE" -> PaymentType2.INVOICE
            "MOBILEPAY" -> PaymentType2.MOBILEPAY
            "ACCOUNT" -> PaymentType2.ACCOUNT
            "FLATPAY" -> PaymentType2.FLATPAY
            "CASH" -> PaymentType2.CASH
            "NONE" -> PaymentType2.NONE
            "SUMUP" -> PaymentType2.SUMUP
            "DISCOUNT" -> PaymentType2.DISCOUNT
            "VOUCHER" -> PaymentType2.VOUCHER
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }

        // Each string equals a constant's name. A TripState constant with no branch here makes its
        // own name throw IllegalArgumentException, so add a branch along with any new constant.
        @JvmStatic
        fun toTripState(value: String): TripState = when (value) {
            "INVAIN" -> TripState.INVAIN
            "ONCALL" -> TripState.ONCALL
            "TARIFF" -> TripState.TARIFF
            "DRIVING" -> TripState.DRIVING
            "STARTED" -> TripState.STARTED
            "STOPPED" -> TripState.STOPPED
            "EXPENSE" -> TripState.EXPENSE
            "WITHDRAW" -> TripState.WITHDRAW
            "ARRIVED" -> TripState.ARRIVED
            "END" -> TripState.END
            "BUSY" -> TripState.BUSY
            "IDLE" -> TripState.IDLE
            "STOP" -> TripState.STOP
            "BEGIN" -> TripState.BEGIN
            "PAUSE" -> TripState.PAUSE
            "RESET" -> TripState.RESET
            "SHIFT" -> TripState.SHIFT
            "START" -> TripState.START
            "ASSIGNED" -> TripState.ASSIGNED
            "VEHICLE" -> TripState.VEHICLE
            "COMMITTED" -> TripState.COMMITTED
            "COMPLETED" -> TripState.COMPLETED
            "OCCUPIED" -> TripState.OCCUPIED
            "CORRECTION" -> TripState.CORRECTION
            "RESUMED" -> TripState.RESUMED
            "WAITING" -> TripState.WAITING
            "AVAILABLE" -> TripState.AVAILABLE
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }
}
