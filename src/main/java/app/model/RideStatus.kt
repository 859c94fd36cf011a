package app.model

/** State of a ride (rides.status), stored by name. */
enum class RideStatus {
    NEW, COMPLETED, INVAIN
}
