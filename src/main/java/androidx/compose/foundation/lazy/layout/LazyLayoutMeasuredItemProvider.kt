/*
 * Gives lazy layouts a base for producing measured items per index, lane and span, along with a
 * per-provider store of the placeables each item index produced.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import s.f0_2

abstract class LazyLayoutMeasuredItemProvider<T : LazyLayoutMeasuredItem> {
    private val placeablesCache = f0_2<List<Placeable>>()

    abstract fun getAndMeasure(index: Int, lane: Int, span: Int, constraints: Constraints): T

    // Measures the item's measurables once and reuses the cached placeables afterwards
    fun LazyLayoutMeasureScope.getPlaceables(index: Int, constraints: Constraints): List<Placeable> {
        // Only the index forms the key, so constraints play no part in the lookup; on a miss every
        // measurable is measured with the same constraints, in order.
        val key = index
        return placeablesCache.b(key) ?: compose(index).let { measured ->
            List(measured.size) { measured[it].measure(constraints) }
        }.also { placeablesCache.i(key, it) }
    }
}
