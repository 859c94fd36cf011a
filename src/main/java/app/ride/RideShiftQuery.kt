/*
 * Runs one fixed SQLite statement per instance against a connection the caller passes in, reading
 * or updating rides, their payments, events and addresses, and shifts with their events, data,
 * withdraws and expenses. Each branch of invoke follows the same sequence: prepare the statement,
 * bind number and then serialNumber, resolve column indexes, step through the rows, map them to
 * model objects, and close the statement in a finally block. Kind 9 is the exception to the
 * binding order, placing them at parameters 2 and 3. Text columns become typed values through
 * parser helpers on RideRepository, ThermalPrinter, TripManager and AppUtils, and payment details
 * become JSONObject instances. The three constructor values are read-only and fully decide the
 * statement, so one instance can be invoked again on another connection and run the same query.
 */
package app.ride

import app.printer2.ThermalPrinter
import app.shift.ShiftDataDenormalized
import app.shift.ShiftEvents
import app.shift.ShiftExpensesDenormalized
import app.shift.ShiftWithdrawsDenormalized
import app.shift.Shifts
import app.shift.TripManager
import app.util3.AppUtils
import app.model.RideStatus
import org.json.JSONObject
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
/**
 * Callable over a connection whose result type depends on kind, so callers must cast to match it.
 * Kinds 0, 3 and 13 give a Long sum. Kinds 1 and any kind outside 0 to 19 give a Boolean. Kinds 2,
 * 5, 6, 7, 15, 17, 18 and 19 give an ArrayList. Kinds 4 and 10 give a Rides or null, and 14 gives
 * a Shifts or null. Kinds 11 and 12 give an Int, with 12 allowing null. Kind 16 gives an Int or
 * null, and kinds 8 and 9 give Unit. Every statement filters on both number and serialNumber, so
 * number alone is never a key here.
 */
