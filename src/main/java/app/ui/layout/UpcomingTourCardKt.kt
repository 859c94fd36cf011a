package app.ui.layout

import androidx.compose.runtime.Composable
import app.model.UpcomingTour

/**
 * Shows one UpcomingTour inside an OldCard frame.
 */
@Composable
fun UpcomingTourCard(item: UpcomingTour)
{
	OldCard {
		UpcomingTourCardBody(item)
	}
}
