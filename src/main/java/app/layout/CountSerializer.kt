package app.layout

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/**
 * The measure policy of the three measuring layouts in app.ui.misc: composes [key], measures it,
 * reports the size it takes to [parameter] and places it at the top start.
 * [value] says what it is measured against: 1 the incoming constraints (MeasureAgainstConstraints),
 * 2 the screen (MeasureAgainstScreen), 3 nothing, its own natural size (MeasureComposable).
 */
class CountSerializer(
    val value: Int,
    val parameter: ((IntSize) -> Unit)?,
    val key: @Composable () -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val metrics = Resources.getSystem().displayMetrics
        val measureWith = when (value) {
            1 -> constraints
            2 -> Constraints(maxWidth = metrics.widthPixels, maxHeight = metrics.heightPixels)
            else -> Constraints()
        }
        val placeables = scope.subcompose(value, key).map { it.measure(measureWith) }
        val size = IntSize(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0)
        parameter?.invoke(size)
        return scope.layout(constraints.constrainWidth(size.width), constraints.constrainHeight(size.height)) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
