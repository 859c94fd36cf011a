/*
 * Shows the booked-tour form as a full-screen overlay whenever the trip-state view model's visible
 * flow is true. BookedTour takes three shared objects from AppState, creates a BookingViewModel
 * for the BOOKED customer state and collects its form flows into State objects. It hands those,
 * together with the shared objects, to BookedTourContent, while BookedTourDefaultLayout arranges
 * the input boxes. Both composables get the same BookingViewModel instance, and the AppState
 * objects must be set before this composes.
 */
package ui.overlay.createtour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permissions.AppState
import ui.overlay.createtour.NoteField
import app.tablet.util.BaseUtils.Companion.SelectDateTime
import app.model.CustomerState
import ui.overlay.layout.FullScreen
import app.featureflags.BookingViewModel

@Composable
fun BookedTour() {
    // Each of the three AppState lookups throws IllegalStateException when its value is null, so
    // the overlay never composes without its view models and socket manager.
    val tripStateVm = AppState.tripStateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val mqttClient = AppState.socketManager
        ?: throw IllegalStateException("SocketManager not initialized!")
    val overlayVm = AppState.overlayViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val shown by tripStateVm.visible.collectAsState()
    // The cast needs visible to emit Booleans, and any other value throws ClassCastException;
    // while it is false nothing below is composed.
    if (shown as Boolean) {
        // remember has no key, so one BookingViewModel lives as long as shown stays true; once
        // shown turns false the branch leaves composition, and the next showing builds a new
        // instance.
        val viewModel = remember { BookingViewModel(CustomerState.BOOKED) }
        // Each value is collected as a State that BookedTourContent reads while it composes, so
        // its buttons always see the current form.
        val selectedPickupAddress = viewModel.fromAddress.collectAsState()
        // The local names do not follow the properties they collect: selectedOrigin holds name,
        // selectedOriginZone holds customerId, selectedDestination holds phoneNumber and
        // selectedDuration holds passengerCount, so match by the right-hand side when editing the
        // argument list below.
        val selectedDepartureMinutes = viewModel.minutesUntilPickup.collectAsState()
        val selectedOrigin = viewModel.name.collectAsState()
        val selectedOriginZone = viewModel.customerId.collectAsState()
        val selectedDestination = viewModel.phoneNumber.collectAsState()
        val selectedPassengerTypes = viewModel.attributes.collectAsState()
        val selectedLuggage = viewModel.selectedCars.collectAsState()
        val selectedDuration = viewModel.passengerCount.collectAsState()
        val selectedDropoffAddress = viewModel.toAddress.collectAsState()
        val selectedPickupTime = viewModel.dateTime.collectAsState()
        val isSaving = viewModel.isSaving.collectAsState()

        // FullScreen receives the form layout as its fourth argument and the content as its fifth,
        // all passed by position.
        FullScreen(
            true,
            { },
            true,
            { BookedTourDefaultLayout(viewModel) },
            {
                // BookedTourContent returns a function that the trailing () invokes at once, so
                // its content is emitted inside this slot; the arguments are positional and must
                // keep the order of its parameter list.
                BookedTourContent(
                    tripStateVm,
                    viewModel,
                    mqttClient,
                    overlayVm,
                    isSaving,
                    selectedPickupAddress,
                    selectedDropoffAddress,
                    selectedPickupTime,
                    selectedDepartureMinutes,
                    selectedOrigin,
                    selectedOriginZone,
                    selectedDestination,
                    selectedPassengerTypes,
                    selectedLuggage,
                    selectedDuration
                )()
            }
        )

        // These calls run after FullScreen in the same composition, and each receives the same
        // remembered viewModel instance.
        showNumbers(viewModel)
        bindState(viewModel)
        showCard(viewModel)
        showCards(viewModel)
        showIcon(viewModel)
        showListOverlay(viewModel)
        showListHeader(viewModel)
        showButton(viewModel)
        formatTime(viewModel, passengerItems)
        SelectDateTime(viewModel)
        NoteField(viewModel)
        CreateTourPhoneOverlay(viewModel)
    }
}

/**
 * Lays the form out as five rows inside a box padded by 8 dp, and passes the shared viewModel to
 * every input box.
 */
@Composable
fun BookedTourDefaultLayout(viewModel: BookingViewModel) {
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Row weights sum to one, and the notes row gets twice each other row's height; for
        // example, a 600 dp column minus four 5 dp gaps leaves 580 dp, giving about 96.7 dp per
        // one-sixth row and about 193.3 dp for the notes.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Two weights of 0.5 split the width evenly between the date-time box and the in-time
            // box.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 6f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            )
            {
                Box(
                    modifier = Modifier.weight(0.5f),
                    contentAlignment = Alignment.TopStart
                ) { SelectDateTimeBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.5f),
                    contentAlignment = Alignment.TopStart
                ) {
                    SelectInTimeBox(viewModel)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 6f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            )
            {
                // Weights 4/9, 1/9 and 4/9 make the list box in the middle a quarter as wide as
                // each neighbour.
                Box(
                    modifier = Modifier.weight(4f / 9f),
                    contentAlignment = Alignment.TopStart
                ) { SelectNameBox(viewModel) }
                Box(
                    modifier = Modifier.weight(1f / 9f),
                    contentAlignment = Alignment.TopStart
                ) { showList(viewModel) }
                Box(
                    modifier = Modifier.weight(4f / 9f),
                    contentAlignment = Alignment.TopStart
                ) { SelectPhoneBox(viewModel) }
            }
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 6f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            )
            {
                // Weights are relative, so the two 0.4 boxes still share the full row width
                // equally.
                Box(
                    modifier = Modifier.weight(0.4f),
                    contentAlignment = Alignment.TopStart
                ) { SelectFromAddressBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.4f),
                    contentAlignment = Alignment.TopStart
                ) { SelectToAddressBox(viewModel) }
            }
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 6f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Weights 0.3, 0.25, 0.2 and 0.25 sum to one; in a 1000 dp row, three 5 dp gaps
                // leave 985 dp, so the transit box gets 295.5 dp and the persons box 197 dp.
                Box(
                    modifier = Modifier.weight(3f / 10f),
                    contentAlignment = Alignment.TopStart
                ) { SelectTransitBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.25f),
                    contentAlignment = Alignment.TopStart
                ) { SelectAttributesBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.2f),
                    contentAlignment = Alignment.TopStart
                ) { SelectPersonsBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.25f),
                    contentAlignment = Alignment.TopStart
                ) { SelectCarsBox(viewModel) }
            }
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 3f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // As the only weighted child, the notes box fills the whole row width.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) { NotesBox(viewModel) }
            }
        }
    }
}
