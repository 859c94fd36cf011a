package app.model

/**
 * The driver's (car's) status: stored by name in shifts.status and the car state setting. [state]
 * is the shift event written when the status is entered; off duty writes none.
 */
enum class DriverStatus(val state: TripState?) {
    OFFDUTY(null),
    AVAILABLE(TripState.AVAILABLE),
    PAUSE(TripState.PAUSE),
    ONCALL(TripState.ONCALL),
    OCCUPIED(TripState.OCCUPIED),
    WAITING(TripState.WAITING),
    ASSIGNED(TripState.ASSIGNED),
    DRIVING(TripState.DRIVING)
}
