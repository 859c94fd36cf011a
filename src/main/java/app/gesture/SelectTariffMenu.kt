/*
 * Shows a tariff selection overlay while the trip view model's menu flag is true. It reads three
 * view models from AppState and collects their flows as Compose state. It then picks tariffs from
 * TaxiAppState.defaultPrices based on the secondary flow's tour and passes them, with a grid size,
 * to OverlayLambda inside an AlphaBox.
 */
package app.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.featureflags.AssignmentTimer
import app.featureflags.TaxiViewModel
import app.featureflags.TourViewModel
import app.menu.ActionInvoker
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.tour2.TourDenormalized
import overlay.OverlayLambda
import ui.overlay.layout.AlphaBox

@Composable
fun SelectTariffMenuOverlay() {
    // Each lookup throws IllegalStateException when AppState has not set it yet.
    val tripViewModel: TourViewModel =
        AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")

    val statsViewModel: TaxiViewModel =
        AppState.tourRepository ?: throw IllegalStateException("ViewModel not initialized!")
    val stateViewModel: AssignmentTimer =
        AppState.stateViewModel ?: throw IllegalStateException("ViewModel not initialized!")

    val timerState =
        stateViewModel.carCard.collectAsState()

    val secondaryState =
        statsViewModel.getSecondaryFlow().collectAsState()

    val menuVisible = tripViewModel.menuVisible.collectAsState()

    if (menuVisible.value) {
        // A tour with a fixed tariff only offers that tariff; a tour with a tariff group offers none here
        val tariffs = if (secondaryState.value != null &&
            (secondaryState.value as TourDenormalized).tour.fixedTariff != null
        ) {
            // Keeps only the entry whose key equals fixedTariff as an Int, so a value with no
            // matching key gives an empty map.
            TaxiAppState.defaultPrices.filter { (key, _) ->
                key == (secondaryState.value as TourDenormalized).tour.fixedTariff?.toInt()
            }
        } else if (secondaryState.value != null &&
            (secondaryState.value as TourDenormalized).tour.tariff != null
        ) {
            emptyMap()
        } else {
            TaxiAppState.defaultPrices
        }
        val tariffsKeys = tariffs.keys.toList()

        // Integer division: 7 tariffs give 2 per column, and 3 or fewer give 1.
        val itemsPerColumn =
            if (tariffs.size > 3) tariffs.size / 3 else 1 // Define the number of items per column

        // 5 or more give 3 rows, 4 gives 2, and fewer give the count itself, so an empty map gives
        // 0.
        val rows = when {
            tariffs.size > 4 -> 3
            tariffs.size > 3 -> 2
            else -> tariffs.size
        }

        // Keyed on tripViewModel, so recomposition reuses the same invoker until that instance
        // changes.
        val dimmedOverlayOnClose = remember(tripViewModel) {
            ActionInvoker(tripViewModel, 27)
        }

        AlphaBox(
            true,
            dimmedOverlayOnClose,
            content = { OverlayLambda(
                itemsPerColumn, rows, tariffs, tariffsKeys, tripViewModel,
                1
            )(this) }
        )
    }
}
