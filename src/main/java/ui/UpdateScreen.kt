package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.content.Update

/** The update screen: the update's prompt and buttons on the same dark frame as the set-up screen. */
@Composable
fun UpdateScreen() {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.DarkGray).padding(50.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        Update()
    }
}
