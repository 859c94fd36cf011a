package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.ui.misc.clipRounded
import java.util.Locale
import ui.overlay.keyboard.KeyboardRow as KeyRow

/**
 * The amount field and the amount pad (digits, the half key and backspace) of CashValue, laid out as
 * DiscountValueContent lays out the discount pad. The keys work on [input] as the discount keys do:
 * the first digit replaces the amount shown at the start and sets [integerCommit], later digits are
 * appended (at most 99999, the highest amount CashValue's save button takes); the half key adds 0.5
 * to a whole amount and sets [useDecimal], and digits wait until backspace has taken the half back;
 * backspace drops the half first, then the last digit. [decimalCommit] is set while the amount ends
 * in a half that came from the key, and cleared with it.
 */
@Composable
internal fun CashValueLayout(
    input: MutableDoubleState,
    useDecimal: MutableState<Boolean>,
    integerCommit: MutableState<Boolean>,
    decimalCommit: MutableState<Boolean>,
) {
    val dimensions = AppTheme.dimensions
    Column(verticalArrangement = dimensions.itemArrangement, horizontalAlignment = Alignment.CenterHorizontally) {
        val fieldHeight = (AppTheme.scaling.factor * dimensions.inputHeight).dp
        Box(
            modifier = Modifier
                .width(fieldHeight * 4)
                .height(fieldHeight)
                .clipRounded(4.dp)
                .background(AppTheme.colors.inputBackground)
                .border(2.dp, Color.Black, RoundedCornerShape(4.dp))
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(dimensions.innerPadding),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(String.format(Locale.getDefault(), "%.2f", input.doubleValue), style = AppTheme.typography.keyboardInput)
                Text("DKK", modifier = Modifier.padding(start = dimensions.unitSpacing), style = AppTheme.typography.keyboardInput)
            }
        }
        NumericKeyboard(
            listOf(KeyRow.PAYMENT_NORMAL_FIRST, KeyRow.PAYMENT_NORMAL_SECOND, KeyRow.PAYMENT_NORMAL_THIRD, KeyRow.PAYMENT_NORMAL_FOURTH)
        ) { key ->
            if (key.isDecimal && input.doubleValue.mod(1.0) == 0.0) {
                input.doubleValue += 0.5
                useDecimal.value = true
                decimalCommit.value = true
            }
            if (key.isBackspace) {
                if (useDecimal.value) {
                    input.doubleValue -= 0.5
                    useDecimal.value = false
                    decimalCommit.value = false
                } else {
                    input.doubleValue = (input.doubleValue / 10).toInt().coerceAtLeast(0).toDouble()
                }
            }
            if (key.isDigit && !useDecimal.value) {
                if (integerCommit.value) {
                    input.doubleValue = (input.doubleValue * 10 + key.value).coerceAtMost(99999.0)
                } else {
                    input.doubleValue = key.value.toDouble()
                    integerCommit.value = true
                }
            }
        }
    }
}
