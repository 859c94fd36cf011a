package app.booking.json

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.booking.notes.IconBox
import app.booking.notes.StateToggleAction
import app.featureflags.TerminalStateViewModel
import eu.calvelio.taxi_tablet.R

/** The pickup address box of the create-booking sheet (ComposableLambda2 5): a tap opens the address dialog. */
object JsonUtils {
    @Composable
    fun show(viewModel: TerminalStateViewModel) {
        val pickup = viewModel.linkedFlow.collectAsState().value
        IconBox(isUrgent = pickup == null, iconRes = R.drawable.pickup_address, text = pickup?.address ?: "Fra adresse",
            onClick = StateToggleAction(viewModel, 8))
    }
}
