/*
 * Runs one of two lookups on an open SQLite connection, keyed by a ride number and a serial
 * number, and returns the result as Any? so the class can act as a plain connection function. Kind
 * 0 reads matching rides rows in two passes over one prepared statement. The first pass records
 * each ride number in a map of empty address lists, and the map then goes to dao.loadAddresses on
 * the same connection. The second pass reads the first row into a Rides paired with its list. Any
 * other kind reads ride_addresses and maps only the top row, and both branches return null when no
 * row matches.
 */
package app.ride

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.printer2.ThermalPrinter.Companion.parseOrderState
import app.util3.AppUtils
import java.util.ArrayList

// Kind 0 loads a ride with its addresses; any other kind loads the ride's address with the highest sequence.
class RideQuery(
    private val number: Int,
    private val serialNumber: String,
    private val dao: RideRepository,
    private val queryKind: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * Each branch prepares its own statement inside use, so the statement is closed when the block
     * ends, whether it returns a value or throws.
     */
    override fun invoke(connection: SQLiteConnection): Any? =
        when (queryKind) {
            0 -> {
                // The ride number is bound at index 1 and the serial at index 2, matching the
                // order of the two placeholders.
                connection.prepare("SELECT * FROM rides WHERE number = ? AND serial_number = ?").use { statement ->
                    statement.bindLong(1, number.toLong())
                    statement.bindText(2, serialNumber)

                    // Column positions are looked up once by name before any step.
                    // getColumnIndexOrThrow throws if the result lacks a named column, so a schema
                    // mismatch fails here instead of reading the wrong column.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val numberIndex = getColumnIndexOrThrow(statement, "number")
                    val serialNumberIndex = getColumnIndexOrThrow(statement, "serial_number")
                    val shiftIndex = getColumnIndexOrThrow(statement, "shift")
                    val driverIndex = getColumnIndexOrThrow(statement, "driver")

                    val statusIndex = getColumnIndexOrThrow(statement, "status")

                    val typeIndex = getColumnIndexOrThrow(statement, "type")

                    val tourIndex = getColumnIndexOrThrow(statement, "tour")
                    val priceIndex = getColumnIndexOrThrow(statement, "price")
                    val startIndex = getColumnIndexOrThrow(statement, "start")
                    val startTotalIndex = getColumnIndexOrThrow(statement, "startTotal")
                    val startOccupiedIndex = getColumnIndexOrThrow(statement, "startOccupied")
                    val startControlIndex = getColumnIndexOrThrow(statement, "startControl")
                    val startPositionIndex = getColumnIndexOrThrow(statement, "startPosition")
                    val endIndex = getColumnIndexOrThrow(statement, "end")
                    val endTotalIndex = getColumnIndexOrThrow(statement, "endTotal")
                    val endOccupiedIndex = getColumnIndexOrThrow(statement, "endOccupied")
                    val endControlIndex = getColumnIndexOrThrow(statement, "endControl")
                    val endPositionIndex = getColumnIndexOrThrow(statement, "endPosition")

                    // Keys are ride numbers as Long, and each value starts as an empty list that
                    // the address load receives through this map.
                    val addressesByRide = LongSparseArray<MutableList<RideAddresses>>()

                    while (statement.step()) {
                        val rideNumber = statement.getLong(numberIndex)

                        // The containsKey check keeps one list per ride number, so rows that share
                        // a number reuse the same list instead of replacing it.
                        if (!addressesByRide.containsKey(rideNumber)) {
                            addressesByRide.put(rideNumber,
                                ArrayList<RideAddresses>()
                            )
                        }
                    }

                    // Rewinds the statement so the rows can be read again after the first pass
                    // consumed them. SQLite keeps bound parameters across a reset, so the same
                    // number and serial still apply. Without the reset the next step would return
                    // false and the method would return null.
                    statement.reset()

                    // dao.loadAddresses is called between the two passes, with the connection and
                    // the map holding every ride number found.
                    dao.loadAddresses(connection, addressesByRide)

                    // Only the first row is mapped, and any further matching rows are ignored.
                    if (statement.step()) {
                        // Integer columns are read as Long and narrowed with toInt. Each nullable
                        // column is checked with isNull first, so SQL NULL becomes Kotlin null
                        // rather than zero. Status text goes through parseOrderState and type text
                        // through RideRepository.parseRideKind. Position text goes through
                        // AppUtils.parseCoordinates only when it is present.
                        var ride = Rides(id = statement.getLong(idIndex).toInt(), number = statement.getLong(numberIndex).toInt(), serialNumber = statement.getText(serialNumberIndex), shift = statement.getLong(shiftIndex).toInt(), driver = statement.getLong(driverIndex).toInt(), status = statement.getText(statusIndex)
                            .let(::parseOrderState),
                            type = RideRepository.parseRideKind(statement.getText(typeIndex)),
                            tour = statement.getLong(tourIndex).toInt(), price = if (statement.isNull(priceIndex)) null else statement.getLong(priceIndex), start = if (statement.isNull(startIndex)) null else statement.getLong(startIndex), startTotal = if (statement.isNull(startTotalIndex)) null else statement.getLong(startTotalIndex), startOccupied = if (statement.isNull(startOccupiedIndex)) null else statement.getLong(startOccupiedIndex), startControl = if (statement.isNull(startControlIndex)) null else statement.getLong(startControlIndex), startPosition = (if (statement.isNull(startPositionIndex)) null else statement.getText(startPositionIndex))
                                ?.let { AppUtils.parseCoordinates(it) }, end = if (statement.isNull(endIndex)) null else statement.getLong(endIndex),
                            endTotal = if (statement.isNull(endTotalIndex)) null else statement.getLong(endTotalIndex),
                            endOccupied = if (statement.isNull(endOccupiedIndex)) null else statement.getLong(endOccupiedIndex),
                            endControl = if (statement.isNull(endControlIndex)) null else statement.getLong(endControlIndex),
                            endPosition = (if (statement.isNull(endPositionIndex)) null else statement.getText(endPositionIndex))
                                ?.let { AppUtils.parseCoordinates(it) })
                        // checkNotNull throws IllegalStateException if the map has no entry for
                        // this row's number. The first pass put a key in for every row, so this
                        // lookup finds the list built there.
                        RideDenormalized(ride,
                            checkNotNull(addressesByRide.get(statement.getLong(numberIndex)))
                        )
                    } else {
                        // No ride row matched the number and serial.
                        null
                    }
                }
            }

            else -> {
                // Sorting by sequence descending puts the highest sequence first. For example,
                // sequences 1, 2 and 3 come back as 3, 2, 1, and only the row with 3 is mapped.
                connection.prepare("SELECT * FROM ride_addresses WHERE ride = ? AND serial_number = ? ORDER BY sequence DESC").use { statement2 ->
                    statement2.bindLong(1, number.toLong())
                    statement2.bindText(2, serialNumber)

                    val idIndex2 = getColumnIndexOrThrow(statement2, "id")
                    val sequenceIndex = getColumnIndexOrThrow(statement2, "sequence")
                    val rideIndex = getColumnIndexOrThrow(statement2, "ride")
                    val serialNumberIndex2 = getColumnIndexOrThrow(statement2, "serial_number")

                    val aliasIndex = getColumnIndexOrThrow(statement2, "alias")
                    val streetIndex = getColumnIndexOrThrow(statement2, "street")
                    val houseIndex = getColumnIndexOrThrow(statement2, "house")
                    val postalIndex = getColumnIndexOrThrow(statement2, "postal")
                    val cityIndex = getColumnIndexOrThrow(statement2, "city")
                    val positionIndex2 = getColumnIndexOrThrow(statement2, "position")
                    // A single step reads the top row, and addresses with lower sequences are left
                    // unread.
                    if (statement2.step()) {
                        // alias, house, postal and city become null on SQL NULL. street and
                        // position are read without an isNull check, and position text always goes
                        // through AppUtils.parseCoordinates.
                        var address = RideAddresses(id = statement2.getLong(idIndex2).toInt(), sequence = statement2.getLong(sequenceIndex).toInt(), ride = statement2.getLong(rideIndex).toInt(), serialNumber = statement2.getText(serialNumberIndex2), alias = if (statement2.isNull(aliasIndex)) null else statement2.getText(aliasIndex), street = statement2.getText(streetIndex), house = if (statement2.isNull(houseIndex)) null else statement2.getText(houseIndex), postal = if (statement2.isNull(postalIndex)) null else statement2.getText(postalIndex), city = if (statement2.isNull(cityIndex)) null else statement2.getText(cityIndex), position = AppUtils.parseCoordinates(statement2.getText(positionIndex2)))
                        address
                    } else {
                        // No address row exists for this ride and serial.
                        null
                    }
                }
            }
        }
}
