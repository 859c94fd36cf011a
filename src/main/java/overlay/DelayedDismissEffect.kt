/*
 * Dismisses the payment view model half a second after the flag state reaches a masked bit
 * pattern.
 */
package overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.featureflags.PaymentViewModel
import kotlinx.coroutines.delay

@Composable
fun MonitorDelayedDismiss(flags: State<Int>, viewModel: PaymentViewModel) {
    LaunchedEffect(flags.value) {
        // Dismiss only when the masked flag bits match.
        if ((flags.value and 0x390) == 896) {
            // A change to flags.value restarts the effect and cancels this delay, so dismissal
            // fires only if no new value arrives within 500 ms.
            delay(500L)
            viewModel.dismiss()
        }
    }
}
