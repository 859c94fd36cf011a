/*
 * Wraps any composable content in a full-width card with a rounded outline, the theme surface fill
 * and inner padding, centered; the caller's modifier sits between that styling and the padding.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme2.AppTheme

@Composable
fun TourCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Clip precedes background so the fill follows the rounded shape; padding comes last so the
    // content stays inset even inside the caller's modifier.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                border = AppTheme.misc.outlineBorderStroke,
                shape = AppTheme.misc.roundedMiniShape
            )
            .clip(AppTheme.misc.roundedMiniShape)
            .background(
                color = AppTheme.colors.surface
            )
            .then(modifier)
            .padding(AppTheme.misc.nestedContentPadding),
        contentAlignment = Alignment.Center
    ) { content.invoke() }
}
