/*
 * Writes rides, ride addresses, ride events and payments into a Room database, and reads addresses
 * and payment-table changes back. Each write method runs Room operations through performSuspending
 * with the write and transaction flags set. Most write methods then append a typed row through
 * insertEvent, so a ride change and its event commit separately unless the caller wraps them in
 * transaction. The four insert adapters are each used for one entity type, and the query helpers
 * are keyed by ride number plus serial number. loadAddresses fills caller-supplied lists in
 * batches, observeRideTables turns two tables into a Flow, and the companion parses stored strings
 * into enums.
 */
package app.ride

import app.connection.RideDatabaseInsertAdapter
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import app.model.Location2
import kotlinx.coroutines.flow.Flow
import app.model.EventType
import app.model.PaymentStatus
import app.model.PaymentType2
import app.model.RideType
import org.json.JSONObject
import app.util3.AppUtils

/** Reads and writes rides, notified via Room's observable queries. */
class RideRepository(@JvmField val database: RoomDatabase) {

    val cache = AppUtils(27)

    /**
     * Inserts Rides rows; it is used by createRide, recordStart and insertRideEvent.
     */
    val ridePaymentsFlow     = RideDatabaseInsertAdapter(this, 1)
    /**
     * Inserts RideAddresses rows; it is used only by startRide.
     */
    val rideEventsFlow       = RideDatabaseInsertAdapter(this, 2)
    /**
     * Inserts RideEvents rows; every event goes through insertEvent, which uses this adapter.
     */
    val rideAddressesFlow    = RideDatabaseInsertAdapter(this, 3)
    /**
     * Inserts RidePayments rows; it is used only by recordPayment.
     */
    val rideRecordsFlow      = RideDatabaseInsertAdapter(this, 4)

    suspend fun createRide(
        rideId: Int,
        serialNumber: String,
        tariff: Int,
    ): Boolean {
        // Runs as a write transaction (readOnly false, inTransaction true). Only the ride number
        // and serial number are set, so every other Rides field keeps its default.
        performSuspending(
            database, false, true,
        ) { ridePaymentsFlow.insertAndReturnId(it, Rides(number = rideId, serialNumber = serialNumber)) }
        // Returns true whenever the insert did not throw; a failed insert surfaces as an
        // exception, not as false.
        return true
    }

    suspend fun recordWithdraw(rideId: Int, serialNumber: String, timestamp: Long, location: Location2) {
        // Runs the RideShiftQuery built with the value 8 as a write transaction. It then stores a
        // WITHDRAW event with the location's position, accuracy, speed and bearing.
        performSuspending(database, false, true, RideShiftQuery(rideId, serialNumber, 8))
        insertEvent(RideEvents(ride = rideId, serialNumber = serialNumber,
            type = EventType.WITHDRAW, time = timestamp, position = location.position,
            accuracy = location.accuracy, speed = location.speed, bearing = location.bearing))
    }

    suspend fun recordInvoice(rideId: Int, serialNumber: String, timestamp: Long, location: Location2) {
        // Follows the same two steps as recordWithdraw, but uses the RideShiftQuery constructor
        // that takes the repository and stores an INVAIN_PAYMENT event.
        performSuspending(database, false, true, RideShiftQuery(this, rideId, serialNumber))
        insertEvent(RideEvents(ride = rideId, serialNumber = serialNumber,
            type = EventType.INVAIN_PAYMENT, time = timestamp, position = location.position,
            accuracy = location.accuracy, speed = location.speed, bearing = location.bearing))
    }

    suspend fun recordPayment(rideId: Int, serialNumber: String, timestamp: Long, type: PaymentType2,
                              amount: Long, externalRef: String?, data: JSONObject?, location: Location2) {
        // The event is inserted first because the payment row refers to its id. The returned value
        // must be a Number; for example, a row id of 42L becomes event = 42 after narrowing Long
        // to Int.
        val eventId = (insertEvent(RideEvents(ride = rideId, serialNumber = serialNumber,
            type = type.eventType, time = timestamp, position = location.position,
            accuracy = location.accuracy, speed = location.speed, bearing = location.bearing)) as Number).toLong().toInt()
        // Every payment stored here is marked PAID. A null data argument is stored as an empty
        // JSON object, and externalRef goes into transaction unchanged, null included.
        performSuspending(database, false, true) { rideRecordsFlow.insertAndReturnId(it, RidePayments(
            event = eventId, type = type, status = PaymentStatus.PAID,
            amount = amount, transaction = externalRef, details = data ?: JSONObject(),
        )) }
    }

