/*
 * Builds the main screen layout and picks its central content from the current screen mode. It
 * reads the screen, state and timer view models from AppState and throws if any of them is unset.
 * Its flows are collected as Compose state, so changes to them recompose the screen. It hides the
 * system bars, makes their colours transparent, and then lays out a row: a left menu, a content
 * column that takes the remaining width, and a right menu. The content column holds a vertically
 * scrolling box for the selected mode, with the taximeter overlay below it when the timer asks for
 * one.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.model.AppMode
import statusbar.rememberSystemBarColors
import app.ui.statusbar.SystemBarColors
import app.permissions.AppState
import action.deferred.RightMenu
import ui.content.Activity
import ui.content.Cars
import ui.content.SettingsScreen
import ui.content.ShiftScreen
import ui.content.TaximeterOverlay
import ui.content.TemporaryMap
import ui.content.TemporaryMessages
import ui.content.UpcomingTours
import f8.LeftMenu
import devicehelpers.AppUtils
import windowmetrics.ShiftItemHelper

@Composable
fun MainScreen() {
    // AppState must already be populated when this composable first runs; otherwise composition
    // fails with IllegalStateException.
    val screenViewModel = AppState.screenViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val paddingTop = screenViewModel.paddingTop
    val assignmentTimer = AppState.assignmentTimer ?: throw IllegalStateException("ViewModel not initialized!")
    assignmentTimer.elapsed.collectAsState()
    val taximeterFlow = assignmentTimer.taximeterFlow.collectAsState()
    var timerFlow = assignmentTimer.timerFlow.collectAsState()
    val systemBarColors = rememberSystemBarColors()
    val title = remember {  mutableStateOf("Taximeter") }
    // The mode read here drives the when below, so changing it in the view model swaps the
    // displayed content.
    val screen = screenViewModel.screen.collectAsState()
    val scrollState = screenViewModel.scrollState.collectAsState()
    // This value is used directly as a Spacer height, so paddingTop must emit Dp values.
    val statusBarHeight = paddingTop.collectAsState()
    val baseConstraints = paddingTop.collectAsState()
    val bottomNavHeight = screenViewModel.paddingBottom.collectAsState()
    val density = LocalDensity.current.density
    // Berechne statusBarHeight
    val statusBarHeightX = ShiftItemHelper.calculator.computeCurrentMetrics(AppState.appContext).bounds.height()
    // Dividing pixels by density gives dp; for example, 2400 px at density 3.0 becomes 800.dp.
    val statusBarHeightDp = (statusBarHeightX / density).dp

    val screenState = AppState.stateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    // Hide the system bars (types 1 and 2) and make them transparent
    val insetsController = systemBarColors.barsController
    // barsController may be null, and then hiding is skipped. The colours below are still applied.
    if (insetsController != null) {
        insetsController.hide(1)
    }
    if (insetsController != null) {
        insetsController.hide(2)
    }
    // This runs on every recomposition, not just once, because it is not wrapped in an effect.
    SystemBarColors.setSystemBarColors(systemBarColors, Color.Transparent)
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // LeftMenu and RightMenu keep their own widths. The weighted column between them gets
        // whatever width is left.
        LeftMenu()
        // Content column
        Column(
            modifier = Modifier
                .weight(1f)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Central content
            Box(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentWidth()
                    .verticalScroll(scrollState.value),
                contentAlignment = Alignment.TopStart
            ) {
                // Most modes first add a spacer of paddingTop height, so their content starts
                // below that inset. The car and map modes have no spacer and start at the top
                // edge.
                Column {
                    when (screen.value) {
                        AppMode.CARS, AppMode.CAR_OVERVIEW -> {
                            Cars()
                        }
                        AppMode.LIST, AppMode.ACTIVITY -> {
                            Spacer(modifier = Modifier.height(statusBarHeight.value))
                            Activity()
                        }
                        AppMode.UPCOMING_TOURS -> {
                            Spacer(modifier = Modifier.height(statusBarHeight.value))
                            UpcomingTours()
                        }
                        AppMode.MESSAGES -> {
                            Spacer(modifier = Modifier.height(statusBarHeight.value))
                            TemporaryMessages()
                        }
                        AppMode.EXPENSE -> {
                            Spacer(modifier = Modifier.height(statusBarHeight.value))
                            PaymentAmountAction.Content()
                        }
                        AppMode.SHIFT -> {
                            Spacer(modifier = Modifier.height(statusBarHeight.value))
                            ShiftScreen()
                        }
                        AppMode.SETTINGS -> {
                            Spacer(modifier = Modifier.height(statusBarHeight.value))
                            SettingsScreen()
                        }
                        AppMode.MAP ->{
                            TemporaryMap()
                        } else -> {
                        AppUtils.renderStateDependentContent(screenState)}
                    }
                }
            }

            // The comparison with true treats a null showOverlay as false. The overlay sits
            // outside the scrolling box, so it does not scroll, and the weighted box shrinks to
            // make room for it.
            if (timerFlow.value.showOverlay == true) {
                TaximeterOverlay.Content()
            }
        }
        RightMenu()
    }

}
