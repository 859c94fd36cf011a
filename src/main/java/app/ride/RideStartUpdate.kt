/*
 * Fills in the start of a ride: shift, driver, start time, start counters and start position, on
 * the rides row picked by number and serial number. It does not change status or any end column,
 * so RideCompletion sets those later on the same row.
 */
package app.ride

import app.model.Position
import androidx.sqlite.SQLiteConnection
import app.util3.AppUtils.Companion.coordinatesToJson

class RideStartUpdate(
	private val shift: Int,
	private val driver: Int,
	private val start: Long,
	private val startTotal: Long,
	private val startOccupied: Long,
	private val startControl: Long,
	repository: RideRepository,
	private val startPosition: Position,
	private val number: Int,
	private val serialNumber: String
) : (SQLiteConnection) -> Unit {

	override fun invoke(connection: SQLiteConnection) {
		val statement = connection.prepare(
			"UPDATE rides SET shift = ?, driver = ?,  start = ?,  startTotal = ?,  startOccupied = ?,  startControl = ?,  startPosition = ?  WHERE number = ? AND serial_number = ?"
		)
		try {
			// The Int shift and driver ids are widened to long, while the start values are already
			// Long.
			statement.bindLong(1, shift.toLong())
			statement.bindLong(2, driver.toLong())
			statement.bindLong(3, start)
			statement.bindLong(4, startTotal)
			statement.bindLong(5, startOccupied)
			statement.bindLong(6, startControl)
			// The start position is stored as JSON text.
			statement.bindText(7, coordinatesToJson(startPosition))
			statement.bindLong(8, number.toLong())
			statement.bindText(9, serialNumber)
			// One step runs the UPDATE, and the number of matched rows is not checked.
			statement.step()
		} finally {
			statement.close()
		}
	}
}
