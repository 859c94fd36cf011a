/*
 * Composes the availability overlay and sends the matching availability message over the socket.
 * renderOverlay pulls its view models from AppState and collects their flows as Compose state. It
 * shows a faded scrim plus availability content only when the elapsed-flow bit test passes and the
 * processing flow is true, and it shows a calendar panel separately while the local selected flag
 * is set. The expanded and selected holders are created here and handed to the child content,
 * which is how those children share them. sendSoon changes local driver and session state first,
 * then encodes and sends a JSON message.
 */
package overlay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.network.SecureChannelListener
import app.model.DriverStatus
import app.model.AvailabilityState2
import app.network.CipherType
import app.theme2.AppTheme
import action.deferred.DeferredAction
import app.ui.button.Normal
import app.ui.layout.InvokeAction
import ui.overlay.layout.AlphaBox
import devicehelpers.AppUtils
import app.network.ServerConnection
import org.json.JSONObject
import androidx.compose.runtime.State
import app.tour2.TourDenormalized

object SoonOverlay {
    @Composable
    fun renderOverlay() {
        // Each lookup throws IllegalStateException if AppState is not populated, so these view
        // models must be set before this overlay is composed.
        val state = AppState.stateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val model = AppState.sessionViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val session = AppState.routesViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        // The tour is the tour view model's (AppState.tourRepository); the zones found are the zone view model's.
        val stats = AppState.tourRepository ?: throw IllegalStateException("ViewModel not initialized!")
        val offerAvailable = session.tariffFlow.collectAsState()
        val offerState = stats.tourStatusReadOnly.collectAsState()
        val seconded = state.elapsedFlow.collectAsState()
        val modal = model.processingFlow.collectAsState()
        val waited = state.warningFlow.collectAsState()
        // Both flags live only as long as this composition. expanded starts true and selected
        // starts false, so the calendar panel stays hidden until something sets selected.
        val expanded = remember { mutableStateOf(true) }
        val selected = remember { mutableStateOf(false) }
        // Shown only while bits 0x100 and 0x80 are set and bit 0x10 is clear
        if ((seconded.value and 0x190) == 0x180) {
            // For example, 0x1A0 masks to 0x180 and passes, while 0x190 masks to 0x190 and fails.
            // This effect is keyed on Unit, so it starts once each time the block enters
            // composition and is cancelled when the bit test stops passing.
            LaunchedEffect(
                key1 = Unit,
                block = remember(seconded, model) {
                    DelayedDismissEffect(
                        model,
                        seconded,
                        null,
                        0
                    )
                }
            )
            // This second effect is keyed on the elapsed value, so it is cancelled and restarted
            // on every change of that value. It differs from the first only in its last argument.
            LaunchedEffect(
                key1 = seconded.value,
                block = remember(seconded, model) { DelayedDismissEffect(model, seconded, null, 1) }
            )
            // The scrim sits at z-index 4, under the content at 8. It appears and disappears at
            // once, while the content fades.
            if ((modal.value)) {
                AlphaBox(
                    visible = true,
                    rejectCall = remember(model) { DeferredAction(model, 1) },
                    zIndex = 4.0f,
                )
            }
            // The content object is rebuilt on each recomposition and invoked with the
            // AnimatedVisibility scope as receiver.
            AnimatedVisibility(
                visible = (modal.value),
                modifier = Modifier.zIndex(8.0f),
                enter = fadeIn(),
                exit = fadeOut(),
                content = { SoonAvailableContent(
                    state,
                    model,
                    offerAvailable,
                    offerState as State<TourDenormalized?>,
                    expanded,
                    waited,
                    selected
                )(this) }
            )
        }
        // These flows are collected outside the bit test, so the calendar panel below does not
        // depend on the elapsed value.
        val offerComplete = model.messageFlow.collectAsState()
        val tourRepository = AppState.statsViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val priceResult = tourRepository.priceStateReadOnly.collectAsState()
        // Both conditions are needed here: selected decides whether the panel exists at all, and
        // the processing flow drives its fade.
        if ((selected.value)) {
            AnimatedVisibility(
                visible = (modal.value),
                modifier = Modifier.zIndex(8.0f),
                enter = fadeIn(),
                exit = fadeOut(),
                content = { CalendarContent(
                    priceResult,
                    state,
                    model,
                    offerComplete,
                    selected,
                    expanded,
                    1
                )(this) }
            )
        }
    }

    /**
     * This is not composable, so click handlers can call it. Writing the state recomposes every
     * reader, so with renderOverlay's selected holder, true brings in the calendar branch.
     */
    fun setVisible(selected: MutableState<Boolean>, selection: Boolean) {
        selected.value = selection
    }

    @Composable
    fun renderOption(label: String, button: String, isSelected: Boolean, onClick: () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = label, style = AppTheme.typography.label)
                // The wrapper is remembered per onClick, so a new InvokeAction is built only when
                // the caller passes a different lambda instance.
                val callback = remember(onClick) { InvokeAction(5, onClick) }
                Normal(button, isSelected, callback)
            }
        }
    }

    /**
     * Both lookups throw before any state is touched, so a missing socket or session leaves local
     * state unchanged.
     */
    fun sendSoon(soon: AvailabilityState2, zone: Int, listener: SecureChannelListener) {
        val socket = AppState.socketManager
            ?: throw IllegalStateException("SocketManager not initialized!")
        val session = AppState.sessionViewModel
            ?: throw IllegalStateException("ViewModel not initialized!")
        // Payment, car and session state are set to available before sending, whatever soon holds.
        // They therefore already reflect it when the listener is called.
        session.startPayment()
        TaxiAppState.stateHolder.updateCarState(DriverStatus.AVAILABLE)
        session.setState(AvailabilityState2.AVAILABLE)
        // With zone 7, the body holds type "soon", the code of soon under "soon" and 7 under
        // "zone", before the vehicle state is added.
        val message = JSONObject()
        message.put("type", "soon")
        message.put("soon", soon.code)
        message.put("zone", zone)
        AppUtils.putVehicleState(message)
        // The message is encoded with the ChaCha20 cipher type, then handed to send together with
        // the listener and the value 5000.
        socket.send(ServerConnection.encodeMessage(message, CipherType.ChaCha20), listener, 5000)
    }
}
