/*
 * Serializable ride event whose position is written through PositionSerializer; unlike RideEvents,
 * tariff here is a required non-null Int.
 */
package app.ride

import app.json.PositionSerializer
import app.model.Position
import app.model.EventType
import kotlinx.serialization.Serializable

@Serializable
data class RideEventsDenormalized(
    val id: Int,
    val ride: Int,
    val serialNumber: String,
    val type: EventType,
    val tariff: Int,
    val time: Long,
    @Serializable(with = PositionSerializer::class)
    val position: Position,
    val accuracy: Float,
    val speed: Int,
    val bearing: Int,
)
