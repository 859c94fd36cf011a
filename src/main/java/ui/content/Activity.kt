/*
 * Shows a screen with two sections: the current activity entries and the recently completed rides.
 * Both lists come from view models held in AppState and are collected as Compose state, so the
 * screen redraws whenever either flow emits. Each section falls back to an italic placeholder line
 * when its list is empty.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.permissions.AppState
import app.model.CompletedRide
import app.theme2.AppTheme
import app.ui.layout.ActivityEntryCard
import app.ui.layout.CompletedRideCard
import app.ui.layout.InfoText

@Composable
fun Activity() {
    // Both view models must be set in AppState before this composable runs. If either one is null,
    // composition stops with an IllegalStateException instead of drawing an empty screen.
    val fareViewModel = AppState.fareViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val rideViewModel = AppState.rideViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    // collectAsState subscribes to the flow, so each new list it emits recomposes this function.
    val activities = fareViewModel.activities.collectAsState()
    val lastCompletedRides = rideViewModel.items.collectAsState()

    Column(
        modifier = Modifier.padding(AppTheme.dimensions.screenPadding).fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.contentPadding.calculateTopPadding()),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val currentActivities = activities.value
            val rides = lastCompletedRides.value as List<CompletedRide>
            // The two sections are checked on their own, so an empty activity list and a non-empty
            // ride list give the placeholder followed by the ride heading and cards.
            if (currentActivities.isEmpty()) {
                InfoText("Ingen aktivitet lige nu", AppTheme.typography.body.copy(fontStyle = FontStyle.Italic))
            } else {
                currentActivities.forEach { entry -> ActivityEntryCard(entry) }
            }
            if (rides.isEmpty()) {
                InfoText("Ingen nyligt k\u00f8rte ture", AppTheme.typography.body.copy(fontStyle = FontStyle.Italic))
            } else {
                InfoText(text = "Seneste afsluttede ture", textStyle = AppTheme.typography.body)
                rides.forEach { ride -> CompletedRideCard(ride) }
            }
        }
    }
}
