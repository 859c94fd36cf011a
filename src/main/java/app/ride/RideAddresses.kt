/*
 * Room entity for one stop of a ride in the ride_addresses table, plus an extension that turns it
 * into a tour address and keeps its sequence as the index.
 */
package app.ride

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.Position

@Entity(tableName = "ride_addresses")
data class RideAddresses(
	@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int = 0,
	@ColumnInfo(name = "sequence") val sequence: Int = 0,
	@ColumnInfo(name = "ride") val ride: Int = 0,
	@ColumnInfo(name = "serial_number") val serialNumber: String = "",
	@ColumnInfo(name = "alias") val alias: String? = null,
	@ColumnInfo(name = "street", defaultValue = "Ukendt Adresse") val street: String = "Ukendt Adresse",
	@ColumnInfo(name = "house") val house: String? = null,
	@ColumnInfo(name = "postal") val postal: String? = null,
	@ColumnInfo(name = "city") val city: String? = null,
	@ColumnInfo(name = "position") val position: Position = Position(),
)

/** The ride's address as a tour stop's address (the stop cards show both), at its place in the ride. */
fun RideAddresses.toTourAddress() = app.tour2.TourAddress(index = sequence, alias = alias, street = street, house = house, postal = postal, city = city, position = position)
