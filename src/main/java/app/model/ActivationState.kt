package app.model

/**
 * Whether the driver's alarm is activated (DashboardViewModel.activationState). [code] is its bit of
 * the car's status word: 0x800, read as the alarm by AppUtils.decodeDriverState; CombineSuspendLambda
 * ORs it in (imported there as AlarmState).
 */
enum class ActivationState(val code: Int) {
    NOT_ACTIVATED(0),
    ACTIVATED(0x800)
}
