package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.AppTheme

/**
 * Wraps content in a layout chosen by kind: 5 a title row, 6 a bottom row, any other kind
 * unwrapped.
 */
class ComposeLambda(val kind: Int,val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // SpaceBetween pushes the first and last children to the row edges.
            5 -> Row( modifier = Modifier.padding(AppTheme.dimens.titlePadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top)
                {
                    content()
                }
            6 -> Row( modifier = Modifier.padding(AppTheme.dimens.bottomPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top)
                {
                    content()
                }
            else -> content()
        }

    }
}
