/*
 * Renders the closing action row of the tour-booking overlay: a cancel button that hides the tour,
 * and two save buttons whose enabled state is recomputed from the passed-in State values. Both
 * save buttons use the same validity rule and hand the work to the BookingViewModel, passing along
 * the socket manager and the dialog view model.
 */
package ui.overlay.createtour

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import app.model.LookupAddress
import app.model.CarOption
import app.featureflags.BookingViewModel
import app.featureflags.DialogViewModel
import app.featureflags.TourViewModel
import app.model.PassengerType
import app.network.SocketManager
import app.theme2.AppTheme
import app.ui.button.ActionButton
import app.ui.button.Normal
import java.time.LocalDateTime

/**
 * Holds no state of its own; reading each State's value inside invoke makes the buttons recompose
 * whenever any of these values changes.
 */
class BookedTourContent(
    val tourModel: TourViewModel,
    val noteForm: BookingViewModel,
    val repository: SocketManager,
    val dialogState: DialogViewModel,
    val isSaving: State<Boolean>,
    val pickup: State<LookupAddress?>,
    val dropoff: State<LookupAddress?>,
    val departureTime: State<LocalDateTime?>,
    val departureMinutes: State<Int?>,
    val pickupAddress: State<String?>,
    val pickupZone: State<Int?>,
    val dropoffAddress: State<String?>,
    val passengerTypes: State<List<CarOption>>,
    val passengerCount: State<List<*>>,
    val luggageCount: State<Int?>
) {
    @Composable
    operator fun invoke() {
        // Hides the tour overlay without saving anything.
        Normal("Afbryd") { tourModel.setVisible(false) }

        // Afsluttende handlinger (Gem/Send)
        Row(
            horizontalArrangement = AppTheme.spacing.rowArrangement,
            verticalAlignment = Alignment.Top
        ) {
            // Requires all of the following: no save in progress, both addresses, a departure time
            // or a minute offset, and one of the pickup address, pickup zone or dropoff address.
            // When the MT attribute is among the chosen options, there must be exactly one
            // passenger entry. Above 7 pieces of luggage, a car option with type id 1 is needed.
            // For example, 8 pieces with no such option disables the button, while a null count or
            // 7 leaves that part true.
            val canContinue = !isSaving.value &&
                    pickup.value != null &&
                    dropoff.value != null &&
                    (departureTime.value != null || departureMinutes.value != null) &&
                    (pickupAddress.value != null || pickupZone.value != null || dropoffAddress.value != null) &&
                    (!passengerTypes.value.contains(PassengerType.MT.attribute) || passengerCount.value.size == 1) &&
                    (if (luggageCount.value != null && luggageCount.value!! > 7) {
                        passengerTypes.value.any { it.typeIds.contains(1) }
                    } else true)

            // Gem
            ActionButton("Gem & Opret Kopi", enabled = canContinue, onClick = {
                noteForm.saveAndCopy(repository, dialogState)
            })

            // Same rule as canContinue; change both together, or the two buttons will disagree.
            val canSend = !isSaving.value &&
                    pickup.value != null &&
                    dropoff.value != null &&
                    (departureTime.value != null || departureMinutes.value != null) &&
                    (pickupAddress.value != null || pickupZone.value != null || dropoffAddress.value != null) &&
                    (!passengerTypes.value.contains(PassengerType.MT.attribute) || passengerCount.value.size == 1) &&
                    (if (luggageCount.value != null && luggageCount.value!! > 7) {
                        passengerTypes.value.any { it.typeIds.contains(1) }
                    } else true)

            // Unlike saveAndCopy, this call also receives tourModel.
            ActionButton("Gem & Send", enabled = canSend, onClick = {
                noteForm.saveAndSend(repository, tourModel, dialogState)
            })
        }
    }
}
