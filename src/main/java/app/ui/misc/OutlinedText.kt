/*
 * Draws one line of text with an outline by stacking two copies at the top start of a Box. An
 * outline-colored stroke lies beneath and the plain filled style sits on top.
 */
package app.ui.misc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppTheme

@Composable
fun OutlinedText(
    text: String
) {
    // Stroke width grows with AppTheme.scale; at a scale of 2 this is 10.dp, so Stroke gets 10f.
    val s = 5.dp * AppTheme.scale

    Box(contentAlignment = Alignment.TopStart) {
        // Auto-sizes from 5 sp up to the theme's font size in 1 sp steps to fit one line.
        BasicText(
            text,
            style = AppTheme.typography.outlined.copy(
                AppTheme.colors.outline,
                drawStyle = Stroke(s.value)
            ),
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(
                5.sp,
                AppTheme.typography.outlined.fontSize,
                1.sp
            )
        )

        // Uses the same size range and step as the stroke, so both layers settle on one font size
        // and line up.
        BasicText(
            text,
            style = AppTheme.typography.outlined,
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(
                5.sp,
                AppTheme.typography.outlined.fontSize,
                1.sp
            )
        )
    }
}
