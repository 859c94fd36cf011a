/*
 * Writes callback values into one shared MutableState, choosing by kind how to turn the argument
 * into the stored value. Layout coordinates become window positions, strings and sizes are stored
 * as given, and LocalDateTime values are clamped and rounded. For kinds 5 to 7, the state's Car
 * list is laid out as lazy list items. As a Function1 of Any, it fits both onGloballyPositioned
 * and LazyColumn content. Each kind casts the argument directly, so the caller must pass the type
 * that kind expects.
 */
package ui.overlay.createtour

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import ui.overlay.keyboard.ListItemContent
import app.model.Car
import java.time.LocalDateTime

class StateUpdater(private val state: MutableState<Any?>, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                // Converts the element's local origin to window coordinates and truncates each
                // component toward zero, so (12.7, 40.2) becomes IntOffset(12, 40).
                val offset = (it as LayoutCoordinates).localToWindow(Offset.Zero)
                state.value = IntOffset(offset.x.toInt(), offset.y.toInt())
            }
            3 -> state.value = it as String
            5 -> {
                // Takes a snapshot of the list so the item count and the content builder work from
                // the same contents while the items are added.
                val cars = (state.value as List<Car>).toList()
                val idx = it as LazyListScope
                val count = cars.count()
                val itemContent = ListItemContent(
                    cars,
                    state,
                    1
                )

                idx.items(
                    count,
                    key = null
                ) { idx -> itemContent(this, idx) }
            }
            6 -> {
                val cars = (state.value as List<Car>).toList()
                val idx = it as LazyListScope
                val count = cars.count()
                val itemContent = ListItemContent(
                    cars,
                    state,
                    2
                )

                idx.items(
                    count,
                    key = null
                ) { idx -> itemContent(this, idx) }
            }
            7 -> {
                val cars = (state.value as List<Car>).toList()
                val idx = it as LazyListScope
                val count = cars.count()
                val itemContent = ListItemContent(
                    cars,
                    state,
                    3
                )

                idx.items(
                    count,
                    key = null
                ) { idx -> itemContent(this, idx) }
            }
            11 -> {
                // Enforces a floor of 25 minutes from now before rounding. At 10:00, an input of
                // 10:10 becomes 10:25, while 11:07:30 is kept and rounded to 11:05:30 with its
                // seconds untouched.
                val to = LocalDateTime.now().plusMinutes(25)
                // The floor is applied before rounding, so with now at 10:03 the floor of 10:28
                // ends up as 10:25.
                if ((it as LocalDateTime) < to) state.value = to
                else state.value = it
                // round down to the previous five-minute mark
                state.value = (state.value as LocalDateTime).minusMinutes((state.value as LocalDateTime).minute.mod(5).toLong())
            }
            12 -> {
                val to = LocalDateTime.now().plusMinutes(25)
                if ((it as LocalDateTime) < to) state.value = to
                else state.value = it
                // round down to the previous five-minute mark
                state.value = (state.value as LocalDateTime).minusMinutes((state.value as LocalDateTime).minute.mod(5).toLong())
            }
            15 -> {
                val to = LocalDateTime.now().plusMinutes(25)
                if ((it as LocalDateTime) < to) state.value = to
                else state.value = it
                // round down to the previous five-minute mark
                state.value = (state.value as LocalDateTime).minusMinutes((state.value as LocalDateTime).minute.mod(5).toLong())
            }
            16 -> state.value = it as String
            17 -> {
                // positionInWindow gives the window position of the element's origin, which is
                // truncated to whole pixels the same way.
                val offset = (it as LayoutCoordinates).positionInWindow()
                state.value = IntOffset(offset.x.toInt(), offset.y.toInt())
            }
            18 -> state.value = it as String
            20 -> state.value = it as String
            24 -> {
                val offset = (it as LayoutCoordinates).localToWindow(Offset.Zero)
                state.value = IntOffset(offset.x.toInt(), offset.y.toInt())
            }
            else -> state.value = it as IntSize
        }
    }
}
