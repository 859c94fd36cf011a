/*
 * Draws the vertical right-hand menu and chooses its buttons from the driver view model's session
 * state, the current tour and the current price. At composition it reads view models from AppState
 * and collects three StateFlows, so any change to them recomposes the menu and re-runs the
 * visibility checks. The top part holds a header row with the top bar and clock, then the
 * conditional trip buttons. The bottom part holds a menu icon and a spacer. Click handlers are
 * remembered with the view model they capture as the key, so a handler is rebuilt only when that
 * view model instance changes.
 */
package action.deferred

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.TaximeterStates as ConnectionState
import app.menu.ActionInvoker
import app.menu.button.Large
import app.menu.button.RightIcon
import app.overlay.OverlayLambda
import app.overlay.OverlayInfo
import app.featureflags.BeginTripAction
import androidx.compose.runtime.internal.composableLambdaInstance
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.theme2.AppTheme
import app.tour2.TourDenormalized
import f8.ActionLambda
import app.ui.dialog.DialogAction
import app.ui.topbar.ClockAndDate
import app.ui.topbar.Top
import eu.calvelio.taxi_tablet.R
import kotlinx.coroutines.flow.StateFlow

@Composable
fun RightMenu() {
    // 1. Resolve ViewModels before they are used in remember blocks
    val screenViewModel = AppState.uiViewModel
    val dashboardViewModel = AppState.getDriverViewModel()

    // 2. Collect States
    val tourState = (AppState.tourRepository!!.getPrimaryFlow() as StateFlow<TourDenormalized?>).collectAsState()
    val overlayViewModel = AppState.overlayViewModel

    //here are the viewmodels that need to be used in this file
    val offerViewModel =
        AppState.sessionViewModel ?: error("ViewModel not initialized!")
    val clockViewModel = AppState.getAppViewModel()
    val tripStateViewModel = AppState.tripStateViewModel

    val bluetoothViewModel = AppState.bluetoothViewModel

    val themeState = AppTheme.colors
    // Every visibility check below compares this value with ConnectionState constants or reads its
    // isUpcoming and isResumable flags.
    val dashCondition = dashboardViewModel.sessionState.collectAsState()
    val priceState = TaxiAppState.currentPrice.collectAsState()

    // SpaceBetween on a full-height column pushes the first child column to the top edge and the
    // second to the bottom edge.
    Column(
        modifier = Modifier
            .width(AppTheme.menuWidth)
            .fillMaxHeight()
            .background(themeState.menuBackground),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top Section: top bar and clock
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier
                    .requiredWidth(AppTheme.menuItem.size)
                    .layout(remember(screenViewModel) { OverlayLambda(screenViewModel, 1) } as MeasureScope.(Measurable, Constraints) -> MeasureResult),
                contentAlignment = Alignment.CenterEnd) {
                Row(
                    modifier = Modifier
                        .width(AppTheme.menuItem.size),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets Top take whatever width is left in the row after
                    // ClockAndDate is measured at its own size.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        Top()
                    }
                    Box(contentAlignment = Alignment.TopStart) {
                        ClockAndDate()
                    }
                }
            }
            // "TUR" button unless stopped
            if (dashCondition.value != ConnectionState.STOPPED) {
                Large(
                    title = "TUR",
                    uiCallback = remember(screenViewModel) { ActionLambda(screenViewModel, 3) },
                    onClick = remember(screenViewModel) { DialogAction(screenViewModel, 10) }
                )
            }

            // This check and the `!isUpcoming` check below are exact opposites, so each
            // composition shows either SNART or a taximeter icon, never both.
            if (dashCondition.value.isUpcoming) {
                Large(
                    title = "SNART",
                    uiCallback = remember(screenViewModel) { ActionLambda(screenViewModel, 4) },
                    onClick = remember(offerViewModel) { DeferredAction(offerViewModel, 0) }
                )
            }

            // Taximeter start / resume
            if (!dashCondition.value.isUpcoming) {
                if (!dashCondition.value.isResumable){
                    //taximeter
                    if ((tourState.value?.tour?.tariff ?: 0) > 0)
                        // The key is the State object, which stays the same across recompositions,
                        // so the lambda is built once and reads tourState.value only when clicked.
                        // A tariff of 2 at click time calls select(2).
                        RightIcon(onClick = remember(tourState) { { TaxiAppState.select(tourState.value?.tour?.tariff) } }, icon = R.drawable.taximeter_start)
                    else if ((tourState.value?.tour?.fixedPrice ?: 0) > 0)
                        // Reached only when the tariff is null or not above 0 and fixedPrice is
                        // above 0, for example tariff 0 with fixedPrice 300.
                        RightIcon(onClick = remember { { TaxiAppState.select(99) } }, icon = R.drawable.taximeter_start)
                    else
                        RightIcon(onClick = remember(tripStateViewModel) { ActionInvoker(tripStateViewModel, 4) }, icon = R.drawable.taximeter_start)

                } else {
                    // A resumable state replaces every start variant with the single resume icon.
                    RightIcon(onClick = remember { { TaxiAppState.tripResume() } }, icon = R.drawable.taximeter_resume)
                }

            }
            // The price threshold picks the handler pair: a price of 150 gets codes 1 and 5, while
            // 40 falls to the second branch with codes 2 and 6. Outside PAYMENT neither button
            // shows.
            if (dashCondition.value == ConnectionState.PAYMENT && priceState.value >= 100) {
                Large(
                    title = "Afslut",
                    uiCallback = remember(screenViewModel) { ActionLambda(screenViewModel, 1) },
                    onClick = remember(tripStateViewModel) { ActionInvoker(tripStateViewModel, 5) })
            } else if (dashCondition.value == ConnectionState.PAYMENT) {
                Large(
                    title = "Afslut",
                    uiCallback = remember(screenViewModel) { ActionLambda(screenViewModel, 2) },
                    onClick = remember(tripStateViewModel) { ActionInvoker(tripStateViewModel, 6) })
            }

            // Extend answer time
            if (dashCondition.value == ConnectionState.STOPPED && !clockViewModel.isActive()) {
                // Shown only in STOPPED, the one state where TUR is hidden, and only while
                // clockViewModel reports itself inactive.
                RightIcon(
                    // The first commit's SwitchedAction 13: the answer time is extended and a dialog says so.
                    onClick = remember(clockViewModel, overlayViewModel) { {
                        // The adjustment is made before the dialog is filled, so the dialog
                        // appears only after the change has been requested.
                        clockViewModel.setElapsedAdjusted(true)
                        (overlayViewModel ?: error("ViewModel not initialized!")).run {
                            dialogType.value = OverlayInfo.UP_TO_DATE
                            errorText.value = "God tur!"
                            message.value = "Din svartid er forlænget de næste 3 minutter!"
                            content.value = listOf(composableLambdaInstance(2070542467, true, BeginTripAction(this, 2)))
                            // Visibility is switched on last, after the dialog type, texts and
                            // content have been assigned.
                            visible.value = true
                        }
                    } },
                    icon = R.drawable.extend_answer_time
                )
            }
        }

        // Bottom Section: The Menu
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth makes the whole width of the menu a click target, not just the icon.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(screenViewModel) { DialogAction(screenViewModel, 9) }),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.menu_more),
                    contentDescription = "Taximeter Menu",
                    modifier = Modifier,
                    tint = Color.White
                )
            }
            // Height is the spacing size divided by 8 in dp, so a size of 64 gives 8.dp. The
            // padding adds 8.dp on each side, for 24.dp of vertical space in total.
            Spacer(modifier = Modifier
                    .padding(8.dp)
                    .height((AppTheme.menuSpacing.size / 8f).dp))
        }
    }
}
