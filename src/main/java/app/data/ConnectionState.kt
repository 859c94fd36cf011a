package app.data

/**
 * The car's current state (TaxiAppState.currentState): its status word [flags] (the layout
 * AppUtils.decodeDriverState reads).
 */
data class ConnectionState(val flags: Int = 0) {
    /** Off duty: bit 0 (on duty) of the status word is clear. */
    val offline: Boolean get() = flags and 1 == 0

    /** A ride is on the meter (started, driving or in payment): bits 8-9 of the status word. */
    val connected: Boolean get() = flags and 0x300 != 0

    // gps:
    /** The taximeter is started and not yet driving (STARTED: bit 8 without bit 9), when the first 100 m start it. */
    val active: Boolean get() = flags and 0x300 == 0x100
}