    /** Stores the address of a ride, then appends a ride `start` event. */
    suspend fun startRide(rideId: Int, serialNumber: String, sequence: Int?, started: Long,
                          shift: Int, alias: String?, street: String, house: String?,
                          postal: String?, city: String?, location: Location2) {
        // Starts as the caller's sequence, or 0; only the branch with a null sequence replaces it.
        var nextSequence = sequence ?: 0
        // The count yields 1 only when exactly one address row matches sequence, ride and serial
        // number. No match, or more than one match, sends control to the insert branch, and a
        // statement that returns no row also reads as false.
        if (sequence != null && performSuspending(database, true, false) { c: SQLiteConnection -> c.prepare("SELECT CASE WHEN COUNT(*)=1 THEN 1 ELSE 0 END AS `exists` FROM ride_addresses WHERE sequence = ? AND ride = ? AND serial_number = ?").use { st -> st.bindLong(1, sequence.toLong()); st.bindLong(2, rideId.toLong()); st.bindText(3, serialNumber); st.step() && st.getLong(0).toInt() != 0 } }) {
            // Rewrites the matching address in place with the new fields and the location's
            // position.
            performSuspending(
                database, false, true,
                RideAddressesUpdate(alias, street, house, postal, city, this, location.position, sequence, rideId, serialNumber),
            )
        } else {
            // For example, a null sequence with stored sequences up to 3 gets 4. The result is
            // cast to Int?, so the query must yield an Int or null.
            if (sequence == null) {
                // Next sequence after the stored one, 0 if there is none
                val lastSequence = performBlocking(database, true, false, RideShiftQuery(rideId, serialNumber, 12)) as Int?
                nextSequence = if (lastSequence != null) lastSequence + 1 else 0
            }
            // A given sequence with no matching row is inserted under that same sequence; for
            // example, sequence 2 on a ride without addresses stores sequence 2.
            performSuspending(
                database, false, true,
            ) { rideEventsFlow.insertAndReturnId(it, RideAddresses(
                    sequence = nextSequence, ride = rideId, serialNumber = serialNumber,
                    alias = alias, street = street, house = house, postal = postal, city = city,
                    position = location.position,
                )) }
        }
        // Both branches fall through to the START event, which is stamped with started rather than
        // the current time.
        insertEvent(
            RideEvents(
                ride = rideId, serialNumber = serialNumber,
                type = EventType.START, time = started,
                position = location.position, accuracy = location.accuracy,
                speed = location.speed, bearing = location.bearing,
            ),
        )
    }

    /** Updates the ride if it exists, inserts it otherwise, then appends a ride `start` event. */
    suspend fun recordStart(rideId: Int, serialNumber: String, shift: Int, driver: Int,
                            started: Long, distance: Long, duration: Long, fare: Long,
                            location: Location2, resume: Int) {
        // The existence check runs read-only, outside a transaction, and its result is cast to
        // Boolean. The check and the following write are separate database calls.
        if (performSuspending(database, true, false, RideShiftQuery(rideId, serialNumber, 1)) as Boolean) {
            performSuspending(
                database, false, true,
                RideStartUpdate(shift, driver, started, distance, duration, fare, this, location.position, rideId, serialNumber),
            )
        } else {
            // A new ride stores distance as startTotal, duration as startOccupied and fare as
            // startControl, along with the start position.
            performSuspending(
                database, false, true,
            ) { ridePaymentsFlow.insertAndReturnId(it, Rides(
                    number = rideId, serialNumber = serialNumber, shift = shift, driver = driver,
                    start = started, startTotal = distance, startOccupied = duration, startControl = fare,
                    startPosition = location.position,
                )) }
        }
        // Unlike the event from startRide, this START event carries resume in its tariff field.
        insertEvent(
            RideEvents(
                ride = rideId, serialNumber = serialNumber,
                type = EventType.START, tariff = resume, time = started,
                position = location.position, accuracy = location.accuracy,
                speed = location.speed, bearing = location.bearing,
            ),
        )
    }

