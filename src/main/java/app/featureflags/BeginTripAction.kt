package app.featureflags

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.button.ActionButton
import app.ui.button.NormalButton
import kotlinx.coroutines.delay

/**
 * The button of a DialogViewModel dialog, by [mode] (the same buttons OverlayDialogContent draws
 * under the same keys): 0 error, 3 text and 6 message "Okay", 1 ride returned and 2 the extended answer
 * time (RightMenu's "+TID") "Okay!", 5 up to date "Nå!", each closing the dialog; 4 update "Senere...",
 * which also closes it and becomes enabled one second after it is first shown.
 */
fun BeginTripAction(viewModel: DialogViewModel, mode: Int): @Composable () -> Unit = {
    val close = remember(viewModel) { { viewModel.visible.value = false } }
    when (mode) {
        1, 2 -> NormalButton("Okay!", close)
        5 -> NormalButton("Nå!", close)
        4 -> {
            var ready by remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                delay(1000)
                ready = true
            }
            ActionButton("Senere...", close, ready)
        }
        else -> NormalButton("Okay", close)
    }
}
