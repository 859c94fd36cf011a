/*
 * Hosts content in a SubcomposeLayout measured by a CountSerializer with value 3, passing the
 * optional measure callback and content through.
 */
package app.ui.misc

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.IntSize
import app.layout.CountSerializer

@Composable fun MeasureComposable(
    measure: ((IntSize) -> Unit)?,
    content: @Composable () -> Unit
) {
    SubcomposeLayout(measurePolicy = CountSerializer(value = 3, parameter = measure, key = content))
}
