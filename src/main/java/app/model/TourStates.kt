package app.model

/**
 * The tour state (the TourStateSetting, stored by name). [code] holds its bits of the car's status
 * word (see AppUtils.decodeDriverState).
 */
enum class TourStates(val code: Int) {
    AVAILABLE(0),
    SOON(0x20),
    ASSIGNMENT(0x10),
    ASSIGNED(0x60),
    ARRIVED(0xE0),
    STARTED(0),
    DRIVING(0)
}
