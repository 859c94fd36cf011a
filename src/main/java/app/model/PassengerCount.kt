package app.model

/**
 * Whether the car carries passengers (DashboardViewModel.passengerCountState). [code] is its bit of
 * the car's status word: bit 10 (0x400), the one bit AppUtils.decodeDriverState leaves aside besides
 * the alarm; CombineSuspendLambda ORs it in (imported there as PassengerState).
 */
enum class PassengerCount(val code: Int) {
    NO_PASSENGERS(0),
    PASSENGERS(0x400)
}
