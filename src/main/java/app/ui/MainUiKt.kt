/*
 * Builds the main driver screen once AppState holds its view models. It collects the status and
 * sign-on flows, and the status picks the off-duty or the main screen. Every menu, overlay, dialog
 * and booking layer is then stacked above that in one Box, in a fixed order, with a full-screen
 * sign composed after the Box. The private broadcast entry sends typed text through the socket
 * manager and reports the outcome through a callback bound to the trip and dialog view models.
 */
@file:JvmName("MainUiKt")
package app.ui

import androidx.compose.runtime.remember
import app.callbacks.StateUpdateCallback
import app.menu.ActionInvoker
import app.network.CipherType
import app.network.ServerConnection
import devicehelpers.AppUtils
import org.json.JSONObject
import ui.overlay.keyboard.TextValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.test.f0_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.statusbar.rememberStatusBarController
import app.ui.statusbar.setStatusBarColor
import app.menu.MainMenuMeasure
import app.theme2.AppTheme
import app.gesture.CarInfoOverlayKt
import app.gesture.EndShiftOverlayKt
import app.gesture.FullScreenSign
import app.gesture.InVainOverlay
import app.gesture.MultiPurposeButton
import app.gesture.NewMenuOverlayKt
import app.gesture.SelectTariffMenuOverlay
import app.overlay.ScreenOverlay
import app.ui.dialog.DialogScreen
import app.ui.payment.SelectPayment
import app.model.DriverStatus as CalendarContent
import app.permissions.AppState
import app.featureflags.OwnersViewModel
import app.featureflags.ScreenViewModel
import app.featureflags.ShiftViewModel
import kotlinx.coroutines.flow.StateFlow
import menu.taximeter.taximeterMenuMeasure
import overlay.Assignment
import overlay.KeyBoard
import overlay.NormalOverlay
import overlay.Overlay
import overlay.SoonOverlay
import ui.overlay.createtour.BookedTour
import ui.overlay.createtour.NowTour
import ui.overlay.createtour.DirectBooking
import app.gesture.CreateBooking
import app.featureflags.AssignmentTimer as StateFlows
import reader.callbacks.ReaderCallbacks
import ui.content.ListComposable
import ui.content.CardComposable

@Composable
fun MainUI() {
    // Each of the four lookups throws IllegalStateException when AppState has not been given that
    // view model yet, so MainUI must only be composed after they are set.
    val uiViewModel: ScreenViewModel = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val rideViewModel: ShiftViewModel = AppState.rideViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val stateViewModel: StateFlows = AppState.stateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val clockViewModel: OwnersViewModel = AppState.clockViewModelState
        ?: throw IllegalStateException("ViewModel not initialized!")

    val statusVisible by clockViewModel.owners.collectAsState()

    val signedOn by stateViewModel.signedOn.collectAsState()
    // The cast is not checked for the element type. Collecting turns each new status into a
    // recomposition that can swap the two screens below.
    val calendarContent by (stateViewModel.calendarContent as StateFlow<CalendarContent>).collectAsState()
    val tariff by uiViewModel.tariff.collectAsState()
    // Runs after every successful recomposition
    val statusBarController = rememberStatusBarController()
    SideEffect {
        statusBarController.setStatusBarColor(AppTheme.colors.mainBackground)
    }

    val modifier= Modifier
            .fillMaxSize()
            .background(AppTheme.colors.mainBackground)
            .consumeWindowInsets(PaddingValues(0.dp))

     // signedOn is passed into the drawing modifier, so a change in sign-on state redraws the Box.
     // zIndex 1 lifts the Box above siblings that have the default zIndex in the same parent.
     val m2 = modifier.drawWithContent(f0_2(signedOn,1)).zIndex(1f)


    Box(
        modifier = m2,
        contentAlignment = Alignment.TopStart
    ) {

        // Only OFFDUTY shows OffdutyScreen, and every other status shows MainScreen.
        if (calendarContent == CalendarContent.OFFDUTY) {
            OffdutyScreen()
        } else {
            MainScreen()
        }

        // Box draws its children in this order, so each later layer is painted over the earlier
        // ones. Assignment ends up on top and the screen chosen above lies at the bottom.
        MainMenuMeasure()
        taximeterMenuMeasure()
        NormalOverlay()
        ReaderCallbacks.overlay()
        NewMenuOverlayKt.NewMenuOverlay(currentComposer, 0)
        SelectTariffMenuOverlay()
        EndShiftOverlayKt.EndShiftOverlay(currentComposer, 0)
        SelectPayment()
        ListComposable.list()
        CarInfoOverlayKt.CarInfoOverlay(currentComposer, 0)
        CardComposable.card()
        ScreenOverlay()
        InVainOverlay()
        Overlay(rideViewModel)
        DialogScreen.Dialog(0f, currentComposer, 0, 1)
        KeyBoard()
        MultiPurposeButton()
        CreateBooking()
        NowTour()
        BookedTour()
        DirectBooking()
        BroadcastMessage()
        SoonOverlay.renderOverlay()
        Assignment()
    }
    // This is composed outside the Box, so the Box's alignment and modifier do not apply to it.
    FullScreenSign()
}

/**
 * "Rundsend besked" (the new-tour menu; ActionInvoker 22 sets the trip view model's loading flag): the text typed in
 * the broadcast entry (TextValue) goes to the server as a "message" telegram, whose ack closes the entry and whose
 * failure says so (StateUpdateCallback 0); "Afbryd" clears the flag (ActionInvoker's default kind).
 */
@Composable
private fun BroadcastMessage() {
    // Throws IllegalStateException if the trip view model is not set, even while the entry is
    // closed.
    val viewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val open by viewModel.loadingState.collectAsState()
    // While the flag is false nothing is composed here, so the entry leaves the composition.
    if (open) {
        // remember keyed on viewModel keeps one ActionInvoker across recompositions and builds a
        // new one only when the view model instance changes.
        TextValue(1, 160, { text ->
            val message = JSONObject().put("type", "message").put("message", text)
            // The same JSON object goes to putVehicleState before encoding, so whatever that call
            // adds is sent in the telegram.
            AppUtils.putVehicleState(message)
            // The callback gets the trip view model, the dialog view model and 0.
            // requireDialogViewModel is called again for every message sent.
            AppState.getSocketManager().sendMessage(ServerConnection.encodeMessage(message, CipherType.ChaCha20),
                StateUpdateCallback(viewModel, AppState.requireDialogViewModel(), 0))
        }, remember(viewModel) { ActionInvoker(viewModel, 29) })
    }
}
