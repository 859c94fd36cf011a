package app.ui.keyboard

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ui.overlay.keyboard.Key
import ui.overlay.keyboard.KeypadDigitHandler

/**
 * A key of ComposeLambda2's time keypad (DateTimeKeypadContent, which nothing calls): the first commit's
 * KeypadDigitHandler, the HH:MM entry of the time keys, which takes the same arguments in the same order
 * (the entry's active flag, its step, the four digits and the date-time).
 */
class KeypadKeyClick(
    key: Key,
    dateTime: MutableState<*>,
    cursorIndex: MutableIntState,
    hourInput: MutableState<*>,
    minuteInput: MutableState<*>,
    dayInput: MutableState<*>,
    monthInput: MutableState<*>,
    yearInput: MutableState<*>,
) : () -> Unit {
    private val handler = KeypadDigitHandler(key, dateTime, cursorIndex, hourInput, minuteInput, dayInput, monthInput, yearInput)

    override fun invoke() {
        handler.invoke()
    }
}
