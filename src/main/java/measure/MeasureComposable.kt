package measure

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/**
 * Measures [content] at its own size and reports that size to [onMeasured]; it shows nothing and takes no room, as
 * its caller (OldCard) composes the content again to show it.
 */
@Composable
fun measureComposable(onMeasured: (IntSize) -> Unit, content: @Composable () -> Unit) {
    SubcomposeLayout { _ ->
        val placeables = subcompose(Unit, content).map { it.measure(Constraints()) }
        onMeasured(IntSize(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0))
        layout(0, 0) {}
    }
}
