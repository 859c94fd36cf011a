package app.model

/**
 * The taximeter's state (the DriveState setting, stored by name). [code] holds its bits of the
 * car's status word (see AppUtils.decodeDriverState): 0x100 meter on, 0x200 driven (0x300) or
 * payment (0x200 alone); the ride's 0x80 is the tour state's (TourStates).
 */
enum class TaximeterStates(val code: Int) {
    STOPPED(0),
    ASSIGNED(0),
    STARTED(0x100),
    DRIVING(0x300),
    PAYMENT(0x200);

    /** The meter counts distance and time. */
    val isRunning: Boolean get() = this == DRIVING

    /** The meter is held while the ride is paid. */
    val isPaused: Boolean get() = this == PAYMENT

    /** A ride is on the meter, so the car is locked to it. */
    val isLocked: Boolean get() = code != 0

    /** The screens follow the ride on the meter rather than the assigned one. */
    val usesCurrentRide: Boolean get() = isLocked

    // uiC:
    /** The main screen shows the small taximeter overlay while a ride is on the meter. */
    val showOverlay: Boolean get() = isLocked

    /** The server's int for the state (the "state" of a current ride): the declaration order. */
    val value: Int get() = ordinal

    // uiA: the taximeter menus' readings (after enums.md §5)
    /** A ride is on the meter and not yet in payment: the right menu offers "SNART" (soon free) in place of the start icon. */
    val isUpcoming: Boolean get() = this == STARTED || this == DRIVING

    /** The meter is held for payment and can be resumed (the right menu's resume icon). */
    val isResumable: Boolean get() = isPaused

    /** The meter can be started: it is stopped or a ride is assigned. */
    val canStart: Boolean get() = this == STOPPED || this == ASSIGNED

    /** A ride is on the meter or assigned. */
    val hasTrip: Boolean get() = this != STOPPED

    /** The ride on the meter has started (it is started, driving or in payment). */
    val isTripStarted: Boolean get() = this == STARTED || this == DRIVING || this == PAYMENT

    /** The meter counts, as [isRunning]. */
    val meterRunning: Boolean get() = isRunning

    // meter:
    /** A ride is on the meter, so the taximeter can't start another (startTaximeter). */
    val isBusy: Boolean get() = isLocked

    // gps:
    /** A ride is on the meter and under way (started or driving): the position service watches for its next address. */
    val isOnTour: Boolean get() = this == STARTED || this == DRIVING

    // tour:
    /** No ride is on the meter, so a stored tour may be assigned (TaxiAppState.flag; StatusUpdater 7 sets the drive state ASSIGNED). */
    val isEnabled: Boolean get() = !isLocked

    // content:
    /** The tour screen (ShowTour) follows the tour of the ride on the meter, as [usesCurrentRide]; else the assigned ride's. */
    val connected: Boolean get() = usesCurrentRide

    /** No ride is on the meter yet: the tour screen stops retrying the current ride's tour. */
    val loading: Boolean get() = !isLocked
}
