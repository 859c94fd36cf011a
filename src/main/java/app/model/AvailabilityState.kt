package app.model

/** Availability the driver picks (ShiftViewModel); INIT until a choice is made. */
enum class AvailabilityState {
    INIT, AVAILABLE, PAUSE, ONCALL
}
