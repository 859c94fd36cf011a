/*
 * Hosts content in a SubcomposeLayout whose measuring is delegated to MeasuredLayoutPolicy, which
 * reports a width-based Dp to uiCallback.
 */
package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

@Composable
fun MeasuredComposable(uiCallback: (Any) -> Unit, content: @Composable () -> Unit) {
    // Remembered per content and uiCallback; each measure pass builds a fresh
    // MeasuredLayoutPolicy.
    val measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(content, uiCallback) {
        { constraints -> MeasuredLayoutPolicy(uiCallback, content).measure(this, constraints) }
    }
    SubcomposeLayout(measurePolicy = measurePolicy)
}
