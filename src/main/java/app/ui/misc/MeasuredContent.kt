package app.ui.misc

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/** [content], reporting its bounds in the window to [onMeasured] each time it is placed. */
@Composable
fun MeasuredContent(onMeasured: (Rect) -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.onGloballyPositioned { onMeasured(it.boundsInWindow()) }) {
        content()
    }
}
