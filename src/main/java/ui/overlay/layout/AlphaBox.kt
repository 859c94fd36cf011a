/*
 * Two composables draw a full-screen, half-transparent black layer that centers its content and
 * handles clicks on itself. The short overload reads AppState.rideViewModel and hands that view
 * model's dismissDialog to the full overload as the click action. Both throw IllegalStateException
 * when AppState.rideViewModel is null, so it must be set before either is composed.
 */
package ui.overlay.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import app.permissions.AppState

/**
 * Dims the screen behind [content], using the view model's call rejection as click action.
 **/
@Composable
fun AlphaBox(visible: Boolean, zIndex: Float = 2f, content: @Composable BoxScope.() -> Unit = {}) {
    val shiftViewModel = AppState.rideViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    // Keying remember on shiftViewModel creates the bound dismissDialog reference only when the
    // view model instance changes.
    AlphaBox(visible, remember(shiftViewModel) { shiftViewModel::dismissDialog }, zIndex) { content() }
}

/**
 * Full screen box with a half-transparent black background.
 * Clicks on it call [rejectCall] while [visible] is true and do nothing otherwise.
 */
@Composable
fun AlphaBox(
    visible: Boolean,
    rejectCall: () -> Unit,
    zIndex: Float = 2f,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // The value is discarded; this line only makes the overload throw when the view model is
    // missing, even when the caller supplies its own rejectCall.
    AppState.rideViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    // Both branches stay clickable, so the layer handles taps even while visible is false;
    // indication = null shows no ripple.
    val modifier = if (visible) Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { rejectCall() }
    ) else Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = {}
    )
    // The zIndex defaults to 2 and orders this layer only among siblings in the same parent.
    Box(
        modifier = Modifier
            .then(modifier)
            .background(color = Color.Black.copy(alpha = 0.5F))
            .fillMaxSize()
            .zIndex(zIndex),
        contentAlignment = Alignment.Center,
        content = content,
    )
}