@Suppress("UNUSED_PARAMETER")
class RideShiftQuery(
    @JvmField val number: Int,
    @JvmField val serialNumber: String,
    // Selects which statement invoke runs.
    @JvmField val kind: Int,
) : Function1<SQLiteConnection, Any?> {

    /**
     * Secondary form that takes owner first and kind before serialNumber, then forwards to the
     * primary constructor by name. The owner value is not stored. Because number and kind are both
     * Int, passing them in the wrong order still compiles and selects a different statement.
     */
    constructor(owner: Any?, number: Int, kind: Int, serialNumber: String) : this(
        number = number,
        serialNumber = serialNumber,
        kind = kind,
    )

    /**
     * Fixes kind at 9, so invoke on an instance built this way always runs the ride status update.
     * The repository argument is accepted but not kept.
     */
    constructor(repository: RideRepository, number: Int, serialNumber: String) : this(
        number = number,
        serialNumber = serialNumber,
        kind = 9,
    ) {
        RideStatus.NEW
    }

    /**
     * The value of the chosen branch is the return value. Each finally block closes the statement
     * after that value has been computed but before it is returned, so a mapped object or list
     * never holds an open cursor.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            // Sums the payment amounts of every event that belongs to the ride, joining payments
            // to events through the event id.
            val cursor = connection.prepare(
                "SELECT SUM(amount) FROM ride_events JOIN ride_payments ON ride_payments.event = ride_events.id WHERE ride_events.ride = ? AND ride_events.serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // SUM without GROUP BY always yields exactly one row, so step is true even when
                // nothing matches. That row then holds NULL, which SQLite returns as 0 from an
                // integer read. For example, payments of 500 and 250 on events of ride 7 give 750.
                if (cursor.step()) cursor.getLong(0) else 0L
            } finally {
                cursor.close()
            }
        }

        1 -> {
            // The result is 1 only when exactly one ride matches. Two rows with the same number
            // and serialNumber give a count of 2, and so false, just like no rows.
            val cursor = connection.prepare(
                "SELECT CASE WHEN COUNT(*)=1 THEN 1 ELSE 0 END AS `exists` FROM rides WHERE number = ? AND serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // The && short-circuits, so a failed step yields false without reading column 0.
                cursor.step() && cursor.getLong(0).toInt() != 0
            } finally {
                cursor.close()
            }
        }

        2 -> {
            // Returns payments of the ride newest first by payment id, carrying only the payment
            // columns and none from the event.
            val cursor = connection.prepare(
                "SELECT ride_payments.* FROM ride_payments JOIN ride_events ON ride_payments.event = ride_events.id WHERE ride_events.ride = ? AND ride_events.serial_number = ? ORDER BY ride_payments.id DESC",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // Each column is looked up by name once, before the row loop.
                // getColumnIndexOrThrow throws if the result lacks that name, so a renamed column
                // fails at query time rather than reading a wrong index.
                val idCol = getColumnIndexOrThrow(cursor, "id")
                val eventCol = getColumnIndexOrThrow(cursor, "event")
                val typeCol = getColumnIndexOrThrow(cursor, "type")
                val statusCol = getColumnIndexOrThrow(cursor, "status")
                val amountCol = getColumnIndexOrThrow(cursor, "amount")
                val transactionCol = getColumnIndexOrThrow(cursor, "transaction")
                val detailsCol = getColumnIndexOrThrow(cursor, "details")
                // The list is created before stepping, so a ride without payments yields an empty
                // list, never null.
                ArrayList<RidePayments>().apply {
                    while (cursor.step()) {
                        add(
                            RidePayments(
                                id = cursor.getLong(idCol).toInt(),
                                event = cursor.getLong(eventCol).toInt(),
                                type = RideRepository.parsePaymentMethod(cursor.getText(typeCol)),
                                status = RideRepository.parsePaymentStatus(cursor.getText(statusCol)),
                                amount = cursor.getLong(amountCol),
                                transaction = if (cursor.isNull(transactionCol)) null else cursor.getText(transactionCol),
                                details = cursor.getText(detailsCol).let { data ->
                                    try {
                                        // A details text that JSONObject cannot parse becomes an
                                        // empty object instead of aborting the whole list. One
                                        // malformed row still produces a payment, just without
                                        // details.
                                        JSONObject(data)
                                    } catch (e: Exception) {
                                        JSONObject()
                                    }
                                },
                            ),
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        3 -> {
            // Runs the same statement as kind 0 and returns the same Long, with the same 0 result
            // when no payments match.
            val cursor = connection.prepare(
                "SELECT SUM(amount) FROM ride_events JOIN ride_payments ON ride_payments.event = ride_events.id WHERE ride_events.ride = ? AND ride_events.serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                if (cursor.step()) cursor.getLong(0) else 0L
            } finally {
                cursor.close()
            }
        }

        4 -> {
            // Rides whose status is NEW are excluded in SQL. A ride that exists but is still NEW
            // therefore yields null here, while kind 10 would return it.
            val cursor = connection.prepare("SELECT * FROM rides WHERE number = ? AND serial_number = ? AND `status` <> 'NEW'")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // The column names are mixed case, such as startTotal and endPosition, and must
                // match the table exactly for the lookups to succeed.
                val idCol = getColumnIndexOrThrow(cursor, "id")
                val numberCol = getColumnIndexOrThrow(cursor, "number")
                val serialNumberCol = getColumnIndexOrThrow(cursor, "serial_number")
                val shiftCol = getColumnIndexOrThrow(cursor, "shift")
                val driverCol = getColumnIndexOrThrow(cursor, "driver")
                val statusCol = getColumnIndexOrThrow(cursor, "status")
                val typeCol = getColumnIndexOrThrow(cursor, "type")
                val tourCol = getColumnIndexOrThrow(cursor, "tour")
                val priceCol = getColumnIndexOrThrow(cursor, "price")
                val startCol = getColumnIndexOrThrow(cursor, "start")
                val startTotalCol = getColumnIndexOrThrow(cursor, "startTotal")
                val startOccupiedCol = getColumnIndexOrThrow(cursor, "startOccupied")
                val startControlCol = getColumnIndexOrThrow(cursor, "startControl")
                val startPositionCol = getColumnIndexOrThrow(cursor, "startPosition")
                val endCol = getColumnIndexOrThrow(cursor, "end")
                val endTotalCol = getColumnIndexOrThrow(cursor, "endTotal")
                val endOccupiedCol = getColumnIndexOrThrow(cursor, "endOccupied")
                val endControlCol = getColumnIndexOrThrow(cursor, "endControl")
                val endPositionCol = getColumnIndexOrThrow(cursor, "endPosition")
                // Only the first row is mapped. Further rides with the same number and
                // serialNumber are ignored, and no row gives null. Nullable columns are checked
                // with isNull before reading, because an integer read would turn NULL into 0 and
                // hide a missing price or end time.
                if (cursor.step()) Rides(
                    id = cursor.getLong(idCol).toInt(),
                    number = cursor.getLong(numberCol).toInt(),
                    serialNumber = cursor.getText(serialNumberCol),
                    shift = cursor.getLong(shiftCol).toInt(),
                    driver = cursor.getLong(driverCol).toInt(),
                    status = ThermalPrinter.parseOrderState(cursor.getText(statusCol)),
                    type = RideRepository.parseRideKind(cursor.getText(typeCol)),
                    tour = cursor.getLong(tourCol).toInt(),
                    price = if (cursor.isNull(priceCol)) null else cursor.getLong(priceCol),
                    start = if (cursor.isNull(startCol)) null else cursor.getLong(startCol),
                    startTotal = if (cursor.isNull(startTotalCol)) null else cursor.getLong(startTotalCol),
                    startOccupied = if (cursor.isNull(startOccupiedCol)) null else cursor.getLong(startOccupiedCol),
                    startControl = if (cursor.isNull(startControlCol)) null else cursor.getLong(startControlCol),
                    startPosition = if (cursor.isNull(startPositionCol)) null else AppUtils.parseCoordinates(cursor.getText(startPositionCol)),
                    end = if (cursor.isNull(endCol)) null else cursor.getLong(endCol),
                    endTotal = if (cursor.isNull(endTotalCol)) null else cursor.getLong(endTotalCol),
                    endOccupied = if (cursor.isNull(endOccupiedCol)) null else cursor.getLong(endOccupiedCol),
                    endControl = if (cursor.isNull(endControlCol)) null else cursor.getLong(endControlCol),
                    endPosition = if (cursor.isNull(endPositionCol)) null else AppUtils.parseCoordinates(cursor.getText(endPositionCol)),
                ) else null
            } finally {
                cursor.close()
            }
        }

        5 -> {
            // The statement has no ORDER BY, so SQLite guarantees no row order. Callers should not
            // assume the events arrive sorted by time or id.
            val cursor = connection.prepare("SELECT * FROM ride_events WHERE ride = ? AND serial_number = ?")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                val idCol = getColumnIndexOrThrow(cursor, "id")
                val rideCol = getColumnIndexOrThrow(cursor, "ride")
                val serialNumberCol = getColumnIndexOrThrow(cursor, "serial_number")
                val typeCol = getColumnIndexOrThrow(cursor, "type")
                val tariffCol = getColumnIndexOrThrow(cursor, "tariff")
                val timeCol = getColumnIndexOrThrow(cursor, "time")
                val positionCol = getColumnIndexOrThrow(cursor, "position")
                val accuracyCol = getColumnIndexOrThrow(cursor, "accuracy")
                val speedCol = getColumnIndexOrThrow(cursor, "speed")
                val bearingCol = getColumnIndexOrThrow(cursor, "bearing")
                // Accuracy is read as a double and narrowed to Float. Position text is parsed with
                // no isNull check, so every event row is expected to carry a position.
                ArrayList<RideEventsDenormalized>().apply {
                    while (cursor.step()) {
                        add(
                            RideEventsDenormalized(
                                id = cursor.getLong(idCol).toInt(),
                                ride = cursor.getLong(rideCol).toInt(),
                                serialNumber = cursor.getText(serialNumberCol),
                                type = RideRepository.parseEventType(cursor.getText(typeCol)),
                                tariff = cursor.getLong(tariffCol).toInt(),
                                time = cursor.getLong(timeCol),
                                position = AppUtils.parseCoordinates(cursor.getText(positionCol)),
                                accuracy = cursor.getDouble(accuracyCol).toFloat(),
                                speed = cursor.getLong(speedCol).toInt(),
                                bearing = cursor.getLong(bearingCol).toInt(),
                            ),
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        6 -> {
            // Addresses come back unsorted. The sequence column is mapped so that callers can
            // order them, for example a pickup at sequence 1 before a drop-off at sequence 2.
            val cursor = connection.prepare("SELECT * FROM ride_addresses WHERE ride = ? AND serial_number = ?")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                val idCol = getColumnIndexOrThrow(cursor, "id")
                val sequenceCol = getColumnIndexOrThrow(cursor, "sequence")
                val rideCol = getColumnIndexOrThrow(cursor, "ride")
                val serialNumberCol = getColumnIndexOrThrow(cursor, "serial_number")
                val aliasCol = getColumnIndexOrThrow(cursor, "alias")
                val streetCol = getColumnIndexOrThrow(cursor, "street")
                val houseCol = getColumnIndexOrThrow(cursor, "house")
                val postalCol = getColumnIndexOrThrow(cursor, "postal")
                val cityCol = getColumnIndexOrThrow(cursor, "city")
                val positionCol = getColumnIndexOrThrow(cursor, "position")
                // Only alias, house, postal and city are treated as optional. Street and position
                // are read directly, as required values.
                ArrayList<RideAddressesDenormalized>().apply {
                    while (cursor.step()) {
                        add(
                            RideAddressesDenormalized(
                                id = cursor.getLong(idCol).toInt(),
                                sequence = cursor.getLong(sequenceCol).toInt(),
                                ride = cursor.getLong(rideCol).toInt(),
                                serialNumber = cursor.getText(serialNumberCol),
                                `alias` = if (cursor.isNull(aliasCol)) null else cursor.getText(aliasCol),
                                street = cursor.getText(streetCol),
                                house = if (cursor.isNull(houseCol)) null else cursor.getText(houseCol),
                                postal = if (cursor.isNull(postalCol)) null else cursor.getText(postalCol),
                                city = if (cursor.isNull(cityCol)) null else cursor.getText(cityCol),
                                position = AppUtils.parseCoordinates(cursor.getText(positionCol)),
                            ),
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        7 -> {
            // Unlike kind 2, this sorts ascending by payment id. It also takes ride, serial number
            // and time from the joined event, which fill the extra fields of the denormalized
            // payment.
            val cursor = connection.prepare(
                "SELECT ride_payments.*, ride_events.ride, ride_events.serial_number, ride_events.time FROM ride_payments JOIN ride_events ON ride_events.id = ride_payments.event WHERE ride = ? AND serial_number = ? ORDER BY ride_payments.id ASC",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // These indexes are resolved against the combined result. The first seven come
                // from the ride_payments columns, and ride, serial_number and time come from the
                // event columns appended after them.
                val idCol = getColumnIndexOrThrow(cursor, "id")
                val eventCol = getColumnIndexOrThrow(cursor, "event")
                val typeCol = getColumnIndexOrThrow(cursor, "type")
                val statusCol = getColumnIndexOrThrow(cursor, "status")
                val amountCol = getColumnIndexOrThrow(cursor, "amount")
                val transactionCol = getColumnIndexOrThrow(cursor, "transaction")
                val detailsCol = getColumnIndexOrThrow(cursor, "details")
                val rideCol = getColumnIndexOrThrow(cursor, "ride")
                val serialNumberCol = getColumnIndexOrThrow(cursor, "serial_number")
                val timeCol = getColumnIndexOrThrow(cursor, "time")
                // Empty when the ride has no payments. Otherwise the list has one entry per
                // payment row in ascending id order, for example ids 4, 9 and 12 in that order.
                ArrayList<RidePaymentsDenormalized>().apply {
                    while (cursor.step()) {
                        add(
                            RidePaymentsDenormalized(
                                id = cursor.getLong(idCol).toInt(),
                                event = cursor.getLong(eventCol).toInt(),
                                ride = cursor.getLong(rideCol).toInt(),
                                serialNumber = cursor.getText(serialNumberCol),
                                time = cursor.getLong(timeCol),
                                type = RideRepository.parsePaymentMethod(cursor.getText(typeCol)),
                                status = RideRepository.parsePaymentStatus(cursor.getText(statusCol)),
                                amount = cursor.getLong(amountCol),
                                transaction = if (cursor.isNull(transactionCol)) null else cursor.getText(transactionCol),
                                details = cursor.getText(detailsCol).let { data ->
                                    try {
                                        // Same fallback as kind 2: unparseable details become an
                                        // empty JSONObject rather than failing the list.
                                        JSONObject(data)
                                    } catch (e: Exception) {
                                        JSONObject()
                                    }
                                },
                            ),
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        8 -> {
            // Resets every matching ride to tour 0 and type STREET in a single statement. The
            // number and serialNumber filter decides how many rows change.
            val cursor = connection.prepare("UPDATE rides SET tour = 0, type = 'STREET' WHERE number = ? AND serial_number = ?")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // step executes the UPDATE and its Boolean is discarded. An UPDATE that matches no
                // rows still succeeds, so a missing ride passes without any error.
                cursor.step()
            } finally {
                cursor.close()
            }
            // An explicit Unit makes the branch value Unit rather than the Boolean of the try
            // expression, matching the Unit result that callers expect for this kind.
            Unit
        }

        9 -> {
            RideStatus.NEW
            // Here the status is a bound parameter. This moves number and serialNumber to
            // placeholders 2 and 3, so any change to the placeholder order in the SQL must be
            // matched in the bind indexes below.
            val cursor = connection.prepare("UPDATE rides SET status = ? WHERE number = ? AND serial_number = ?")
            try {
                // The fixed status text goes in as parameter 1 and is written into every ride
                // matching number and serialNumber.
                cursor.bindText(1, "INVAIN")
                cursor.bindLong(2, number.toLong())
                cursor.bindText(3, serialNumber)
                cursor.step()
            } finally {
                cursor.close()
            }
            // Returns Unit for the same reason as kind 8, so the discarded step result is not
            // exposed.
            Unit
        }

        10 -> {
            // Same mapping as kind 4 but with no status filter, so a NEW ride is returned too.
            val cursor = connection.prepare("SELECT * FROM rides WHERE number = ? AND serial_number = ?")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                val idCol = getColumnIndexOrThrow(cursor, "id")
                val numberCol = getColumnIndexOrThrow(cursor, "number")
                val serialNumberCol = getColumnIndexOrThrow(cursor, "serial_number")
                val shiftCol = getColumnIndexOrThrow(cursor, "shift")
                val driverCol = getColumnIndexOrThrow(cursor, "driver")
                val statusCol = getColumnIndexOrThrow(cursor, "status")
                val typeCol = getColumnIndexOrThrow(cursor, "type")
                val tourCol = getColumnIndexOrThrow(cursor, "tour")
                val priceCol = getColumnIndexOrThrow(cursor, "price")
                val startCol = getColumnIndexOrThrow(cursor, "start")
                val startTotalCol = getColumnIndexOrThrow(cursor, "startTotal")
                val startOccupiedCol = getColumnIndexOrThrow(cursor, "startOccupied")
                val startControlCol = getColumnIndexOrThrow(cursor, "startControl")
                val startPositionCol = getColumnIndexOrThrow(cursor, "startPosition")
                val endCol = getColumnIndexOrThrow(cursor, "end")
                val endTotalCol = getColumnIndexOrThrow(cursor, "endTotal")
                val endOccupiedCol = getColumnIndexOrThrow(cursor, "endOccupied")
                val endControlCol = getColumnIndexOrThrow(cursor, "endControl")
                val endPositionCol = getColumnIndexOrThrow(cursor, "endPosition")
                // As in kind 4, only the first matching row is read. With no matching ride the
                // result is null.
                if (cursor.step()) Rides(
                    id = cursor.getLong(idCol).toInt(),
                    number = cursor.getLong(numberCol).toInt(),
                    serialNumber = cursor.getText(serialNumberCol),
                    shift = cursor.getLong(shiftCol).toInt(),
                    driver = cursor.getLong(driverCol).toInt(),
                    status = ThermalPrinter.parseOrderState(cursor.getText(statusCol)),
                    type = RideRepository.parseRideKind(cursor.getText(typeCol)),
                    tour = cursor.getLong(tourCol).toInt(),
                    price = if (cursor.isNull(priceCol)) null else cursor.getLong(priceCol),
                    start = if (cursor.isNull(startCol)) null else cursor.getLong(startCol),
                    startTotal = if (cursor.isNull(startTotalCol)) null else cursor.getLong(startTotalCol),
                    startOccupied = if (cursor.isNull(startOccupiedCol)) null else cursor.getLong(startOccupiedCol),
                    startControl = if (cursor.isNull(startControlCol)) null else cursor.getLong(startControlCol),
                    startPosition = if (cursor.isNull(startPositionCol)) null else AppUtils.parseCoordinates(cursor.getText(startPositionCol)),
                    end = if (cursor.isNull(endCol)) null else cursor.getLong(endCol),
                    endTotal = if (cursor.isNull(endTotalCol)) null else cursor.getLong(endTotalCol),
                    endOccupied = if (cursor.isNull(endOccupiedCol)) null else cursor.getLong(endOccupiedCol),
                    endControl = if (cursor.isNull(endControlCol)) null else cursor.getLong(endControlCol),
                    endPosition = if (cursor.isNull(endPositionCol)) null else AppUtils.parseCoordinates(cursor.getText(endPositionCol)),
                ) else null
            } finally {
                cursor.close()
            }
        }

        11 -> {
            // Counts the addresses attached to the ride.
            val cursor = connection.prepare("SELECT COUNT(*) FROM ride_addresses WHERE ride = ? AND serial_number = ?")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // COUNT always returns one row, so the 0 fallback covers only a step that yields
                // no row. For example, a ride with three addresses gives 3.
                if (cursor.step()) cursor.getLong(0).toInt() else 0
            } finally {
                cursor.close()
            }
        }

        12 -> {
            // Finds the highest address sequence of the ride, for example 4 when the sequences are
            // 1, 2 and 4.
            val cursor = connection.prepare("SELECT MAX(sequence) FROM ride_addresses WHERE ride = ? AND serial_number = ?")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // MAX over no rows still returns one row, holding NULL. The isNull check turns
                // that into null rather than 0, so callers can tell "no addresses" apart from a
                // top sequence of 0.
                if (cursor.step() && !cursor.isNull(0)) cursor.getLong(0).toInt() else null
            } finally {
                cursor.close()
            }
        }

        13 -> {
            // Like kind 0 but counting only payments of type ACCOUNT. With ACCOUNT 300 and CASH
            // 200 on the same ride, this gives 300 where kind 0 gives 500.
            val cursor = connection.prepare(
                "SELECT SUM(amount) FROM ride_events JOIN ride_payments ON ride_payments.event = ride_events.id WHERE ride_payments.type = 'ACCOUNT' AND ride_events.ride = ? AND ride_events.serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                if (cursor.step()) cursor.getLong(0) else 0L
            } finally {
                cursor.close()
            }
        }

        14 -> {
            // end is backquoted because it is an SQL keyword. A shift whose end is NULL or 0 fails
            // the comparison, so only shifts with a positive end value are returned; otherwise the
            // result is null.
            val cursor = connection.prepare("SELECT * FROM shifts WHERE number = ? AND serial_number = ? AND `end`>0")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // The shift query maps no id column. Shifts are identified here by number and
                // serialNumber only.
                val numberCol = getColumnIndexOrThrow(cursor, "number")
                val serialNumberCol = getColumnIndexOrThrow(cursor, "serial_number")
                val driverCol = getColumnIndexOrThrow(cursor, "driver")
                val statusCol = getColumnIndexOrThrow(cursor, "status")
                val startCol = getColumnIndexOrThrow(cursor, "start")
                val startUnitsCol = getColumnIndexOrThrow(cursor, "startUnits")
                val startRidesCol = getColumnIndexOrThrow(cursor, "startRides")
                val startTotalCol = getColumnIndexOrThrow(cursor, "startTotal")
                val startOccupiedCol = getColumnIndexOrThrow(cursor, "startOccupied")
                val startControlCol = getColumnIndexOrThrow(cursor, "startControl")
                val startPositionCol = getColumnIndexOrThrow(cursor, "startPosition")
                val endCol = getColumnIndexOrThrow(cursor, "end")
                val endUnitsCol = getColumnIndexOrThrow(cursor, "endUnits")
                val endRidesCol = getColumnIndexOrThrow(cursor, "endRides")
                val endTotalCol = getColumnIndexOrThrow(cursor, "endTotal")
                val endOccupiedCol = getColumnIndexOrThrow(cursor, "endOccupied")
                val endControlCol = getColumnIndexOrThrow(cursor, "endControl")
                val endPositionCol = getColumnIndexOrThrow(cursor, "endPosition")
                // Start-side columns are read without null checks and treated as required.
                // End-side columns are checked with isNull, and startRides and endRides are
                // narrowed to Int.
                if (cursor.step()) Shifts(
                    number = cursor.getLong(numberCol).toInt(),
                    serialNumber = cursor.getText(serialNumberCol),
                    driver = cursor.getLong(driverCol).toInt(),
                    status = ThermalPrinter.parseDutyStatus(cursor.getText(statusCol)),
                    start = cursor.getLong(startCol),
                    startUnits = cursor.getLong(startUnitsCol),
                    startRides = cursor.getLong(startRidesCol).toInt(),
                    startTotal = cursor.getLong(startTotalCol),
                    startOccupied = cursor.getLong(startOccupiedCol),
                    startControl = cursor.getLong(startControlCol),
                    startPosition = AppUtils.parseCoordinates(cursor.getText(startPositionCol)),
                    end = if (cursor.isNull(endCol)) null else cursor.getLong(endCol),
                    endUnits = if (cursor.isNull(endUnitsCol)) null else cursor.getLong(endUnitsCol),
                    endRides = if (cursor.isNull(endRidesCol)) null else cursor.getLong(endRidesCol).toInt(),
                    endTotal = if (cursor.isNull(endTotalCol)) null else cursor.getLong(endTotalCol),
                    endOccupied = if (cursor.isNull(endOccupiedCol)) null else cursor.getLong(endOccupiedCol),
                    endControl = if (cursor.isNull(endControlCol)) null else cursor.getLong(endControlCol),
                    endPosition = if (cursor.isNull(endPositionCol)) null else AppUtils.parseCoordinates(cursor.getText(endPositionCol)),
                ) else null
            } finally {
                cursor.close()
            }
        }

        15 -> {
            // Here number is matched against shift_events.shift, so it acts as a shift number.
            val cursor = connection.prepare(
                "SELECT * FROM shift_events WHERE shift_events.shift = ? AND shift_events.serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                val idCol = getColumnIndexOrThrow(cursor, "id")
                val shiftCol = getColumnIndexOrThrow(cursor, "shift")
                val serialNumberCol = getColumnIndexOrThrow(cursor, "serial_number")
                val typeCol = getColumnIndexOrThrow(cursor, "type")
                val timeCol = getColumnIndexOrThrow(cursor, "time")
                val positionCol = getColumnIndexOrThrow(cursor, "position")
                val accuracyCol = getColumnIndexOrThrow(cursor, "accuracy")
                val speedCol = getColumnIndexOrThrow(cursor, "speed")
                val bearingCol = getColumnIndexOrThrow(cursor, "bearing")
                // Event types are converted through TripManager.toTripState. The statement has no
                // ORDER BY, so the list order is not guaranteed.
                ArrayList<ShiftEvents>().apply {
                    while (cursor.step()) {
                        add(
                            ShiftEvents(
                                id = cursor.getLong(idCol).toInt(),
                                shift = cursor.getLong(shiftCol).toInt(),
                                serialNumber = cursor.getText(serialNumberCol),
                                type = TripManager.toTripState(cursor.getText(typeCol)),
                                time = cursor.getLong(timeCol),
                                position = AppUtils.parseCoordinates(cursor.getText(positionCol)),
                                accuracy = cursor.getDouble(accuracyCol).toFloat(),
                                speed = cursor.getLong(speedCol).toInt(),
                                bearing = cursor.getLong(bearingCol).toInt(),
                            ),
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        16 -> {
            // Returns the driver only while the shift is not OFFDUTY. The result is null when no
            // shift matches, when it is off duty, or when its driver column is NULL.
            val cursor = connection.prepare("SELECT driver FROM shifts WHERE number = ? AND serial_number = ? AND status <> 'OFFDUTY'")
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // Only the first matching row is read if several shifts share number and
                // serialNumber.
                if (cursor.step() && !cursor.isNull(0)) cursor.getLong(0).toInt() else null
            } finally {
                cursor.close()
            }
        }

        17 -> {
            // Pairs each shift_data value with the shift and serial number of the event it hangs
            // on, joining through the event id.
            val cursor = connection.prepare(
                "SELECT shift_data.value, shift_events.shift, shift_events.serial_number FROM shift_data JOIN shift_events ON shift_events.id = shift_data.event WHERE shift_events.shift = ? AND shift_events.serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // Columns are read by position, so index 0 is value, 1 is shift and 2 is
                // serial_number, exactly as in the SELECT list. Reordering that list shifts every
                // read with no lookup to catch it.
                ArrayList<ShiftDataDenormalized>().apply {
                    while (cursor.step()) {
                        add(
                            ShiftDataDenormalized(
                                shift = cursor.getLong(1).toInt(),
                                serialNumber = cursor.getText(2),
                                value = cursor.getLong(0).toInt(),
                            ),
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        18 -> {
            // The serialNumber alias has no effect on mapping, because the rows are read by
            // position below.
            val cursor = connection.prepare(
                "SELECT shift_withdraws.amount, shift_withdraws.paymentTypes, shift_withdraws.details, shift_withdraws.`transaction`, shift_events.shift, shift_events.serial_number AS serialNumber FROM shift_withdraws JOIN shift_events ON shift_events.id = shift_withdraws.event WHERE shift_events.shift = ? AND shift_events.serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // Positions 0 to 5 follow the SELECT list: amount, paymentTypes, details,
                // transaction, shift, serialNumber. The amount is narrowed to Int here, while kind
                // 19 keeps expense amounts as Long.
                ArrayList<ShiftWithdrawsDenormalized>().apply {
                    while (cursor.step()) {
                        add(
                            ShiftWithdrawsDenormalized(
                                shift = cursor.getLong(4).toInt(),
                                serialNumber = cursor.getText(5),
                                amount = cursor.getLong(0).toInt(),
                                paymentTypes = TripManager.toPaymentType(cursor.getText(1)),
                                details = cursor.getText(2),
                                `transaction` = cursor.getText(3),
                            ),
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        19 -> {
            // Joins each expense to its shift event so the result carries the shift and serial
            // number alongside the amount and description.
            val cursor = connection.prepare(
                "SELECT shift_expenses.amount, shift_expenses.description, shift_events.shift, shift_events.serial_number AS serialNumber FROM shift_expenses JOIN shift_events ON shift_events.id = shift_expenses.event WHERE shift_events.shift = ? AND shift_events.serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // Positions follow the SELECT list: 0 is amount, 1 is description, 2 is shift and
                // 3 is serialNumber. The list is empty when the shift has no expenses.
                ArrayList<ShiftExpensesDenormalized>().apply {
                    while (cursor.step()) {
                        add(
                            ShiftExpensesDenormalized(
                                shift = cursor.getLong(2).toInt(),
                                serialNumber = cursor.getText(3),
                                amount = cursor.getLong(0),
                                description = cursor.getText(1),
                            ),
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        else -> {
            // Reached by any kind outside 0 to 19, including negative values and 20 or above. It
            // checks the shifts table with the same exactly-one rule that kind 1 applies to rides.
            val cursor = connection.prepare(
                "SELECT CASE WHEN COUNT(*)=1 THEN 1 ELSE 0 END AS `exists` FROM shifts WHERE number = ? AND serial_number = ?",
            )
            try {
                cursor.bindLong(1, number.toLong())
                cursor.bindText(2, serialNumber)
                // No row gives false, and a count of 2 from duplicate shifts also gives false,
                // because only a count of exactly 1 maps to 1.
                cursor.step() && cursor.getLong(0).toInt() != 0
            } finally {
                cursor.close()
            }
        }
    }
}
