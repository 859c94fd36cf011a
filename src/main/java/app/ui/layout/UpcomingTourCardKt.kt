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

/** An upcoming tour's card content: its pick-up date and time with its attributes, then where it starts. */
@Composable
fun UpcomingTourCardBody(item: UpcomingTour) {
	androidx.compose.foundation.layout.Column {
		val t = item.time
		InfoText("%02d.%02d %02d:%02d  %s".format(t.dayOfMonth, t.monthNumber, t.hour, t.minute, item.attributes), app.theme2.AppTheme.typography.body)
		InfoText(item.startAddress, app.theme2.AppTheme.typography.body)
		InfoText(item.startCity, app.theme2.AppTheme.typography.body)
	}
}
