/*
 * A rounded, bordered box with the card background that fills only its parent's width. Unlike
 * Card, it adds no padding, and caller modifiers apply after the border.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme2.AppTheme

@Composable
fun ContentBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Height follows the content, since only the width is filled.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.dimensions.normalRoundedCorners)
            .background(AppTheme.colors.cardBackground)
            .border(AppTheme.dimensions.normalBorders, AppTheme.dimensions.normalRoundedCorners)
            .then(modifier)
    ) {
        content()
    }
}
