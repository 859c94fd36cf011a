/*
 * A callable that overwrites one ride address's alias, street, house, postal code, city and
 * position through a raw SQLite connection. The new values are captured at construction. Invoking
 * it prepares one UPDATE, binds the nine parameters in placeholder order, steps it once and closes
 * the statement.
 */
package app.ride

import app.model.Position
import androidx.sqlite.SQLiteConnection
import app.util3.AppUtils.Companion.coordinatesToJson

class RideAddressesUpdate(
	private val alias: String?,
	private val street: String,
	private val house: String?,
	private val postal: String?,
	private val city: String?,
	repository: RideRepository?,
	private val position: Position,
	private val sequence: Int,
	private val ride: Int,
	private val serialNumber: String
) : (SQLiteConnection) -> Unit {

	override fun invoke(connection: SQLiteConnection) {
		val statement = connection.prepare(
			"UPDATE ride_addresses SET alias = ?, street = ?, house = ?, postal = ?, city = ?, position = ?  WHERE sequence = ? AND ride = ? AND serial_number = ?"
		)
		try {
			// Null fields are bound as SQL NULL, so passing null clears that column instead of
			// writing text.
			if ( alias == null ) {
				statement.bindNull(1)
			} else {
				statement.bindText(1, alias)
			}
			statement.bindText(2, street)
			if ( house == null) {
				statement.bindNull(3)
			} else {
				statement.bindText(3, house)
			}

			if ( postal == null) {
				statement.bindNull(4)
			} else {
				statement.bindText(4, postal)
			}

			if ( city == null) {
				statement.bindNull(5)
			} else {
				statement.bindText(5, city)
			}
			// The position is stored as the JSON text that coordinatesToJson returns.
			statement.bindText(6, coordinatesToJson(position))
			// Parameters 7 to 9 select the row, and the Int keys are widened to long for binding.
			statement.bindLong(7, sequence.toLong())
			statement.bindLong(8, ride.toLong())
			statement.bindText(9, serialNumber)
			// The changed-row count is never read, so if no row matches, nothing happens and no
			// error is raised.
			statement.step()
		} finally {
			// Closing in finally frees the statement even if a bind or the step throws.
			statement.close()
		}
	}
}
