package app.model

/** A street hail or a booked ride (rides.type), stored by name. */
enum class RideType {
    STREET, BOOKING;

    /** The server's int for the type (the "type" of a current ride): the declaration order. */
    val value: Int get() = ordinal
}
