/*
 * Shows the current taximeter ride: its start time, fixed car attributes and its stops as address
 * cards. If the ride is a booking for the current primary tour, it shows ShowTour instead. Ride
 * and tour data come from state flows on view models held in AppState, so the screen recomposes
 * whenever they emit. The private TourAddressCard wraps every stop in a TourCard and passes along
 * the car's live position from the location view model.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.permissions.AppState
import app.ui.layout.TourAddressCard
import app.ui.layout.TourCard
import app.ui.layout.TourInfoCard
import kotlinx.coroutines.flow.StateFlow
import app.ride.toTourAddress
import app.model.CarOption
import app.theme2.AppTheme
import app.tour2.TourDenormalized as PrimaryTourState
import app.tour2.TourAddress
import app.model.RideType
import app.model.TourType

@Composable
public fun ShowRide() {
  // Each lookup throws IllegalStateException if AppState has not been filled, so the view models
  // must be set before this screen is composed.
  val routesViewModel = AppState.routesViewModel 
    ?: error("ViewModel not initialized!")
  val statsViewModel = AppState.tourRepository 
    ?: error("ViewModel not initialized!")
  val uiViewModel = AppState.uiViewModel
    ?: error("ViewModel not initialized!")

  val taximeterState by routesViewModel.statusFlow.collectAsState()
  // The cast is unchecked; collectAsState only works if primaryState really is a StateFlow.
  val primaryState by (statsViewModel.primaryState as StateFlow<PrimaryTourState?>).collectAsState()

  // A booking that is the current primary tour is shown as the trip continuation
  if (taximeterState.ride.type == RideType.BOOKING &&
    taximeterState.ride.tour == (primaryState?.tour?.number ?: 0)
  ) {
    // With no primary tour, the ride's tour is compared against 0. The early return skips the
    // spacer and all address cards.
    ShowTour()
    return
  }

  val dragHandlePadding by uiViewModel.paddingTop.collectAsState()
  Spacer(Modifier.height(dragHandlePadding))

  // The gap between cards reuses the top inset of the inner padding, so the space between cards
  // matches the space above the first one.
  val gapWidth = AppTheme.dimensions.normalBoxInnerPadding.calculateTopPadding()
  Column(
    modifier = Modifier.padding(AppTheme.dimensions.normalBoxInnerPadding),
    verticalArrangement = Arrangement.spacedBy(gapWidth),
    horizontalAlignment = Alignment.Start
  ) {
    // The info text and the two attributes are fixed here, so every street ride shows the same
    // "Meget Bagage" and "Stor vogn" labels.
    TourInfoCard(
      infoText = "Gade tur",
      startedAt = taximeterState.ride.start,
      attributes = listOf(
        CarOption(1, "MB", "Meget Bagage"),
        CarOption(1, "SV", "Stor vogn")
      )
    )

    val addresses = taximeterState.addresses
    // With four addresses, index 0 becomes PICKUP, indices 1 and 2 become VIA, and index 3 becomes
    // DROPOFF; only the last card draws the bottom line.
    if (addresses.size > 2) {
      TourAddressCard(bottomLine = false, onClick = null, tourType = TourType.PICKUP, address = addresses[0].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)
      // The half-open range stops before size-1, so the last address is left for the DROPOFF card.
      for (i in 1..<addresses.size-1) {
        TourAddressCard(bottomLine = false, onClick = null, tourType = TourType.VIA, address = addresses[i].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)
      }
      TourAddressCard(bottomLine = true, onClick = null, tourType = TourType.DROPOFF, address = addresses.last().toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)

    } else if (addresses.size > 1) {
      TourAddressCard(bottomLine = false, onClick = null, tourType = TourType.PICKUP, address = addresses[0].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)
      TourAddressCard(bottomLine = true, onClick = null, tourType = TourType.DROPOFF, address = addresses[1].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)

    } else if (addresses.isNotEmpty()) {
      // A lone address is shown as the pickup and closes the list with the bottom line.
      TourAddressCard(bottomLine = true, onClick = null, tourType = TourType.PICKUP, address = addresses[0].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)
    } else {
      // With no addresses, a placeholder pickup card with "Ukendt adresse" keeps the list from
      // being empty.
      TourAddressCard(bottomLine = true, onClick = null, tourType = TourType.PICKUP, address = TourAddress(house = "Ukendt adresse"), alerts = emptyList(), hasAlert = false, isCurrent = false)
    }

  }
}

/**
 * A ride's stop card: the tour stop card ([app.ui.layout.TourAddressCard]) with the address alone,
 * its distance from the car's position, and no persons, on the light surface of a tour's stop ([TourCard]).
 */
@Composable
private fun TourAddressCard(bottomLine: Boolean, onClick: (() -> Unit)?, tourType: TourType, address: TourAddress, alerts: List<Any>, hasAlert: Boolean, isCurrent: Boolean) {
  // Each card collects the position flow on its own, so its distance updates as the car moves.
  val position = (AppState.locationViewModel ?: error("ViewModel not initialized!")).positionFlow.collectAsState()
  TourCard {
    TourAddressCard(null, Modifier, emptyList(), address, tourType, position, emptyList(), false,
      AppState.tripStateViewModel ?: error("ViewModel not initialized!"), remember { mutableStateOf(false) })
  }
}
