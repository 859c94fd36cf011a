package app.ui.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.model.CompletedRide
import app.theme2.AppTheme
import app.time.TimeFormatter

/** A completed ride's card content: its start and end time, then where it started and ended. */
@Composable
fun CompletedRideContent(item: CompletedRide) {
    Column {
        InfoText("${TimeFormatter.formatTime(item.startTime)} - ${TimeFormatter.formatTime(item.endTime)}", AppTheme.typography.body)
        InfoText(item.startAddress, AppTheme.typography.body)
        InfoText(item.endAddress, AppTheme.typography.body)
    }
}
