/*
 * Acts as a callback whose action depends on mode, casting its argument to match: 0 and 1 store an
 * IntSize, 2 and 3 compare a layout's height with its parent's and store a flag, 4 stores a Long,
 * and any other mode edits a number from key presses. A mismatched argument throws
 * ClassCastException.
 */
package ui.overlay.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntSize
import app.tablet.util.BaseUtils
import ui.overlay.keyboard.Key as KeyState

internal class OverlayValueHandler(
	private val valueState: MutableState<Any?>,
	private val mode: Int
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when(mode) {
			0, 1 -> { (valueState as MutableState<IntSize>).value = p1 as IntSize }
			2 -> {
				with(p1 as LayoutCoordinates) {
					// Only ever raises the flag once the content is taller than its parent
					if (BaseUtils.intToDp(this@with.size.height) >
						(this@with.parentLayoutCoordinates?.size?.height?.let { BaseUtils.intToDp(it) } ?: 0.dp)) {
						valueState.value = true
					}
				}}
			3 -> {
				with(p1 as LayoutCoordinates) {
					// Recomputed on each call with 14dp of slack: a 100dp layout in a 90dp parent
					// gives 86 > 90, so false.
					valueState.value =
						(BaseUtils.intToDp(this@with.size.height) - 14.dp) >
								(this@with.parentLayoutCoordinates?.size?.height?.let { BaseUtils.intToDp(it) } ?: 0.dp)
				}}
			4 -> { valueState.value = p1 as Long }
			else -> {
				with(p1 as KeyState) {
					// Appends digits up to 99999999; backspace on a value below 10 clears it to
					// null.
					if (isDigit && (valueState.value as Long? ?: 0) < 99999999L) {
						val tempValue = ((valueState.value as Long?)?.times(10))?.plus(value) ?: value.toLong()
						if (tempValue <= 99999999L) valueState.value = tempValue
					} else if (isBackspace && valueState.value != null) {
						if ((valueState.value as Long) >= 10){
							valueState.value = (valueState.value as Long).floorDiv(10L)
						} else {
							valueState.value = null
						}
					}
				}
			}
		}
	}
}
