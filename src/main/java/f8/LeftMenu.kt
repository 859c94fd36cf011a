/*
 * Draws a fixed-width vertical menu bar whose icons switch the app between screens. Three view
 * models are taken from AppState. The unread-message count and the current screen are collected as
 * Compose state, so icon highlights and the badge update whenever either flow emits. The upper
 * column holds the navigation entries, each highlighted when the current screen matches its
 * AppMode. The lower column holds one menu icon that is handled by the tour view model.
 */
package f8

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.model.AppMode

import app.menu.button.LeftIcon
import app.menu.button.NormalWithNotifications

import app.featureflags.MessagesViewModel
import app.featureflags.ScreenViewModel
import app.featureflags.TourViewModel

import app.permissions.AppState

import app.theme2.AppTheme

import eu.calvelio.taxi_tablet.R

@Composable
fun LeftMenu() {

    // Each lookup throws IllegalStateException if its AppState field is null, so all three must be
    // set before this composable is first composed.
    val screenViewModel: ScreenViewModel = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val tourViewModel: TourViewModel = AppState.tripStateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val messagesViewModel: MessagesViewModel = AppState.driverViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val colors = AppTheme.colors

    // Each new value from unreadCount recomposes this function and reaches the messages entry as
    // its notifications count.
    val unreadCount by messagesViewModel.unreadCount.collectAsState()

    val currentScreen by screenViewModel.screen.collectAsState()

    // Because the upper column has weight(1f) and the arrangement is SpaceBetween, the lower
    // column is pushed to the bottom edge.
    Column(
        modifier = Modifier
            .width(AppTheme.menuWidth)
            .height(AppTheme.screen.height.dp)
            .background(colors.menuBackground),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // weight(1f) gives this column all the height left after the bottom column is measured.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // If screen emits CAR_OVERVIEW, only the second icon gets highlighted = true and every
            // other entry gets false.
            LeftIcon(
                iconId = R.drawable.activity,
                highlighted = (currentScreen == AppMode.ACTIVITY),
                onClick = { screenViewModel.navigateTo(AppMode.ACTIVITY) }
            )

            LeftIcon(
                iconId = R.drawable.cars_overview,
                highlighted = (currentScreen == AppMode.CAR_OVERVIEW),
                onClick = { screenViewModel.navigateTo(AppMode.CAR_OVERVIEW) }
            )

            LeftIcon(
                iconId = R.drawable.tour_orders,
                highlighted = (currentScreen == AppMode.UPCOMING_TOURS),
                onClick = { screenViewModel.navigateTo(AppMode.UPCOMING_TOURS) }
            )

            LeftIcon(
                iconId = R.drawable.shift_status,
                highlighted = (currentScreen == AppMode.SHIFT),
                onClick = { screenViewModel.navigateTo(AppMode.SHIFT) }
            )

            // uiCallback forwards its argument to setMessagesExpanded, while onClick switches to the
            // messages screen.
            NormalWithNotifications(
                notifications = unreadCount,
                active = (currentScreen == AppMode.MESSAGES),
                uiCallback = { screenViewModel.setMessagesExpanded(it) },
                onClick = { screenViewModel.navigateTo(AppMode.MESSAGES) }
            )
        }

        // IntrinsicSize.Max sets this column's height to its children's maximum intrinsic height,
        // plus 10dp of padding above and below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            val title by screenViewModel.title.collectAsState()
            val note by screenViewModel.note.collectAsState()

            // This icon is always passed highlighted = false. Its click calls
            // tourViewModel.openMenu instead of screenViewModel.navigateTo.
            LeftIcon(
                iconId = R.drawable.new_menu,
                highlighted = false,
                onClick = { tourViewModel.openMenu() }
            )

        }

    }

}
