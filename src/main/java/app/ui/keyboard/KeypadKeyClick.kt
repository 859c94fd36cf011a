package app.ui.keyboard

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ui.overlay.keyboard.Key

/**
 * A key of ComposeLambda2's time keypad (DateTimeKeypadContent, which nothing calls). Stand-in:
 * R8's handler, which typed [key] into the hour/minute/day/month/year digits at [cursorIndex], is
 * not in the tree, so a tap changes nothing; the date-time dialog in use is ui.overlay.keyboard's.
 */
class KeypadKeyClick(
    val key: Key,
    val dateTime: MutableState<*>,
    val cursorIndex: MutableIntState,
    val hourInput: MutableState<*>,
    val minuteInput: MutableState<*>,
    val dayInput: MutableState<*>,
    val monthInput: MutableState<*>,
    val yearInput: MutableState<*>,
) : () -> Unit {
    override fun invoke() = Unit
}
