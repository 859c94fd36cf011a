/*
 * Lays out an input field above a four-row numeric keypad, both writing the same input state.
 * Typed values go straight into it, while key presses go through DigitInputHandler, which replaces
 * or appends digits and caps the result at highLimit.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.theme2.AppTheme
import ui.overlay.keyboard.KeyboardRow as PaymentType

@Composable
internal fun IntegerValueContent2(
    defaultValue: Long,
    lowLimit: Long,
    highLimit: Long,
    step: Long,
    placeholder: String?,
    input: MutableLongState,
    useCommaFormat: MutableState<Boolean>,
) {
    Column(
        verticalArrangement = AppTheme.spacing.vertical,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        // Clearing the field, which gives null, resets input to defaultValue rather than zero.
        IntegerInputField(
            value = input.longValue,
            defaultValue = defaultValue,
            minValue = lowLimit,
            maxValue = highLimit,
            step = step,
            placeholder = placeholder,
            onChange = remember {
                { newValue: Long? -> input.longValue = newValue ?: defaultValue }
            }
        )

        NumericKeyboard(
            listOf(
                PaymentType.NUMBER_NORMAL_FIRST,
                PaymentType.NUMBER_NORMAL_SECOND,
                PaymentType.NUMBER_NORMAL_THIRD,
                PaymentType.NUMBER_NORMAL_FOURTH
            ),
            remember(highLimit) {
                // Rebuilt when highLimit changes so the cap stays current. For example, with
                // highLimit 500 and input 45 after a first key, pressing 7 gives 457, and pressing
                // 3 then gives 500 because 4573 is over the cap.
                DigitInputHandler(input, useCommaFormat, highLimit)
            }
        )
    }
}
