/*
 * Draws a full-size scrim: while visible, it fills its parent with the given colour and turns any
 * tap on it into a dismiss call, with no ripple shown.
 */
package app.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** While [visible], covers its parent in [color]; a tap anywhere on it calls [onDismiss]. */
@Composable
fun DimOverlay(
    color: Color,
    onDismiss: () -> Unit,
    visible: Boolean,
) {
    // When hidden, nothing is composed, so taps reach the content underneath instead of being
    // swallowed.
    if (!visible) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            )
    )
}
