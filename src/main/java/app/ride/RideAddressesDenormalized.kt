/*
 * A serializable copy of a ride address row that uses the same column names as RideAddresses but
 * has no entity or key annotations, so query results can be mapped onto it and encoded with
 * kotlinx.serialization.
 */
package app.ride

import androidx.room.ColumnInfo
import app.json.PositionSerializer
import app.model.Position
import kotlinx.serialization.Serializable

/**
 * id, sequence, ride, serial number, street and position have no defaults, so each one must be
 * present when decoding.
 */
@Serializable
data class RideAddressesDenormalized(
	@ColumnInfo(name = "id") val id: Int,
	@ColumnInfo(name = "sequence") val sequence: Int,
	@ColumnInfo(name = "ride") val ride: Int,
	@ColumnInfo(name = "serial_number") val serialNumber: String,
	@ColumnInfo(name = "alias") val alias: String? = null,
	@ColumnInfo(name = "street") val street: String,
	@ColumnInfo(name = "house") val house: String? = null,
	@ColumnInfo(name = "postal") val postal: String? = null,
	@ColumnInfo(name = "city") val city: String? = null,
	@Serializable(with = PositionSerializer::class) @ColumnInfo(name = "position") val position: Position
)