    suspend fun resetRide(rideId: Int, serialNumber: String, shift: Int, started: Long,
                          timestamp: Long, distance: Long, duration: Long, fare: Long,
                          location: Location2) {
        // Passes both the original start time and the reset timestamp to RideResetUpdate. The
        // RESET event that follows is stamped with timestamp.
        performSuspending(
            database, false, true,
            RideResetUpdate(this, started, timestamp, distance, duration, fare, location.position, rideId, serialNumber),
        )
        insertEvent(
            RideEvents(
                ride = rideId, serialNumber = serialNumber,
                type = EventType.RESET, time = timestamp,
                position = location.position, accuracy = location.accuracy,
                speed = location.speed, bearing = location.bearing,
            ),
        )
    }

    /**
     * Appends each ride_addresses row to the list stored under its ride number. Lists are only
     * added to, never cleared, so a second call with the same map appends the same rows again.
     */
    fun loadAddresses(query: SQLiteConnection, addresses: LongSparseArray<MutableList<RideAddresses>>) {
        if (addresses.isEmpty()) return

        // SQLite limit is 999
        if (addresses.size() > 999) {
            // Larger maps are split by Room's helper into smaller chunks, and each chunk is
            // handled by a recursive call to this method.
            recursiveFetchLongSparseArray(addresses, true) { chunked ->
                loadAddresses(query, chunked)
            }
            return
        }

        // Build SQL string
        val stringBuilder = StringBuilder()
        // The column order here fixes the indexes read below, from 0 for id to 9 for position;
        // reordering it requires changing those indexes too.
        stringBuilder.append("SELECT `id`,`sequence`,`ride`,`serial_number`,`alias`,`street`,`house`,`postal`,`city`,`position` FROM `ride_addresses`")
        stringBuilder.append(" WHERE `ride`")
        stringBuilder.append(" IN (")
        // Appends one placeholder per key; for example, three rides produce IN (?,?,?).
        appendPlaceholders(stringBuilder, addresses.size())
        stringBuilder.append(")")

        // Execute query
        val cursor = query.prepare(stringBuilder.toString())
        // Bind indexes are 1-based, so key i goes to index i+1; for example, keys 7 and 12 bind as
        // 1→7 and 2→12.
        var byteIndex = 1
        for(i in 0 until addresses.size()) {
            cursor.bindLong(byteIndex, addresses.keyAt(i))
            byteIndex++
        }

        try {
            // The ride column is looked up by name to match rows to keys. If it is absent nothing
            // is added, and the finally block still closes the statement.
            val intIndex: Int = getColumnIndex(cursor, "ride")
            if(intIndex == -1) return

            // Add values to addresses
            while (cursor.step()) {
                // A row whose ride value has no list in the map is skipped.
                val parent = addresses[cursor.getLong(intIndex)]
                if (parent != null) {
                    // alias, house, postal and city become null when their column is NULL.
                    // serial_number, street and position are read as text directly, and position
                    // is converted by AppUtils.parseCoordinates.
                    val byteIndexNew: RideAddresses = RideAddresses(cursor.getLong(0).toInt(),cursor.getLong(1).toInt(),cursor.getLong(2).toInt(),cursor.getText(3),if (cursor.isNull(4)) null else cursor.getText(4),cursor.getText(5),if (cursor.isNull(6)) null else cursor.getText(6),if (cursor.isNull(7)) null else cursor.getText(7),if (cursor.isNull(8)) null else cursor.getText(8),AppUtils.parseCoordinates(cursor.getText(9)))
                    parent.add(byteIndexNew)
                }
            }
        } finally {
            cursor.close()
        }
    }

    fun observeRideTables(rideId: Int, serialNumber: String): Flow<Any?> {
        val arrayOfString = arrayOf("ride_payments", "ride_events")
        // Reruns the RideShiftQuery built with the value 2 and emits again whenever Room sees a
        // write to ride_payments or ride_events. Writes to other tables do not trigger it.
        return createFlow(database, false, arrayOfString, RideShiftQuery(this, rideId, 2, serialNumber))
    }

    /** Runs [block] in one database transaction. */
    suspend fun <R> transaction(block: suspend () -> R): R = database.withTransaction(block)

    /** Books ride [event].ride for tour [event].tour: a new booked ride row. */
    suspend fun insertRideEvent(event: app.featureflags.RideEvent): Any? = performSuspending(database, false, true) {
        // Stores only the number, serial number, BOOKING type and tour; the insert's result is
        // returned to the caller as Any?.
        ridePaymentsFlow.insertAndReturnId(it, Rides(number = event.ride, serialNumber = event.serialNumber, type = RideType.BOOKING, tour = event.tour))
    }

