/*
 * Holds one ride event; id defaults to 0 and tariff to null, so callers may omit both.
 */
package app.ride

import app.model.Position
import app.model.EventType

data class RideEvents (
    val id: Int = 0,
    val ride: Int,
    val serialNumber: String,
    val type: EventType,
    val tariff: Int? = null,
    val time: Long,
    val position: Position,
    val accuracy: Float,
    val speed: Int,
    val bearing: Int,
)
