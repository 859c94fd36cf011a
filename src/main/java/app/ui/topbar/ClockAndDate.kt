/*
 * Builds the top menu row from six view models held in AppState, reading their state flows with
 * collectAsState so the row recomposes whenever any of them emits. The row shows the title text,
 * then server, location and battery icons, an optional extended answer time icon, and finally a
 * clickable box that holds either the subtitle or a menu icon, depending on window width. All the
 * view models must be set in AppState before the first composition, because a missing one stops
 * composition with an error.
 */
package app.ui.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.permissions.AppState
import app.theme2.AppTheme
import eu.calvelio.taxi_tablet.R

/**
 * Displays the top menu row: the title text, server, location and battery status icons,
 * an extended answer time indicator and a clickable subtitle (or menu icon on narrow screens).
 *
 * The view models are retrieved from the [AppState].
 */
@Composable
fun ClockAndDate() {
    // Each error call throws IllegalStateException when its AppState entry is still null, so all
    // six entries must be set before this composable first runs.
    val ui = AppState.uiViewModel ?: error("ViewModel not initialized!")
    val stateViewModel = AppState.shiftViewModel ?: error("ViewModel not initialized!")
    val clockViewModel = AppState.clockViewModel ?: error("ViewModel not initialized!")
    val travelViewModel = AppState.locationViewModel ?: error("ViewModel not initialized!")
    val sessionViewModel = AppState.rideViewModel ?: error("ViewModel not initialized!")
    val viewModel = AppState.appViewModel ?: error("ViewModel not initialized!")
    val colors = AppTheme.colors

    // Each delegate reads the flow's current value during composition and schedules a
    // recomposition when the flow emits a new one.
    val status by stateViewModel.batteryState.collectAsState()
    val txt by clockViewModel.title.collectAsState()
    val subtitle by clockViewModel.subtitle.collectAsState()
    val date by clockViewModel.date.collectAsState()
    val elapsed by viewModel.elapsed.collectAsState()
    val seen by travelViewModel.locationFound.collectAsState()
    val busy by ui.busyFlag.collectAsState()
    // One size is shared by every icon in the row, the menu icon included, so all the icons line
    // up.
    val icon_size = AppTheme.misc.topIconSize

    Row(
        modifier = Modifier
            .background(colors.menuBackground)
            .padding(horizontal = 20.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is held to a single line, so a long title never wraps and changes the row
        // height.
        BasicText(
            text = txt,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = AppTheme.appTypography.titleStyle,
            maxLines = 1,
        )
        // The server icon follows busyFlag: true shows server_online and false shows
        // server_offline.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(icon_size),
            painter = painterResource(if (busy) R.drawable.server_online else R.drawable.server_offline),
            contentDescription = "battery",
            tint = Color.Unspecified,
        )
        // The location icon switches on locationFound: true shows location_found and false shows
        // location_not_found.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(icon_size),
            painter = painterResource(if (seen) R.drawable.location_found else R.drawable.location_not_found),
            contentDescription = "battery",
            tint = Color.Unspecified,
        )
        // The battery drawable comes straight from the battery state's iconRes, so a new state
        // only needs to supply its own resource.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(icon_size),
            painter = painterResource(status.iconRes),
            contentDescription = "battery",
            tint = Color.Unspecified,
        )
        // Both values are cast to Long, so a flow holding another type throws ClassCastException
        // here. The icon appears only when elapsed is strictly greater than date. For example,
        // elapsed 1200 against date 1000 shows it, while equal values do not.
        if ((elapsed as Long) > (date as Long)) {
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(icon_size),
                painter = painterResource(R.drawable.extended_answer_time),
                contentDescription = "extended_time",
                tint = Color.Green,
            )
        }
        // The click sits on the Box, so the subtitle and the menu icon both open the main menu.
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable(
                    onClick = { ui.openSettings() },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Above 640 the subtitle text is shown, and at 640 or below the menu icon takes its
            // place. Reading windowWidth.value here makes a width change recompose this branch.
            if (AppTheme.windowWidth.value > 640) {
                BasicText(
                    modifier = Modifier,
                    text = subtitle,
                    style = AppTheme.textStyles.subtitleStyle,
                    maxLines = 1,
                )
            } else {
                Icon(
                    modifier = Modifier
                        .size(icon_size),
                    painter = painterResource(R.drawable.menu),
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}
