/*
 * Applies each keypad press to a discount amount held in caller-owned Compose state: digits shift
 * it left, backspace shifts it right or removes a half, the decimal key adds 0.5, and a percent
 * key sets it to that share of total. Shared flags for a pending half, percent mode and begun
 * typing decide how the next key acts.
 */
package ui.overlay.keyboard

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ui.overlay.keyboard.Key
import kotlin.math.floor

class DiscountKeyHandler(
    val maxDiscount: Double,
    val total: Double,
    val amountValue: MutableDoubleState,
    val percentValue: MutableIntState,
    val decimalEntered: MutableState<Boolean>,
    val percentMode: MutableState<Boolean>,
    val inputText: MutableState<Boolean>
) : (Key) -> Unit {

    /**
     * These are separate ifs, not else-if, so a key with several flags set runs each matching
     * branch in this order.
     */
    override fun invoke(key: Key) {
        val digit = key.value
        // The decimal key adds a half, but only to a whole amount
        if (key.isDecimal) {
            if (amountValue.doubleValue.mod(1.0) == 0.0 && amountValue.doubleValue + 0.5 <= maxDiscount) {
                amountValue.doubleValue = amountValue.doubleValue + 0.5
                decimalEntered.value = true
                percentMode.value = false
            }
        }
        if (key.isBackspace) {
            if (decimalEntered.value) {
                amountValue.doubleValue = amountValue.doubleValue - 0.5
                decimalEntered.value = false
            } else {
                // Truncation drops the last whole digit, so 125.0 gives 12.0, and a percent amount
                // of 18.51 gives 1.0.
                val shifted = (amountValue.doubleValue / 10).toInt().toDouble()
                if (shifted < 0.0) {
                    amountValue.doubleValue = 0.0
                } else {
                    amountValue.doubleValue = shifted
                }
            }
            percentMode.value = false
        }
        // While a half is pending, digits are ignored until backspace removes it.
        if (key.isDigit && !decimalEntered.value) {
            if (inputText.value) {
                // After capping, the next digit starts over: with a maximum of 500, 45 then 7
                // gives 457, then 3 caps at 500, then 2 gives 2.
                if (amountValue.doubleValue == maxDiscount) {
                    amountValue.doubleValue = digit.toDouble()
                } else {
                    // Append the digit, capped at the maximum discount
                    val appended = amountValue.doubleValue * 10 + digit
                    if (appended > maxDiscount) {
                        amountValue.doubleValue = maxDiscount
                    } else {
                        amountValue.doubleValue = appended
                    }
                }
            } else {
                amountValue.doubleValue = digit.toDouble()
                inputText.value = true
            }
            percentMode.value = false
        }
        if (key.isPercent) {
            // The result is floored to whole hundredths, e.g. total 123.45 at 15 gives
            // floor(1851.75) / 100 = 18.51.
            amountValue.doubleValue = floor(total * digit) / 100
            // Clearing inputText makes the next digit start a fresh amount, and the half typed
            // before is gone with the amount it was added to.
            inputText.value = false
            decimalEntered.value = false
            percentMode.value = true
            percentValue.intValue = digit
        }
    }
}
