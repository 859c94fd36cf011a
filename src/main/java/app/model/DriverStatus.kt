package app.model

/**
 * The driver's (car's) status: stored by name in shifts.status and the car state setting. [state]
 * is the shift event written when the status is entered; off duty writes none. [code] is the
 * status word the car reports: bit 0 on duty, bits 1-3 the availability (as decoded by
 * AppUtils.decodeDriverState).
 */
enum class DriverStatus(val state: TripState?, val code: Int) {
    OFFDUTY(null, 0),
    AVAILABLE(TripState.AVAILABLE, 3),
    PAUSE(TripState.PAUSE, 7),
    ONCALL(TripState.ONCALL, 11),
    OCCUPIED(TripState.OCCUPIED, 15),
    WAITING(TripState.WAITING, 1),
    ASSIGNED(TripState.ASSIGNED, 1),
    DRIVING(TripState.DRIVING, 1);

    /** On duty. */
    val isActive: Boolean get() = this != OFFDUTY

    /** Occupied (busy with a passenger): a new tour then only replaces a booked ride with the same tour. */
    val isOccupied: Boolean get() = this == OCCUPIED

    // meter:
    /**
     * The car state as the status a ride's end reports on its shift (RideEndCoroutine): the car's availability then,
     * the soon state chosen during the ride; a car still marked busy with the ride (driving, assigned, waiting) is free.
     */
    fun toDriveState(): DriverStatus = if (this == DRIVING || this == ASSIGNED || this == WAITING) AVAILABLE else this
}
