package app.ride


/**
 * Denormalization relation of info and addresses combined
 */
data class RideDenormalized @JvmOverloads constructor(
    val ride: Rides,
    val addresses: List<RideAddresses> = emptyList(),
)
