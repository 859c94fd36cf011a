/*
 * Marks a ride COMPLETED and stores its price, end time, end counters and end position. The ride
 * is matched by number and serial number. It works like the other update callables: one UPDATE is
 * prepared, its parameters are bound in column order, it is stepped once and then closed in
 * finally.
 */
package app.ride

import app.model.Position
import androidx.sqlite.SQLiteConnection
import app.util3.AppUtils.Companion.coordinatesToJson
import app.model.RideStatus

class RideCompletion(
	repository: RideRepository,
	private val price: Long,
	private val end: Long,
	private val endTotal: Long,
	private val endOccupied: Long,
	private val endControl: Long,
	private val endPosition: Position,
	private val number: Int,
	private val serialNumber: String
) : (SQLiteConnection) -> Unit {
	init {
		val x = RideStatus.NEW
	}

	override fun invoke(connection: SQLiteConnection) {
		val statement = connection.prepare(
			"UPDATE rides SET status = ?, price = ?,  `end` = ?,  endTotal = ?,  endOccupied = ?,  endControl = ?,  endPosition = ?  WHERE number = ? AND serial_number = ?"
		)
		try {
			// The status is written as the literal text COMPLETED.
			statement.bindText(1, "COMPLETED")
			statement.bindLong(2, price)
			statement.bindLong(3, end)
			statement.bindLong(4, endTotal)
			statement.bindLong(5, endOccupied)
			statement.bindLong(6, endControl)
			// The end position is written as JSON text from coordinatesToJson.
			statement.bindText(7, coordinatesToJson(endPosition))
			// The ride is matched on its number column together with the serial number.
			statement.bindLong(8, number.toLong())
			statement.bindText(9, serialNumber)
			statement.step()
		} finally {
			statement.close()
		}
	}
}
