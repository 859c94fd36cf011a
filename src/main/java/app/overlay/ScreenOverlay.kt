package app.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.permissions.AppState

/**
 * The busy overlay of the main screen: while the screen view model is busy (ScreenViewModel.setBusy) it
 * dims the screen, shows a progress indicator and takes all taps.
 */
@Composable
fun ScreenOverlay() {
    val screenViewModel = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val busy = screenViewModel.busy.collectAsState()
    if (busy.value != true) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
