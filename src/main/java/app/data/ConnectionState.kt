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
    /** The taximeter has a ride on: bit 8 (0x100, meter on) of the status word. */
    val active: Boolean get() = flags and 0x100 != 0
}
