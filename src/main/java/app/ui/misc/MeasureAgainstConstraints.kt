/*
 * Hosts content in a SubcomposeLayout measured by a CountSerializer built with value 1, the
 * optional measure callback and the content.
 */
package app.ui.misc

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.IntSize
import app.layout.CountSerializer

@Composable fun MeasureAgainstConstraints(
    measure: ((IntSize) -> Unit)?,
    content: @Composable () -> Unit
) {
    SubcomposeLayout(measurePolicy = CountSerializer(value = 1, parameter = measure, key = content))
}
