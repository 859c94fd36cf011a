/*
 * Builds the header row, whose single outlined text is chosen from the zone, car card and
 * connection flows of the state view model together with the clock's date. One of three cases
 * applies: a zone label with an optional time-in-zone suffix, a soon-available line, or the plain
 * car card text. Any emission from these flows recomposes the row and recomputes the text.
 */
package app.ui.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.misc.OutlinedText
import app.time.TimeFormatter
import app.model.AppDefaults
import app.model.TourStates
import app.model.WidthSizeClass
import numbers.NumberFormatter

/**
 * Displays the very top (header) bar of the application.
 *
 * This composable center an area of zone- and jobinformation utilizing UI-utilities
 * from the AppTheme.
 *
 * The main text content is dynamically driven by the [assignmentTimer] ViewModel.
 *
 */
@Composable
fun Top() {
    val ui = AppState.uiViewModel ?: error("ViewModel not initialized!")
    val assignmentTimer = AppState.stateViewModel ?: error("ViewModel not initialized!")
    val clockViewModel = AppState.clockViewModel ?: error("ViewModel not initialized!")
    val zone by assignmentTimer.zone.collectAsState()
    val carCard by assignmentTimer.carCard.collectAsState()
    val connection by assignmentTimer.connection.collectAsState()
    val date by clockViewModel.date.collectAsState()

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(Modifier.width(AppTheme.spacerWidth))
        Box(
            Modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // This is the time since zone.since, measured against the clock date. For example,
            // date 5000 and since 2000 give 3000.
            val elepsed = (date as Long) - zone.since
            var txt = ""
            // The zone label is shown only when all four hold: the zone is positive, the car card
            // is AVAILABLE, the zone is valid and the connection is AVAILABLE.
            if (zone.zone > 0 && carCard.status == AppDefaults.AVAILABLE && zone.valid && connection == TourStates.AVAILABLE) {
                // The listed zone numbers get fixed names. Every other zone is passed to
                // NumberFormatter together with "Z".
                txt = when (zone.zone) {
                    1 -> "AIRPORT"
                    2 -> "V PLADS"
                    3 -> "3 PLADS"
                    5 -> "STATION"
                    9 -> "BILLUND"
                    8600 -> "SILKEBORG"
                    else -> NumberFormatter.format(zone.zone, "Z")
                }
                // The suffix needs both values positive, so a zero since adds nothing even when
                // the difference is positive. The long format is requested unless the size class
                // is SMALL_WIDTH.
                if (elepsed > 0 && zone.since > 0) {
                    txt += "+${TimeFormatter.formatDuration(elepsed, AppTheme.sizeClass != WidthSizeClass.SMALL_WIDTH)}"
                }
            } else if (carCard.status == AppDefaults.SOON_AVAILABLE) {
                // A soon-available car shows its card text, two spaces, then Z and the upcoming
                // zone number.
                txt = "${carCard.text}  Z${zone.soon}"
            } else {
                // In every other case the car card text is shown unchanged.
                txt = carCard.text
            }
            OutlinedText(txt)
        }
    }
}
