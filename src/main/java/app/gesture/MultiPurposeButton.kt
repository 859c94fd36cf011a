/*
 * Shows a floating action panel in the bottom-right corner whose buttons depend on several
 * view-model flows collected as Compose state: car-card status, meter and speed, price, trip flags
 * and the payment overlay. One local flag controls whether the panel is drawn, and three keyed
 * effects drive it through PulseEffect, hiding it and showing it again after a pause when the car
 * card, the flag itself or the loading state changes. Each button's condition is checked again on
 * every recomposition, so a button appears or disappears as soon as its flow emits.
 */
package app.gesture

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.menu.button.Large
import app.menu.button.RightIcon
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.theme2.AppTheme
import android.app.Activity as ActivityHost
import eu.calvelio.taxi_tablet.R
import app.model.OverlayState
import app.model.AppDefaults
import app.ui.layout.StateToggleAction
import app.ui.payment.payByCard
import f8.ActionLambda

@Composable
fun MultiPurposeButton() {
    val screenViewModel = AppState.uiViewModel
    val driverViewModel = AppState.getDriverViewModel()
    val stateViewModel = AppState.getStateViewModel()
    val tripStateViewModel = AppState.getTripStateViewModel()
    // Both lookups throw IllegalStateException during composition if the holder is still null, so
    // no partial panel is drawn.
    val rideViewModel = AppState.rideViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val locationViewModel = AppState.locationViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val featureFlagsViewModel = AppState.sumUpLogin

    val bluetoothViewModel = AppState.getBluetoothViewModel()
    val appViewModel = AppState.getAppViewModel()

    val sumupReaderFlag = bluetoothViewModel.sumupReaderFlag.collectAsState()

    val context = LocalContext.current
    // Becomes null when the composition's context is not an Activity.
    val activity = context as? ActivityHost
    val isAlarmPlaying = tripStateViewModel.loadingState.collectAsState()
    val isReadyForConnection = tripStateViewModel.finishedState.collectAsState()
    val isAssignmentMode = rideViewModel.assignmentMode.collectAsState()
    val isDialogVisible = rideViewModel.dialogVisible.collectAsState()
    val currentState = stateViewModel.carCard.collectAsState()
    val driverDirection = driverViewModel.sessionState.collectAsState()
    val currentAppState = TaxiAppState.currentPrice.collectAsState()
    val location = locationViewModel.speed.collectAsState()
    // Starts false, so nothing is drawn on first composition until one of the effects below sets
    // it.
    val showMultiButton = remember { mutableStateOf(false) }
    val selectedAppState = currentState.value

    // Restarts whenever the collected car card differs from the previous one, and any delay still
    // pending under the earlier key is cancelled. Unless loadingState is true at that moment, it
    // hides the panel, waits 1000 ms and shows it again.
    LaunchedEffect(selectedAppState) {
        PulseEffect(0, isAlarmPlaying, showMultiButton).invoke(this)
    }

    val multiRouteValue = showMultiButton.value

    // Keyed on the visibility flag itself, so when the flag turns false, for example from the
    // effect above, it is set back to true after 1000 ms unless loadingState is true. Setting it
    // to true when it is already true leaves the state unchanged.
    LaunchedEffect(multiRouteValue) {
        PulseEffect(1, isAlarmPlaying, showMultiButton).invoke(this)
    }

    val alarmPlayingValue = isAlarmPlaying.value

    // Hides the panel at once whenever loadingState changes, and brings it back after 500 ms if
    // loadingState is now false. While loadingState stays true, the effect keyed on the flag also
    // sees true and does nothing, so the panel stays hidden. On first composition all three
    // effects start, so with loadingState false the panel first appears after about 500 ms.
    LaunchedEffect(alarmPlayingValue) {
        PulseEffect(2, isAlarmPlaying, showMultiButton).invoke(this)
    }

    if (showMultiButton.value) {
        // Fills the screen at zIndex 6, so the panel is placed above siblings with a lower zIndex
        // and is aligned to the bottom-right corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(6f),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Only the top-left corner is rounded, which matches a panel placed against the bottom
            // and right screen edges.
            Box(
                modifier = Modifier
                .width(AppTheme.panelWidth)
                .background(
                    AppTheme.colors.background,
                    RoundedCornerShape(topStart = 12.dp)
                ),
                contentAlignment = Alignment.TopStart
            ){
                // Knap 1: Start
                if (currentState.value.status == AppDefaults.ARRIVED) {
                    Large("Start", ActionLambda(screenViewModel, 5),
                        StateToggleAction(
                            showMultiButton,
                            7
                        )
                    )
                }
                // Knap 2: Acceptér
                if (currentState.value.status == AppDefaults.ASSIGNMENT && appViewModel.isActive()) {
                    Large("Acceptér", ActionLambda(screenViewModel, 8),
                        StateToggleAction(
                            showMultiButton,
                            8
                        )
                    )
                }
                // Knap 3: Stop taxameter
                if (driverDirection.value.meterRunning && location.value < 12) {
                    // Shown only while the meter runs and the speed is below 12. The row and its
                    // icon pass different codes, 1 and 2, to the same updater. The row draws no
                    // ripple.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = AppTheme.colors.buttonColors.containerColor,
                                shape = RoundedCornerShape(topStart = 12.dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = RecomposeUpdater(
                                    tripStateViewModel,
                                    showMultiButton,
                                    1
                                )
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        RightIcon(
                            icon = R.drawable.taximeter_stop,
                            onClick = RecomposeUpdater(
                                tripStateViewModel,
                                showMultiButton,
                                2
                            )
                        )
                    }
                }
                // Knap 4: Afslut ride
                if (currentState.value.status == AppDefaults.PAYMENT && currentAppState.value > 100 && !isAlarmPlaying.value && !isReadyForConnection.value ) {
                    // Appears only with PAYMENT status and a price strictly above 100, so 150
                    // shows it and 100 does not. It also needs both loadingState and finishedState
                    // to be false.
                    Large("Afslut", ActionLambda(screenViewModel, 9),
                        RecomposeUpdater(
                            tripStateViewModel,
                            showMultiButton,
                            0
                        )
                    )
                }
                // Knap 5: Betal med kort eller kontant
                if (isAssignmentMode.value == OverlayState.TourPayment && isDialogVisible.value == true) {
                    // The reader flag picks exactly one of the two payment buttons: card when
                    // true, cash otherwise.
                    if (sumupReaderFlag.value) {
                        // payByCard receives the price as its State holder rather than as the
                        // current value.
                        Large(
                            "Kort",
                            ActionLambda(screenViewModel, 6),
                            { payByCard(currentAppState, activity as ActivityHost, featureFlagsViewModel!!) }
                        )
                    } else {
                        Large(
                            "Kontant",
                            ActionLambda(screenViewModel, 7),
                            CallbackAction(rideViewModel, 0)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Writes the flag directly. With the default mutableStateOf policy, writing an equal value does
 * not notify readers or restart the effects keyed on it.
 */
fun assignFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
