/*
 * Runs one of thirty no-argument actions, chosen by the selector given at construction, and
 * returns its result, so one class can serve as many different callbacks. Selectors 0 to 18
 * forward to library functions, and 19 to 22 return Unit, a fresh UUID string or null. Most later
 * selectors change app state: answering an assignment over the socket, opening system settings, or
 * setting availability. The two assignment answers read AppState.socketManager and
 * AppState.viewModel, which must be set before either runs.
 */
package androidx.compose.animation.core

import android.content.Intent

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material.ripple.RippleThemeKt
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.AndroidInputDispatcher
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.StateRestorationTester
import androidx.compose.ui.test.TextActionsKt
import androidx.compose.ui.text.SpanStyleKt

import locals.ContextMenuStub
import locals.LocalStore

import model.AppMode
import model.AvailabilityState
import app.model.DriverStatus
import model.OverlayState

import org.json.JSONObject

import app.network.CipherType
import app.network.EndTripAction
import app.network.ServerConnection
import app.permissions.AppState
import app.permissions.TaxiAppState

import java.util.UUID

/**
 * selector never changes for the object's life; any value above 28, or below 0, runs the ONCALL
 * branch.
 */
class s_2 (val selector: Int) : () -> Any? {
    override fun invoke():Any? = when (selector) {
        0 -> TransitionKt.d()
        1 -> ReceiveContentConfigurationKt.a()
        2 -> ContextMenuArea_androidKt.a()
        3 -> TextContextMenuProviderKt.a()
        4 -> TextContextMenuProviderKt.b()
        5 -> PlatformSelectionBehaviors_androidKt.b()
        6 -> SelectionContainerKt.b()
        7 -> SelectionRegistrarKt.a()
        8 -> TextSelectionColorsKt.a()
        9 -> RippleThemeKt.a()
        10 -> CompositionErrorContextKt.a()
        11 -> InspectionTablesKt.a()
        12 -> AndroidComposeUiTestEnvironment.AndroidComposeUiTestImpl.b()
        13 -> AndroidInputDispatcher.f()
        14 -> SemanticsMatcher.Companion.a()
        15 -> StateRestorationTester.c()
        16 -> TextActionsKt.h()
        17 -> TextActionsKt.c()
        18 -> SpanStyleKt.a()
        // A no-op that yields Unit; o_2 uses it as the click handler for the wheel's middle
        // number.
        19 -> Unit

        // A new random UUID string on each invoke, never cached.
        20 -> UUID.randomUUID().toString()

        21 -> {
            // The property is read and its value dropped, so this branch always yields null.
            LocalStore.local
            null
        }
        22 -> {
            // Same as 21, reading ContextMenuStub.local instead.
            ContextMenuStub.local
            null
        }
        23 -> {
            // Both guards run before any message is built, so a missing socket manager or view
            // model throws IllegalStateException and nothing is sent or changed.
            if (AppState.socketManager == null) {
                throw IllegalStateException("SocketManager not initialized!")
            }
            val viewModel = AppState.viewModel ?: throw IllegalStateException("ViewModel not initialized!")
            // The payload has type assignmentAnswer, answer reject and an empty position object,
            // and is encoded with CipherType.ChaCha20 before it is sent.
            val message = JSONObject()
            message.put("type", "assignmentAnswer")
            message.put("answer", "reject")
            message.put("position", JSONObject())
            AppState.socketManager!!.send(ServerConnection.encodeMessage(message, CipherType.ChaCha20), EndTripAction(), 15000L)
            // Driver status is set before onStateChanged runs, so anything it triggers reads
            // AVAILABLE.
            viewModel.driverStatus.value = DriverStatus.AVAILABLE
            viewModel.onStateChanged()
            Unit
        }
        24 -> {
            if (AppState.socketManager == null) {
                throw IllegalStateException("SocketManager not initialized!")
            }
            val viewModel = AppState.viewModel ?: throw IllegalStateException("ViewModel not initialized!")
            val message = JSONObject()
            message.put("type", "assignmentAnswer")
            // Differs from 23 only in the answer accept and in the state set after sending.
            message.put("answer", "accept")
            message.put("position", JSONObject())
            AppState.socketManager!!.send(ServerConnection.encodeMessage(message, CipherType.ChaCha20), EndTripAction(), 15000L)
            // Both appMode and driverStatus are set before onStateChanged, so it sees MAIN
            // together with ASSIGNED.
            viewModel.appMode.value = AppMode.MAIN
            viewModel.driverStatus.value = DriverStatus.ASSIGNED
            viewModel.onStateChanged()
            Unit
        }
        25 -> {
            // The object is only referenced; no overlay state is set here and the branch returns
            // Unit.
            OverlayState.AssignmentAnswer
            Unit
        }
        26 -> {
            // If the settings screen cannot be started, the exception is caught and dropped, so
            // callers get Unit either way.
            try {
                val intent = Intent("android.settings.SETTINGS")
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag lets AppState.appContext be such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppState.appContext.startActivity(intent)
            } catch (e: Exception) {
            }
            Unit
        }
        27 -> {
            // Branches 27, 28 and else each pass a single AvailabilityState to
            // TaxiAppState.updateAvailability: AVAILABLE, PAUSE and ONCALL in that order.
            TaxiAppState.updateAvailability(AvailabilityState.AVAILABLE)
            Unit
        }
        28 -> {
            TaxiAppState.updateAvailability(AvailabilityState.PAUSE)
            Unit
        }
        else -> {
            TaxiAppState.updateAvailability(AvailabilityState.ONCALL)
            Unit
        }
    }

}
