package app.ride

import androidx.sqlite.SQLiteConnection
import app.model.Position
import app.util3.AppUtils.Companion.coordinatesToJson

/**
 * Applied to an open connection; starts the ride keyed by number and serial number again: its
 * start fields get the new values and its end fields are cleared.
 */
class RideResetUpdate(
    repository: RideRepository,
    private val start: Long,
    private val timestamp: Long,
    private val startTotal: Long,
    private val startOccupied: Long,
    private val startControl: Long,
    private val startPosition: Position,
    private val number: Int,
    private val serialNumber: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(
            "UPDATE rides SET start = ?, startTotal = ?, startOccupied = ?, startControl = ?, startPosition = ?, `end` = NULL, endTotal = NULL, endOccupied = NULL, endControl = NULL, endPosition = NULL WHERE number = ? AND serial_number = ?"
        )
        try {
            statement.bindLong(1, start)
            statement.bindLong(2, startTotal)
            statement.bindLong(3, startOccupied)
            statement.bindLong(4, startControl)
            statement.bindText(5, coordinatesToJson(startPosition))
            statement.bindLong(6, number.toLong())
            statement.bindText(7, serialNumber)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
