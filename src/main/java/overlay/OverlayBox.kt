/*
 * Draws a rounded, bordered overlay panel on the theme's overlay background that swallows clicks
 * and is raised above its siblings, handing its constraints scope to the caller's content through
 * BeginTripContinuation with kind 0.
 */
package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.misc.borderWithRadius
import app.ui.misc.clipRounded
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
/**
 * Core overlay box wrapper.
 *
 * Creates an absolutely clickable container with constraints logic.
 */
fun OverlayBox(
    modifier: Modifier,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    // The caller's modifier is clipped to radius 12 and then passed to borderWithRadius with
    // radius 12, a 2 dp width and black; zIndex 8 draws it above siblings with a lower z-index in
    // the same parent.
    BoxWithConstraints(
        modifier = borderWithRadius(12f, Modifier.then(modifier).clipRounded(12f), 2.dp, Color.Black)
            .background(AppTheme.colors.overlayBackground)
            // a click handler without indication keeps clicks from reaching what lies below
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
            .zIndex(8f),
        content = { BeginTripContinuation(content, 0)(this) }
    )
}
