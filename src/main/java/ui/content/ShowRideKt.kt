package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.permissions.AppState
import app.ui.layout.TourAddressCard
import app.ui.layout.TourInfoCard
import kotlinx.coroutines.flow.StateFlow
import mapping.toTourAddress
import app.model.CarOption
import app.theme2.AppTheme
import tour.PrimaryTourState
import app.tour2.TourAddress
import app.model.RideType
import app.model.TourType

@Composable
public fun ShowRide() {
  // Throws IllegalStateException if any of the three view models is not yet set on AppState when
  // this screen is composed.
  val routesViewModel = AppState.routesViewModel 
    ?: error("ViewModel not initialized!")
  val statsViewModel = AppState.statsViewModel 
    ?: error("ViewModel not initialized!")
  val uiViewModel = AppState.uiViewModel
    ?: error("ViewModel not initialized!")

  val taximeterState by routesViewModel.statusFlow.collectAsState()
  val primaryState by (statsViewModel.primaryState as StateFlow<PrimaryTourState?>).collectAsState()

  // A booking that is the current primary tour is shown as the trip continuation
  if (taximeterState.ride.type == RideType.BOOKING &&
    taximeterState.ride.number == (primaryState?.tour?.number ?: 0)
  ) {
    // With no primary tour, the ride number is compared against 0. The early return skips the
    // spacer and all address cards.
    BeginTripContinuation()
    return
  }

  val dragHandlePadding by uiViewModel.paddingTop.collectAsState()
  // Moves the cards down by uiViewModel.paddingTop and recomposes when that value changes.
  Spacer(Modifier.height(dragHandlePadding))

  // The gap between cards reuses the top inner padding, so gaps match the column's edge padding.
  val gapWidth = AppTheme.dimensions.normalBoxInnerPadding.calculateTopPadding()
  Column(
    modifier = Modifier.padding(AppTheme.dimensions.normalBoxInnerPadding),
    verticalArrangement = Arrangement.spacedBy(gapWidth),
    horizontalAlignment = Alignment.Start
  ) {
    TourInfoCard(
      tourTypeText = "Gade tur",
      payment = taximeterState.ride.price,
      carOptions = listOf(
        CarOption(1, "MB", "Meget Bagage"),
        CarOption(1, "SV", "Stor vogn")
      )
    )

    val addresses = taximeterState.addresses
    // The first address is the pickup, the last is the dropoff, and the rest are vias. With 4
    // addresses, indices 1 and 2 become vias. Only the last card draws bottomLine.
    if (addresses.size > 2) {
      TourAddressCard(bottomLine = false, onClick = null, tourType = TourType.PICKUP, address = addresses[0].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)
      for (i in 1..<addresses.size-1) {
        TourAddressCard(bottomLine = false, onClick = null, tourType = TourType.VIA, address = addresses[i].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)
      }
      TourAddressCard(bottomLine = true, onClick = null, tourType = TourType.DROPOFF, address = addresses.last().toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)

    } else if (addresses.size > 1) {
      TourAddressCard(bottomLine = false, onClick = null, tourType = TourType.PICKUP, address = addresses[0].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)
      TourAddressCard(bottomLine = true, onClick = null, tourType = TourType.DROPOFF, address = addresses[1].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)

    } else if (addresses.isNotEmpty()) {
      TourAddressCard(bottomLine = true, onClick = null, tourType = TourType.PICKUP, address = addresses[0].toTourAddress(), alerts = emptyList(), hasAlert = false, isCurrent = false)
    } else {
      // An empty address list still shows one pickup card with a placeholder address.
      TourAddressCard(bottomLine = true, onClick = null, tourType = TourType.PICKUP, address = TourAddress(house = "Ukendt adresse"), alerts = emptyList(), hasAlert = false, isCurrent = false)
    }

  }
}
