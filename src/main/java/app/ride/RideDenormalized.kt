package app.ride


/**
 * Denormalization relation of info and addresses combined
 */
data class RideDenormalized(
    val ride: Rides,
    val addresses: List<RideAddresses> = emptyList(),
)
