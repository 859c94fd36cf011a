package ui.overlay.keyboard

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import ui.overlay.keyboard.Key

internal inline fun DigitInputHandler(
    value: MutableLongState,
    needsComma: MutableState<Boolean>,
    highValue: Long
) = { command: Key ->
    val digit = command.value

    // Delete: drop the last digit, never going below zero
    if (command.isBackspace) {
        val temp = value.longValue
        // Long division truncates toward zero, so one digit is dropped: 123 / 10 = 12 and 7 / 10 =
        // 0.
        val next = temp / 10

        if (next < 0) {
            value.longValue = 0L
        } else {
            value.longValue = next
        }
    }

    // The first digit replaces the shown value, later digits are appended up to highValue
    if (command.isDigit) {
        if (needsComma.value) {
            // The digit is appended and the result capped at highValue: 12 then 3 gives 123.
            // lowValue is not checked here.
            val combined = value.longValue * 10 + digit
            value.longValue = if (combined > highValue) highValue else combined
        } else {
            // The first digit replaces the shown value and sets the flag, so later digits append.
            value.longValue = digit.toLong()
            needsComma.value = true
        }
    }
}
