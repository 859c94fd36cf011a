package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.permissions.AppState

class MeasuredLayoutPolicy(private val uiCallback: (Any) -> Unit, private val content: @Composable () -> Unit) {
    fun measure(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Check if the ViewModel is initialized
        if (AppState.uiViewModel == null) {
            throw IllegalStateException("ViewModel not initialized!")
        }

        // Every child is measured with the same incoming constraints. If content emits no layout
        // children, the size below falls back to the minimum constraints.
        val placeables = measureScope
        .subcompose("content", content)
        .map { it.measure(constraints) }

        // Determine the size of the box based on the largest child
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight

        // Report the widest child's width plus 10 dp through the callback
        val v = Dp(10f) + with(measureScope) { width.toDp() }
        // This runs on every measure pass. For example, a widest child of 200 px at density 2
        // reports 100 dp + 10 = 110 dp.
        uiCallback.invoke(v)
        return measureScope.layout(width, height) {
            // All children overlap at the top-left corner.
            placeables.forEach { it.place(0, 0) }
        }
    }
}
