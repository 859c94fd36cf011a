/*
 * Draws the footer of the direct booking form: a cancel button that hands the tour dialog and code
 * 11 to ActionInvoker, and a save button that hands the form, socket manager, dialog messages and
 * code 1 to DispatchWithFlagAction. All inputs arrive as Compose State objects, so reading them
 * inside invoke recomposes the buttons whenever any of them changes.
 */
package ui.overlay.createtour

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import app.featureflags.BookingViewModel
import app.featureflags.DialogViewModel
import app.featureflags.TourViewModel
import app.model.LookupAddress
import app.network.SocketManager
import app.theme2.AppTheme
import app.ui.button.ActionButton
import app.ui.button.NormalButton
import app.menu.ActionInvoker
import java.time.LocalDateTime

class DirectBookingContent(
    private val dialog: TourViewModel,
    private val form: BookingViewModel,
    private val tourService: SocketManager,
    private val messages: DialogViewModel,
    private val isSaving: State<Boolean>,
    private val startStop: State<LookupAddress?>,
    private val endStop: State<LookupAddress?>,
    private val hasTime: State<Boolean>,
    private val departureTime: State<LocalDateTime?>,
    private val passengerCount: State<Int?>,
    private val noteText: State<String?>,
    private val noteCount: State<Int?>,
    private val noteExtra: State<String?>,
) {
    @Composable
    fun invoke() {
        ActionButton(text = "Afbryd", onClick = ActionInvoker(dialog, 11))
        Row(horizontalArrangement = AppTheme.layout.rowArrangement, verticalAlignment = Alignment.Top) {
            // Save is enabled only when not saving, both stops are set, at least one of hasTime,
            // departureTime or passengerCount is present, and at least one of the three note
            // states is non-null; e.g. both stops set, passengerCount 2, noteText null and
            // noteCount 1 enables it, while all three note states null disables it.
            NormalButton(enabled = !(isSaving.value) && startStop.value != null && endStop.value != null && (hasTime.value || departureTime.value != null || passengerCount.value != null) && (noteText.value != null || noteCount.value != null || noteExtra.value != null), text = "Gem Tur", onClick = DispatchWithFlagAction(form, tourService, dialog, messages, 1))
        }
    }
}
