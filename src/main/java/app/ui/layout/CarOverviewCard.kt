/*
 * Renders a clickable card for one car from live values held by view models in AppState. It
 * collects their state, works out the time since the car's start, decodes the driver state, and
 * picks a status string by the state kind's ordinal. These values go to CarOverviewCardContent
 * inside a Card.
 */
package app.ui.layout

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.model.AppDefaults
import app.model.Car
import app.model.CarCardData
import app.permissions.AppState
import app.time.format
import app.util3.AppUtils

@Composable
fun CarOverviewCard(car: Car, onSelect: (Car) -> Unit = remember { {} }) {
    val customerId = car.zone
    val companyId = car.subZone

    // Each AppState entry read here must be set before this composable first runs; a null one
    // throws during composition.
    val locationViewModel = AppState.locationViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val vehicleViewModel = AppState.clockViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val clockViewModelState = AppState.clockViewModelState
        ?: throw IllegalStateException("ViewModel not initialized!")

    val sortViewModel = AppState.vehicleViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val onCarSelected = AppState.tripStateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    // Each collectAsState call recomposes the card when its source emits.
    val items by locationViewModel.customerState.collectAsState()
    val locations by locationViewModel.following.collectAsState()

    val currentTime by vehicleViewModel.date.collectAsState()
    val vehicleStates by clockViewModelState.owners.collectAsState()
    val selectedId by sortViewModel.busy.collectAsState()

    // Calculate duration
    val timeSinceStart = (currentTime as Long) - car.startTime
    // A start time after the current time, such as 1500 against 1000, gives 0 instead of -500.
    val duration = if (timeSinceStart > 0) timeSinceStart else 0L

    // Parse driver state
    val driverState = if (car.hasAccessState) {
        // The access state is decoded only when the car reports one; otherwise the card uses
        // AppDefaults.NO_STATE.
        AppUtils.decodeDriverState(car.accessState)
    } else {
        CarCardData(AppDefaults.NO_STATE)
    }

    // Branches follow the declaration order of the driver state kind
    val statusStr = when (driverState.kind.ordinal) {
        // With zone 2 and duration 5000 this gives "Z2+" plus the formatted duration; a duration
        // of 0 or at least 360000 drops the suffix, and a zone of 0 or less gives "".
        3 ->
            if (customerId > 0) {
                if (duration > 0 && duration < 360000) "Z${customerId}+${duration.format(true)}"
                else "Z$customerId"
            } else ""
        4, 6, 7, 9, 11, 12, 23 ->
            if (duration > 0 && duration < 360000) duration.format(true)
            else ""
        5 -> if (customerId > 0) "Z$customerId" else ""
        // These kinds read subZone instead of zone.
        13, 19 -> if (companyId > 0) "Z$companyId" else ""
        else -> ""
    }

    // Keyed on the target and the car, so the click lambda is rebuilt only when either changes.
    val onClick = remember(onCarSelected, car) { { onCarSelected(car) } }

    // Card container
    Card(
        modifier = Modifier.clickable(onClick = onClick)
    ) {
        // The casts throw if a collected value has another runtime type.
        CarOverviewCardContent(car, driverState, statusStr, rememberUpdatedState((vehicleStates as Number).toInt()), rememberUpdatedState(selectedId), rememberUpdatedState(locations as Boolean), rememberUpdatedState(items))
    }
}
