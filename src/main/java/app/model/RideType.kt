package app.model

/** A street hail or a booked ride (rides.type), stored by name. */
enum class RideType {
    STREET, BOOKING
}
