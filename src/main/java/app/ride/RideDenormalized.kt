package app.ride

import app.model.Address

/**
 * Denormalization relation of info and addresses combined
 */
data class RideDenormalized(
    val ride: Ride2,
    val addresses: List<Address> = emptyList(),
)
