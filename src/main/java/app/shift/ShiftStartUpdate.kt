/*
 * Opens a shift row in the shifts table. An instance holds the driver, start counters and
 * position. Invoking it on an open SQLite connection runs one UPDATE that writes them and sets
 * status AVAILABLE on the row matched by number and serial_number; the end columns are left
 * untouched.
 */
package app.shift

import androidx.sqlite.SQLiteConnection
import app.model.Position
import app.util3.AppUtils

class ShiftStartUpdate(
    private val driver: Int,
    private val start: Long,
    private val startUnits: Long,
    private val startRides: Int,
    private val startTotal: Long,
    private val startOccupied: Long,
    private val startControl: Long,
    tripManager: TripManager,
    private val startPosition: Position,
    private val number: Int,
    private val serialNumber: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        val statement =
            db.prepare("UPDATE shifts SET driver = ?, status = 'AVAILABLE', start = ?, startUnits = ?, startRides = ?, startTotal = ?, startOccupied = ?, startControl = ?, startPosition = ? WHERE number = ? AND serial_number = ?")
        try {
            // bindLong takes a Long, so the Int fields driver, startRides and number are widened
            // first.
            statement.bindLong(1, driver.toLong())
            statement.bindLong(2, start)
            statement.bindLong(3, startUnits)
            statement.bindLong(4, startRides.toLong())
            statement.bindLong(5, startTotal)
            statement.bindLong(6, startOccupied)
            statement.bindLong(7, startControl)
            statement.bindText(8, AppUtils.coordinatesToJson(startPosition))
            statement.bindLong(9, number.toLong())
            statement.bindText(10, serialNumber)
            // If no row has this number and serial number, the update changes nothing and no error
            // is raised.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
