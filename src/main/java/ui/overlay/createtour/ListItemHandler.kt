/*
 * Kinds 1 and 2 remove the given Car from the list held in state, and every other kind stores the
 * argument as an IntSize.
 */
package ui.overlay.createtour

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.model.Car

class ListItemHandler(private val state: MutableState<Any?>, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> state.value = it as IntSize
            1 -> {
                // Works on a copy and assigns it back, so the change goes through the state
                // setter; only the first equal Car is removed.
                val cars = (state.value as List<Car>).toMutableList()
                cars -= it as Car
                state.value = cars
            }
            2 -> {
                val cars = (state.value as List<Car>).toMutableList()
                cars -= it as Car
                state.value = cars
            }
            else -> state.value = it as IntSize
        }
    }
}
