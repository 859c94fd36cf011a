package app.featureflags

/**
 * A tour handed to the taximeter: ride [ride] of the tablet [serialNumber] is booked for tour
 * [tour] (RideRepository.insertRideEvent stores it as a booked ride).
 */
data class RideEvent(
    val id: Int?,
    val ride: Int,
    val serialNumber: String,
    val tour: Int,
    val time: Long?,
)
