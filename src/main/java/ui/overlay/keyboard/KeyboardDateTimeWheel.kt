package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.ui.misc.createMeasure

@Composable
fun KeyboardDateTimeWheel(
    onUp: () -> Unit,
    onDown: () -> Unit,
    lineHeight: Int,
) {
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The height is forced to 105.dp whatever the parent allows, and only the width follows the
    // scale. The clip comes before the background so the fill takes the 4.dp rounded corners, and
    // the border is drawn over it with the same shape.
    Box(
        modifier = Modifier
            .width((AppTheme.metrics.scale * AppTheme.dimensions.wheelWidth).dp)
            .requiredHeight(105.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.wheelBackground)
            .border(2.dp, Color.Black, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Each measure pass writes the measured content size into size.
        createMeasure({ size = it }) {
            v20 {
                list(
                    { h80 { "hour:" } },
                    { h80 { "am/pm" } },
                    { h40 { "day:" } },
                    { h80 { "month:" } },
                )
            }
        }
    }
}
