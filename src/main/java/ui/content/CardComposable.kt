package ui.content

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gesture.OverlayContentLambda
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.button.NormalFillWidthButton
import ui.overlay.layout.FloatingScreen

/**
 * The popup of a message from the dispatch server (R8's CardComposable.Content, RestartLambda 1): TelegramHandler
 * puts its sender, text and sensitive flag on the message view model (FormViewModel) and sets the dialog view
 * model's messageVisible; this shows them over the main screen until "OK" or a tap beside it closes it. Its body is
 * the first commit's message overlay (OverlayContentLambda's message variant): the "Besked" header, the sender, a
 * sensitive text behind "Vis besked", the text scrolled, with the more-content arrow while more lies below.
 */
object CardComposable {
    @Composable
    fun card() {
        val dialog = AppState.overlayViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val messages = AppState.messageViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val shown = dialog.messageVisible.collectAsState()
        val sender = messages.sender.collectAsState()
        val text = messages.text.collectAsState()
        val sensitive = messages.sensitive.collectAsState()
        if (!shown.value) return
        val misc = rememberUpdatedState(AppTheme.misc)
        val scroll = rememberScrollState()
        val overflow = remember { mutableStateOf(false) }
        // The arrow is left out once the text is scrolled to its end.
        val atEnd = remember { mutableStateOf(false) }
        LaunchedEffect(scroll) { snapshotFlow { !scroll.canScrollForward }.collect { atEnd.value = it } }
        val close = remember(dialog) { { dialog.setMessageVisible(false) } }
        FloatingScreen(
            Modifier.widthIn(max = (AppTheme.screenWidth.value * 0.5f).dp),
            true,
            close,
            0f,
            null,
            { NormalFillWidthButton("OK", onClick = close) },
        ) {
            OverlayContentLambda(misc, sender, sensitive, messages, scroll, overflow, text, atEnd)(currentComposer, 0)
        }
    }
}
