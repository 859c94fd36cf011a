package app.model

/**
 * Type of a shift event (shift_events.type), stored by name. Declared in the order that the
 * shift-event insert adapter maps them.
 */
enum class TripState {
    SHIFT, STOP, START, WITHDRAW, EXPENSE, CORRECTION, VEHICLE, BUSY, WAITING, DRIVING, IDLE,
    OCCUPIED, ONCALL, PAUSE, AVAILABLE, RESET, TARIFF, RESUMED, STOPPED, STARTED, INVAIN, COMPLETED,
    ARRIVED, COMMITTED, ASSIGNED, END, BEGIN
}
