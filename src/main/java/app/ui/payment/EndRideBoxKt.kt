/*
 * Shows one end-ride button that calls endRide on the given overlay state with the trip view
 * model, and disables it while that state's error flow holds true. The trip view model is read
 * from the shared app state and must already be set when this is composed, or composition throws
 * IllegalStateException.
 */
@file:JvmName("EndRideBoxKt")
package app.ui.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.button.NormalFillWidthButton
import app.featureflags.OverlayState

@Composable
fun EndRide(viewModel: OverlayState) {
    val tourViewModel = AppState.tripStateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    // Collected as Compose state so the button re-enables on its own once the error flow turns
    // false.
    val error = viewModel.error.collectAsState()

    // The box is between half and 80% of the screen width, e.g. a 1000 dp screen gives 500 to 800
    // dp.
    Box(
        modifier = Modifier
            .widthIn(min = (AppTheme.screenWidth.value * 0.5f).dp, max = (AppTheme.screenWidth.value * 0.8f).dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        NormalFillWidthButton(
            "Afslut tur",
            onClick = { viewModel.endRide(tourViewModel) },
            enabled = !error.value,
        )
    }
}
