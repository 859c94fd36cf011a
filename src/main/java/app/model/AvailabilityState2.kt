package app.model

/**
 * The state a car will soon be in ("soon" message); NONE when no soon state is chosen. [code] is sent as
 * "soon": the status word of the matching driver status (available 3, pause 7, on call 11, occupied 15,
 * as AppUtils.decodeDriverState reads them).
 */
enum class AvailabilityState2(val code: Int) {
    NONE(0),
    AVAILABLE(3),
    PAUSE(7),
    ONCALL(11),
    OCCUPIED(15)
}
