/*
 * Reads the cars in the view model's historyFlow as Compose state, so the box recomposes whenever
 * that list changes, and hands its tap to StateToggleAction kind 6.
 */
package app.booking.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.booking.notes.IconBox
import app.booking.notes.StateToggleAction
import app.featureflags.TerminalStateViewModel
import eu.calvelio.taxi_tablet.R

/** The cars box of the create-booking sheet (ComposableLambda2 8): a tap opens the vehicle dialog. */
object ButtonComposable {
    @Composable
    fun show(viewModel: TerminalStateViewModel) {
        val cars = viewModel.historyFlow.collectAsState().value
        // No cars gives "Vogne"; otherwise the car numbers are joined with ", " before "
        // tilvalgt", so cars 12 and 7 give "12, 7 tilvalgt".
        IconBox(isUrgent = false, iconRes = R.drawable.baseline_local_taxi_24,
            text = if (cars.isEmpty()) "Vogne" else cars.joinToString { it.number.toString() } + " tilvalgt",
            onClick = StateToggleAction(viewModel, 6))
    }
}
