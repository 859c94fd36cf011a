/*
 * Model of one shift, encoded and decoded by ShiftsSerializer instead of a generated serializer.
 * Start fields default to zero, empty or OFFDUTY values. End fields are nullable and default to
 * null, so an absent end value is represented as null rather than zero.
 */
package app.shift

import app.model.DriverStatus
import app.model.Position
import kotlinx.serialization.Serializable

@Serializable(with = ShiftsSerializer::class)
data class Shifts(
    val number: Int = 0,
    val serialNumber: String = "",
    val driver: Int = 0,

    val status: DriverStatus = DriverStatus.OFFDUTY,
    val start: Long = 0,
    val startUnits: Long = 0,
    val startRides: Int = 0,
    val startTotal: Long = 0,
    val startOccupied: Long = 0,
    val startControl: Long = 0,
    val startPosition: Position = Position(),

    val end: Long? = null,
    val endUnits: Long? = null,
    val endRides: Int? = null,
    val endTotal: Long? = null,
    val endOccupied: Long? = null,
    val endControl: Long? = null,
    val endPosition: Position? = null,
)
