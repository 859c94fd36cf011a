/*
 * Shows every car from the vehicle view model's zone map as a tappable row and lets the user move
 * cars between a pending and an available list. CarsSelector reads the zone map as state and seeds
 * both lists once from its two optional parameters. It gives each row to CarItem with a click
 * handler that toggles the car by number. CarItem derives a status text and two text styles from
 * the car's online state and flag bits. OK passes both lists to onSubmit, while Annuller and
 * dismissal call onCancel.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.text.font.FontStyle
import app.model.Car
import app.permissions.AppState
import app.theme2.AppTheme
import ui.overlay.layout.FloatingScreen

@Composable
fun CarItem(car: Car, onClick: (Car) -> Unit) {
    val online = car.online
    val flags = car.flags

    // Branches are tried in order, so the masked test wins over the bit-2 test. For an online car,
    // flags 0x102 give lastSeenNote plus Z, 0x182 give lastSeen plus Z, and 0x080 give optaget. An
    // offline car shows offline whatever its flags.
    val statusText = when {
        online && (flags and 0x180) == 256 -> "${car.lastSeenNote}Z"
        online && (flags and 2) == 0 -> "optaget"
        online -> "${car.lastSeen}Z"
        else -> "offline"
    }

    Box(
        modifier = Modifier.clickable { onClick(car) },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.misc.buttonDefaultTextPadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement
        ) {
            // This test is true for every statusText branch except the plain lastSeen one, so only
            // that case gets an upright number. The status style below repeats the same test, so
            // the two styles always change together.
            val numberStyle = if ((online && ((flags and 0x180) == 256 || (flags and 2) == 0)) || !online) {
                AppTheme.typography.bodyStyle.copy(fontStyle = FontStyle.Italic)
            } else {
                AppTheme.typography.bodyStyle
            }
            Text(
                text = car.number.toString(),
                modifier = Modifier,
                maxLines = 1,
                style = numberStyle
            )

            val statusStyle = if ((online && ((flags and 0x180) == 256 || (flags and 2) == 0)) || !online) {
                AppTheme.typography.dimStyle
            } else {
                AppTheme.typography.selectedStyle
            }
            Text(
                text = statusText,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                style = statusStyle
            )
        }
    }
}

@Composable
fun CarsSelector(
    cacheKey: List<Car>?,
    defaultValue: List<Car>?,
    onSubmit: (List<Car>, List<Car>) -> Unit,
    onCancel: () -> Unit
) {
    // Composing throws IllegalStateException while AppState has no view model, so the selector may
    // only be shown after one is set.
    val viewModel = AppState.vehicleViewModel
        ?: error("ViewModel not initialized!")
    // collectAsState recomposes on each emission of zones, so the rows follow the latest map in
    // its value order.
    val zonesMap = viewModel.zones.collectAsState().value
    val allCars = zonesMap.values.toList()

    // Both lists start empty and outlive recomposition through remember; the effect below fills
    // them after the first composition.
    var pendingCars: List<Car> by remember { mutableStateOf(emptyList()) }
    var availableCars: List<Car> by remember { mutableStateOf(emptyList()) }

    // Take over the initial lists once
    LaunchedEffect(Unit) {
        cacheKey?.let { pendingCars = it }
        defaultValue?.let { availableCars = it }
    }

    FloatingScreen(
        visible = true,
        onDismiss = { onCancel() },
        zIndex = 9.0f,
        header = null,
        footer = {
            Row {
                TextButton(onClick = { onCancel() }) {
                    Text("Annuller")
                }
                // The current state goes out, pending first and available second, not the
                // parameters the selector was opened with.
                TextButton(onClick = { onSubmit(pendingCars, availableCars) }) {
                    Text("OK")
                }
            }
        }
    ) {
        // A size of its own: the floating screen asks its content for its intrinsic size, which a lazy list can't give.
        LazyColumn(Modifier.size(AppTheme.dialogWidth / 2, AppTheme.dialogHeight / 2)) {
            items(allCars) { car ->
                CarItem(car) { clicked ->
                    // A car is its number: the lists keep the car as it was when chosen, the server's news replaces it.
                    if (pendingCars.any { it.number == clicked.number }) {
                        pendingCars = pendingCars.filterNot { it.number == clicked.number }
                        availableCars = availableCars + clicked
                    } else {
                        pendingCars = pendingCars + clicked
                        availableCars = availableCars.filterNot { it.number == clicked.number }
                    }
                }
            }
        }
    }
}
