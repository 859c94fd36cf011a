package overlay

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.featureflags.AssignmentTimer
import app.featureflags.PaymentViewModel
import app.model.AvailabilityState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The soon-available overlay's "Ledig: Zone n" option: [zone] becomes the car's soon zone (the top bar's
 * and the heartbeat's) and is sent (SoonOverlay.sendSoon). The options are disabled until the server
 * answers; AssignmentCallback (variant 0, AVAILABLE) then stores the car state and enables them again.
 */
class ChoiceAction(
    private val controller: AssignmentTimer,
    private val zone: Int,
    private val enabled: MutableState<Boolean>,
    private val viewModel: PaymentViewModel,
) : () -> Unit {
    override fun invoke() {
        enabled.value = false
        controller.zone.value = app.model.Zone.copy(controller.zone.value, zone, 1)
        SoonOverlay.sendSoon(AvailabilityState2.AVAILABLE, zone, AssignmentCallback(0, enabled, viewModel))
    }
}

/**
 * The soon-available overlay's status options: [code] 0 Tilkald (ONCALL), 1 Pause (PAUSE), 2 Fri Kørsel
 * (OCCUPIED), sent with no zone (0). AssignmentCallback's variants 2, 3 and 4 store the matching car state.
 */
class CallStatusAction(
    private val code: Int,
    private val enabled: MutableState<Boolean>,
    private val viewModel: PaymentViewModel,
) : () -> Unit {
    override fun invoke() {
        val soon = when (code) {
            0 -> AvailabilityState2.ONCALL
            1 -> AvailabilityState2.PAUSE
            else -> AvailabilityState2.OCCUPIED
        }
        enabled.value = false
        SoonOverlay.sendSoon(soon, 0, AssignmentCallback(code + 2, enabled, viewModel))
    }
}

/**
 * The soon-available overlay's effects while the car drives: [kind] 0 (once, when the overlay's
 * status bits first match) starts the 20-second wait before the options show
 * (PaymentViewModel.startPayment); kind 1 (on each change of the status word) hides them again
 * 500 ms after a change that still matches, as MonitorDelayedDismiss does.
 */
class DelayedDismissEffect(
    private val viewModel: PaymentViewModel,
    private val flags: State<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            viewModel.startPayment()
        } else if ((flags.value and 0x390) == 896) {
            delay(500L)
            viewModel.dismiss()
        }
    }
}

/**
 * A zone of the soon-available overlay's zone search ("Søg Zone"): soon free in that zone, as
 * [ChoiceAction] does, and the search closes.
 */
class AvailableStatusAction(
    private val controller: AssignmentTimer,
    private val zone: app.network2.Zone,
    private val enabled: MutableState<Boolean>,
    private val viewModel: PaymentViewModel,
    private val selected: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selected.value = false
        ChoiceAction(controller, zone.number, enabled, viewModel)()
    }
}

/** The job offer's dialogs: "Okay!" ([kind] 1) closes the timed-out offer, "Nej" (2) keeps the offer. */
class StateResetAction(private val viewModel: app.featureflags.PlaybackViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) viewModel.finished.value = false else viewModel.error.value = false
    }
}
