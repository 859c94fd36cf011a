package ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.button.NormalFillWidthButton
import ui.overlay.layout.FloatingScreen

/**
 * The popup of a message from the dispatch server (R8's CardComposable.Content, RestartLambda 1): TelegramHandler
 * puts its sender, text and sensitive flag on the message view model and sets the dialog view model's
 * messageVisible; this shows them over the main screen until "OK" or a tap beside it closes it. A sensitive text
 * shows only after a tap, as on the messages screen.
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
        val revealed = remember(text.value) { mutableStateOf(false) }
        val close = remember(dialog) { { dialog.setMessageVisible(false) } }
        FloatingScreen(
            Modifier.widthIn(max = (AppTheme.screenWidth.value * 0.5f).dp),
            true,
            close,
            0f,
            { Text("Besked fra ${sender.value}", style = AppTheme.typography.title) },
            { NormalFillWidthButton("OK", onClick = close) },
        ) {
            if (sensitive.value && !revealed.value) {
                Text("Tryk for at se", Modifier.clickable { revealed.value = true }, style = AppTheme.typography.caption)
            } else {
                Text(text.value, style = AppTheme.typography.body)
            }
        }
    }
}
