package app.booking.number

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.booking.notes.IconBox
import app.booking.notes.StateToggleAction
import app.featureflags.TerminalStateViewModel
import eu.calvelio.taxi_tablet.R

/** The persons box of the create-booking sheet (ComposableLambda2 0): a tap opens the persons dialog. */
object NumberFormatter {
    @Composable
    fun show(viewModel: TerminalStateViewModel) {
        val persons = viewModel.seatCount.collectAsState().value
        IconBox(isUrgent = false, iconRes = R.drawable.persons, text = persons?.let { if (it > 1) "$it personer" else "1 person" } ?: "Antal",
            onClick = StateToggleAction(viewModel, 1))
    }
}
