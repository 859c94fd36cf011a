/*
 * Holds one ride record: its number, serial, shift, driver, status, type, tour and price, plus the
 * readings and positions taken at start and at end. A secondary constructor builds a new ride from
 * start-side values only.
 */
package app.ride

import app.model.RideStatus
import app.model.RideType
import app.model.Position
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that leaves out any
 * field.
 */
@Serializable
data class Rides(
    val id: Int = 0,
    val number: Int = 0,
    val serialNumber: String = "",
    val shift: Int = 0,
    val driver: Int = 0,
    val status: RideStatus = RideStatus.NEW,
    val type: RideType = RideType.STREET,
    val tour: Int = 0,
    val price: Long? = null,
    val start: Long? = null,
    val startTotal: Long? = null,
    val startOccupied: Long? = null,
    val startControl: Long? = null,
    val startPosition: Position? = null,
    val end: Long? = null,
    val endTotal: Long? = null,
    val endOccupied: Long? = null,
    val endControl: Long? = null,
    val endPosition: Position? = null,
) {
    /**
     * Builds a ride with id 0, status NEW, type BOOKING (unlike the primary default of STREET), a
     * null price and every end-side field null. The remaining arguments pass through in order,
     * with serial filling serialNumber.
     */
    constructor(
        number: Int,
        serial: String,
        shift: Int,
        driver: Int,
        tour: Int,
        start: Long?,
        startTotal: Long?,
        startOccupied: Long?,
        startControl: Long?,
        startPosition: Position?,
    ) : this(
        0, number, serial, shift, driver, RideStatus.NEW, RideType.BOOKING, tour, null,
        start, startTotal, startOccupied, startControl, startPosition, null, null, null, null, null,
    )
}
