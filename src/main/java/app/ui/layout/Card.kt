/*
 * Two themed card containers that fill their parent, clip to rounded corners, paint the card
 * background and border, and pad their content. OldCard also passes its content and the onMeasured
 * callback to measureComposable.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntSize
import app.theme2.AppTheme
import measure.measureComposable

@Composable
fun Card(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Clipping comes before the background, so the fill stays inside the rounded corners. The
    // caller's modifier comes last, so it acts inside the card padding.
    Box(
        modifier =
        Modifier
            .fillMaxSize()
            .clip(AppTheme.dimensions.normalRoundedCorners)
            .background(AppTheme.colors.cardBackground)
            .border(AppTheme.dimensions.normalBorders, AppTheme.dimensions.normalRoundedCorners)
            .padding(AppTheme.dimensions.normalCardPadding)
            .then(modifier)
    ) {
        content()
    }
}

/**
 * Same frame as Card. The default onMeasured is a remembered empty lambda, so callers that omit it
 * pass the same instance on each recomposition.
 */
@Composable
fun OldCard(
    modifier: Modifier = Modifier,
    onMeasured: (IntSize) -> Unit = remember { {} },
    content: @Composable () -> Unit
) {
    Box(
        modifier =
        Modifier
            .fillMaxSize()
            .clip(AppTheme.dimensions.normalRoundedCorners)
            .background(AppTheme.colors.cardBackground)
            .border(AppTheme.dimensions.normalBorders, AppTheme.dimensions.normalRoundedCorners)
            .padding(AppTheme.dimensions.normalCardPadding)
            .then(modifier)
    ) {
        // The content is handed to the measuring composable and then shown itself
        measureComposable(onMeasured) { content() }
        content()
    }
}
