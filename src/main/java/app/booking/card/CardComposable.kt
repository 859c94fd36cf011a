package app.booking.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.booking.notes.IconBox
import app.featureflags.TerminalStateViewModel
import eu.calvelio.taxi_tablet.R

/** The payment box of the create-booking sheet (ComposableLambda2 6): a tap opens the payment dialog. */
object CardComposable {
    @Composable
    fun show(viewModel: TerminalStateViewModel) {
        val payment = viewModel.payment.collectAsState().value
        IconBox(isUrgent = false, iconRes = R.drawable.tour_account, text = payment?.name ?: "Betaling") { viewModel.paymentDialog.value = true }
    }
}
