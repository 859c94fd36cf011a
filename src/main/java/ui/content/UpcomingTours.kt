/*
 * Shows the overview view model's upcoming tours in a padded, full-width column, one card per
 * tour, or an italic notice when the list is empty. The column is rebuilt whenever the tours flow
 * emits a new list.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.layout.InfoText
import app.ui.layout.UpcomingTourCard

/** The tour orders (the left rail's tour_orders): the upcoming tours the dispatch server sent, each on its card. */
@Composable
fun UpcomingTours() {
    // This throws during composition if the overview view model is not set yet, so the screen must
    // only be composed after AppState has set it up.
    val stats = AppState.overviewViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    // Reading the collected state here subscribes this composable to the flow, so a new list from
    // the server recomposes the column.
    val tours = stats.upcomingTours.collectAsState().value
    Column(
        modifier = Modifier.padding(AppTheme.dimensions.screenPadding).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.contentPadding.calculateTopPadding()),
    ) {
        // With an empty list, only the notice is shown.
        if (tours.isEmpty()) InfoText("Ingen kommende ture", AppTheme.typography.body.copy(fontStyle = FontStyle.Italic))
        else tours.forEach { UpcomingTourCard(it) }
    }
}
