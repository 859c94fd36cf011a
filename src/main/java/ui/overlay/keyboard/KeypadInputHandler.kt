/*
 * Routes keypad presses to one of two inputs: while enabledState is true they build a prefix
 * matched against the codes of options, and once one matches exactly they edit amountText, limited
 * to that option's maxLength.
 */
package ui.overlay.keyboard

import androidx.compose.runtime.MutableState
import ui.overlay.keyboard.Key
import app.model.PhonePrefix

class KeypadInputHandler(
    val options: List<PhonePrefix>,
    val enabledState: MutableState<Boolean>,
    val typingState: MutableState<Boolean>,
    val typedText: MutableState<String>,
    val selectedOption: MutableState<PhonePrefix>,
    val decimalFlag: MutableState<Boolean>,
    val amountText: MutableState<String>
) : (Key) -> Unit {

    override fun invoke(key: Key) {
        val isBackspace = key.isBackspace
        val text = key.label
        if (enabledState.value) {
            if (isBackspace) {
                typingState.value = true
                typedText.value = typedText.value.dropLast(1)
            } else {
                typingState.value = true
                typedText.value = typedText.value + text
                // An exact match is tested before a partial one, so with codes +1 and +12, typing
                // 1 selects +1 at once, and a key that fits no code restarts the typed text with
                // just that key.
                if (options.any { it.code == "+" + typedText.value }) {
                    enabledState.value = false
                    typingState.value = false
                    selectedOption.value = options.first { it.code == "+" + typedText.value }
                } else if (options.any { it.code.startsWith("+" + typedText.value, false) }) {
                    // do nothing
                } else {
                    typingState.value = true
                    typedText.value = text
                }
            }
        } else if (isBackspace) {
            decimalFlag.value = true
            amountText.value = amountText.value.dropLast(1)
        } else if (decimalFlag.value) {
            val selectedMaxLength = selectedOption.value.maxLength
            if (selectedMaxLength > amountText.value.length) {
                amountText.value = amountText.value + text
            }
        } else {
            // Until decimalFlag is set, a key replaces amountText instead of appending, and
            // backspace sets the flag too.
            decimalFlag.value = true
            amountText.value = text
        }
    }
}
