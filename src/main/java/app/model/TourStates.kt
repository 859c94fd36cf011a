package app.model

/**
 * The tour state (the TourStateSetting, stored by name). [code] holds its bits of the car's status
 * word (see AppUtils.decodeDriverState): a ride's 0x80 while the meter runs, which SOON (the driver has
 * told when the car is free) clears, so the word reads SOON_* (0x20 without 0x80, the car state in bits 2-3).
 */
enum class TourStates(val code: Int) {
    AVAILABLE(0),
    SOON(0x20),
    ASSIGNMENT(0x10),
    ASSIGNED(0x60),
    ARRIVED(0xE0),
    STARTED(0x80),
    DRIVING(0x80)
}
