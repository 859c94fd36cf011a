package app.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.booking.notes.IconBox
import app.booking.notes.StateToggleAction
import app.featureflags.BookingViewModel
import app.featureflags.TerminalStateViewModel
import eu.calvelio.taxi_tablet.R

/** Checks on the car's settings. */
object AbstractEncoder {
    /** Whether [carNumber] (the CarNumber setting) is a car number: 0, the default, means none is set yet. */
    @JvmStatic
    fun checkVehicleFlag(carNumber: Int): Boolean = carNumber > 0

    /** The phone box of the create-booking sheet (ComposableLambda2 7): a tap opens the phone dialog. */
    @Composable
    fun PhoneBox(viewModel: TerminalStateViewModel) {
        val number = viewModel.authFlow.collectAsState().value
        val prefix = viewModel.cardFlow.collectAsState().value
        IconBox(isUrgent = false, iconRes = R.drawable.tour_phone, text = number?.let { "${prefix?.code ?: ""} $it" } ?: "Telefon nummer",
            onClick = StateToggleAction(viewModel, 17))
    }

    /** The phone dialog of the now tour's form ([ui.overlay.createtour.CreateTourPhoneOverlay]). */
    @Composable
    fun CreateTourPhoneOverlay(viewModel: BookingViewModel) = ui.overlay.createtour.CreateTourPhoneOverlay(viewModel)
}