    /** The payments of a ride, newest first, again whenever they change. */
    fun payments(rideId: Int, serialNumber: String): Flow<Any?> = observeRideTables(rideId, serialNumber)

    suspend fun insertEvent(event: RideEvents): Any? {
        // Returns the RideEvents insert result from rideAddressesFlow; recordPayment casts it to
        // Number and uses it as the event id.
        return performSuspending(database, false, true) { rideAddressesFlow.insertAndReturnId(it, event) }
    }

    /**
     * Each parser accepts only the listed names and throws for anything else, so an unknown stored
     * value stops the read instead of yielding a default.
     */
    companion object {
        // parsePaymentStatus maps the serialized payment-status string onto its enum.
        fun parsePaymentStatus(raw: String): PaymentStatus {
            // Matching is exact and case-sensitive: "PAID" maps to PAID, while "paid" throws an
            // IllegalArgumentException that names the value.
            return when (raw) {
                "FAILED"    -> PaymentStatus.FAILED
                "PAID"      -> PaymentStatus.PAID
                "CANCELLED" -> PaymentStatus.CANCELLED
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $raw")
            }
        }

        // parsePaymentMethod maps the serialized payment-method string onto its enum.
        fun parsePaymentMethod(raw: String): PaymentType2 {
            // Ten names are accepted; UNPAID and NONE are separate strings and map to separate
            // constants.
            return when (raw) {
                "UNPAID"    -> PaymentType2.UNPAID
                "INVOICE"   -> PaymentType2.INVOICE
                "MOBILEPAY" -> PaymentType2.MOBILEPAY
                "ACCOUNT"   -> PaymentType2.ACCOUNT
                "FLATPAY"   -> PaymentType2.FLATPAY
                "CASH"      -> PaymentType2.CASH
                "NONE"      -> PaymentType2.NONE
                "SUMUP"     -> PaymentType2.SUMUP
                "DISCOUNT"  -> PaymentType2.DISCOUNT
                "VOUCHER"   -> PaymentType2.VOUCHER
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $raw")
            }
        }

        // parseEventType maps the serialized ride-event string onto its enum.
        fun parseEventType(raw: String): EventType {
            // INVOICE_PAYMENT and INVAIN_PAYMENT are distinct strings with distinct constants;
            // recordInvoice uses the INVAIN_PAYMENT constant.
            return when (raw) {
                "RESUME"            -> EventType.RESUME
                "TARIFF"            -> EventType.TARIFF
                "DRIVING"           -> EventType.DRIVING
                "SUMUP_PAYMENT"     -> EventType.SUMUP_PAYMENT
                "ACCOUNT_PAYMENT"   -> EventType.ACCOUNT_PAYMENT
                "INVOICE_PAYMENT"   -> EventType.INVOICE_PAYMENT
                "INVAIN_PAYMENT"    -> EventType.INVAIN_PAYMENT
                "VOUCHER_PAYMENT"   -> EventType.VOUCHER_PAYMENT
                "ADDRESS"           -> EventType.ADDRESS
                "MOBILEPAY_PAYMENT" -> EventType.MOBILEPAY_PAYMENT
                "WITHDRAW"          -> EventType.WITHDRAW
                "ARRIVED"           -> EventType.ARRIVED
                "VIA"               -> EventType.VIA
                "NAME"              -> EventType.NAME
                "STOP"              -> EventType.STOP
                "EMAIL"             -> EventType.EMAIL
                "POINT"             -> EventType.POINT
                "RESET"             -> EventType.RESET
                "SHIFT"             -> EventType.SHIFT
                "START"             -> EventType.START
                "ASSIGNED"          -> EventType.ASSIGNED
                "CALLBACK"          -> EventType.CALLBACK
                "NEXTADDRESS"       -> EventType.NEXTADDRESS
                "DISCOUNT"          -> EventType.DISCOUNT
                "CASH_PAYMENT"      -> EventType.CASH_PAYMENT
                "COMMITTED"         -> EventType.COMMITTED
                "FLATPAY_PAYMENT"   -> EventType.FLATPAY_PAYMENT
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $raw")
            }
        }

        // parseRideKind maps the serialized ride-kind string onto its enum.
        fun parseRideKind(raw: String): RideType {
            // Only STREET and BOOKING are accepted; insertRideEvent creates BOOKING rows.
            return when (raw) {
                "STREET"  -> RideType.STREET
                "BOOKING" -> RideType.BOOKING
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $raw")
            }
        }
    }
}
