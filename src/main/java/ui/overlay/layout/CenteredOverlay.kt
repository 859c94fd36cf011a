/*
 * Fills the screen with a transparent box at zIndex 6 and centers one panel in it. The panel has
 * the theme's border, rounded clip, surface background and outer shadow. Its width is capped at a
 * fraction of the screen width and its height at a fraction of AppTheme.dimensions.large. Within
 * those caps the panel takes its content's widest intrinsic width.
 */
package ui.overlay.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme2.AppTheme
import app.ui.misc.outerShadow

/**
 * Show full screen box ensuring the content is within the center.
 */
@Composable
fun CenteredOverlay(
    widthFraction: Float = 0.8f,
    heightFraction: Float = 0.75f,
    zIndex: Float = 6f,
    content: @Composable () -> Unit
) {
    // The outer box has no background or click handler; it only sizes, orders and centers the
    // panel.
    Box(
        modifier = Modifier
            .then(Modifier.fillMaxSize().zIndex(zIndex)),
        contentAlignment = Alignment.Center
    ) {
        // Non-scrollable.
        val shadowStyle = AppTheme.misc.overlayBoxBorderStroke
        val shadowShape = AppTheme.misc.overlayBoxRoundedCorners
        // Example: a 400 dp screen with the default 0.8 gives a 320 dp maximum width.
        val maxWidth = (AppTheme.screenWidth.value * widthFraction).dp
        // With the default 0.75, a large dimension of 800 caps the height at 600 dp.
        val maxHeight = (AppTheme.dimensions.large * heightFraction).dp
        // Applied after widthIn, this picks the content's maximum intrinsic width but stays within
        // maxWidth.
        val wrapContentModifier = Modifier.width(IntrinsicSize.Max)
        // The remembered source gives the no-op clickable the same interaction source across
        // recompositions.
        val clickable = remember { MutableInteractionSource() }
        // Clip follows the border, so the surface background is cut to the shape the border
        // outlines. The empty clickable handles taps on the panel, so they do nothing there.
        Box(
            modifier = Modifier
                .outerShadow()
                .border(shadowStyle, shadowShape)
                .clip(shadowShape)
                .background(AppTheme.colors.surface)
                .widthIn(max = maxWidth)
                .heightIn(max = maxHeight)
                .then(wrapContentModifier)
                .clickable(interactionSource = clickable, indication = null, onClick = {}),
            contentAlignment = Alignment.TopStart,
            content = { content() }
        )
    }
}
