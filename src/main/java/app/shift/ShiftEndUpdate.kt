/*
 * Closes one row of the shifts table. An instance holds the end-of-shift counters and position.
 * Invoking it on an open SQLite connection runs one UPDATE that writes those values and sets
 * status OFFDUTY on the row whose number and serial_number both match, then closes the statement.
 */
package app.shift

import androidx.sqlite.SQLiteConnection
import app.model.Position
import app.util3.AppUtils

class ShiftEndUpdate(
    private val end: Long,
    private val endUnits: Long,
    private val endRides: Int,
    private val endTotal: Long,
    private val endOccupied: Long,
    private val endControl: Long,
    tripManager: TripManager,
    private val endPosition: Position,
    private val number: Int,
    private val serialNumber: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(db: SQLiteConnection) {
        val statement =
            db.prepare("UPDATE shifts SET status = 'OFFDUTY', `end` = ?, endUnits = ?, endRides = ?, endTotal = ?, endOccupied = ?, endControl = ?, endPosition = ? WHERE number = ? AND serial_number = ?")
        try {
            // Indices are 1-based and follow the placeholder order in the SQL, so reordering
            // columns means renumbering every bind.
            statement.bindLong(1, end)
            statement.bindLong(2, endUnits)
            statement.bindLong(3, endRides.toLong())
            statement.bindLong(4, endTotal)
            statement.bindLong(5, endOccupied)
            statement.bindLong(6, endControl)
            statement.bindText(7, AppUtils.coordinatesToJson(endPosition))
            statement.bindLong(8, number.toLong())
            statement.bindText(9, serialNumber)
            statement.step()
        } finally {
            // The finally block closes the statement even when a bind or step throws.
            statement.close()
        }
    }

}
