package app.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.permissions.AppState
import app.model.AvailabilityState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

class PaymentViewModel : ViewModel() {

    var job: Job? = null
    val stateFlow: MutableStateFlow<AvailabilityState2> = MutableStateFlow(AvailabilityState2.NONE)
    val processingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val scopeFlow: MutableStateFlow<CoroutineScope> = MutableStateFlow(CoroutineScope(EmptyCoroutineContext))
    val messageFlow: MutableStateFlow<String> = MutableStateFlow(String())

    fun startPayment() {
        val appViewModel = AppState.stateViewModel
            ?: throw IllegalStateException("ViewModel not initialized!")

        // Any earlier timer is cancelled and processing is reset before the check, so a failing
        // check leaves no timer running.
        processingFlow.value = false
        job?.cancel()
        
        // The bits under 0x390 must equal exactly 0x380. For example, 0x380 and 0x38F pass, while
        // 0x390 fails because bit 0x10 is set.
        if ((appViewModel.stateHolder.value.toInt() and 0x390) != 0x380) {
            return
        }

        job = viewModelScope.launch {
            try {
                // Cancelled during the wait means the job ends without touching processingFlow.
                delay(20000L)
            } catch (e: CancellationException) {
                return@launch
            }
            try {
                val stateValue = appViewModel.stateHolder.value.toInt()
                // The state is re-read after 20 seconds and must still match.
                if ((stateValue and 0x390) == 0x380) {
                    processingFlow.value = true
                }
            } catch (e: CancellationException) {
            }
        }
    }

    fun setState(state: AvailabilityState2) {
        stateFlow.value = state
    }

    fun cancelPayment() {
        job?.cancel()
        // Cancelling marks processing as true at once, without waiting for the timer.
        processingFlow.value = true
    }

    // uiC:
    /** Hides the soon-available options and starts their 20-second wait again (as the backdrop tap, DeferredAction 1). */
    fun dismiss() = startPayment()

    /**
     * A key of the zone search's keyboard (overlay.TestKeyboardAlpha): it types into the search text
     * ([messageFlow], "Søg Zone:"), or takes its last character back; the zone view model
     * (AppState.statsViewModel) finds the zones by that text.
     */
    fun onKeyPressed(key: ui.overlay.keyboard.Key) {
        val text = if (key.isBackspace) messageFlow.value.dropLast(1) else messageFlow.value + key.symbol
        messageFlow.value = text
        AppState.statsViewModel?.alarmState?.value = text
    }
}
