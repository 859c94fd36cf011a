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
import binding.bindState
import ui.overlay.createtour.NoteField
import buttons.showButton
import cards.SelectDateTime
import cards.showCard
import components.formatTime
import components.showCards
import components.showList
import components.showListHeader
import icons.showIcon
import layout.fullScreen
import lists.showListOverlay
import app.model.CustomerState
import passengers.passengerItems
import pickers.showNumbers
import app.featureflags.BookingViewModel

@Composable
fun BookedTour() {
    // Each of these AppState fields is nullable, so composing this screen before they are set
    // throws instead of rendering with missing dependencies.
    val tripStateVm = AppState.tripStateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val mqttClient = AppState.socketManager
        ?: throw IllegalStateException("SocketManager not initialized!")
    val overlayVm = AppState.overlayViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val shown by tripStateVm.shown.collectAsState()
    // Nothing below is composed while hidden. Hiding drops the remembered BookingViewModel, so
    // each new showing starts from a fresh one.
    if (shown) {
        // Without keys, this keeps one BookingViewModel across recompositions only while the
        // screen stays shown.
        val viewModel = remember { BookingViewModel(CustomerState.BOOKED) }
        // Each collected value recomposes this function when it changes, so BookedTourContent
        // always gets the current values as plain parameters.
        val selectedPickupAddress by viewModel.pickup.collectAsState()
        val selectedDepartureMinutes by viewModel.departureMinutes.collectAsState()
        val selectedOrigin by viewModel.pickupAddress.collectAsState()
        val selectedOriginZone by viewModel.pickupZone.collectAsState()
        val selectedDestination by viewModel.dropoffAddress.collectAsState()
        val selectedPassengerTypes by viewModel.passengerTypes.collectAsState()
        val selectedLuggage by viewModel.luggageCount.collectAsState()
        val selectedDuration by viewModel.estimatedTime.collectAsState()
        val selectedDropoffAddress by viewModel.dropoff.collectAsState()
        val selectedPickupTime by viewModel.departureTime.collectAsState()
        val currentNotes by viewModel.extraNotes.collectAsState()

        fullScreen(
            true,
            { },
            true,
            { modifier ->
                BookedTourContent(
                    modifier,
                    tripStateVm,
                    viewModel,
                    mqttClient,
                    overlayVm,
                    selectedPickupAddress,
                    selectedDropoffAddress,
                    selectedPickupTime,
                    selectedDepartureMinutes,
                    selectedOrigin,
                    selectedOriginZone,
                    selectedDestination,
                    selectedPassengerTypes,
                    selectedLuggage,
                    selectedDuration,
                    currentNotes
                )
            },
            { BookedTourActions(viewModel) }
        )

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

@Composable
fun BookedTourDefaultLayout(viewModel: BookingViewModel) {
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The row weights add up to one: four rows of 1/6 and a notes row of 1/3. For example,
        // with 600dp height the four 5dp gaps take 20dp, leaving 580dp: about 96.7dp per short row
        // and 193.3dp for notes.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Two equal weights split the width in half after the 5dp gap.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 6f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            )
            {
                Box(
                    modifier = Modifier.weight(0.5f),
                    contentAlignment = Alignment.TopStart
                ) { selectDateTimeBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.5f),
                    contentAlignment = Alignment.TopStart
                ) {
                    selectInTimeBox(viewModel)
                }
            }
            // The weights 4/9, 1/9 and 4/9 give the list box one ninth of the width, between two
            // equal fields.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 6f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            )
            {
                Box(
                    modifier = Modifier.weight(4f / 9f),
                    contentAlignment = Alignment.TopStart
                ) { selectNameBox(viewModel) }
                Box(
                    modifier = Modifier.weight(1f / 9f),
                    contentAlignment = Alignment.TopStart
                ) { showList(viewModel) }
                Box(
                    modifier = Modifier.weight(4f / 9f),
                    contentAlignment = Alignment.TopStart
                ) { selectPhoneBox(viewModel) }
            }
            // Weights are relative, so 0.4 and 0.4 still give each address box half the row.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 6f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            )
            {
                Box(
                    modifier = Modifier.weight(0.4f),
                    contentAlignment = Alignment.TopStart
                ) { selectFromAddressBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.4f),
                    contentAlignment = Alignment.TopStart
                ) { selectToAddressBox(viewModel) }
            }
            // The weights 0.3, 0.25, 0.2 and 0.25 add up to one, so the persons box is the
            // narrowest and the transit box the widest.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 6f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.weight(3f / 10f),
                    contentAlignment = Alignment.TopStart
                ) { selectTransitBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.25f),
                    contentAlignment = Alignment.TopStart
                ) { selectAttributesBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.2f),
                    contentAlignment = Alignment.TopStart
                ) { selectPersonsBox(viewModel) }
                Box(
                    modifier = Modifier.weight(0.25f),
                    contentAlignment = Alignment.TopStart
                ) { selectCarsBox(viewModel) }
            }
            // A single child with weight 1 takes the whole width of this row.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f / 3f),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) { notesBox(viewModel) }
            }
        }
    }
}
