/*
 * Draws the discount entry, a rounded field showing either the amount or the chosen percentage
 * with its unit, above a four-row numeric keyboard. Here the states are only read, and they change
 * only through the DiscountKeyHandler handed to the keyboard, which writes to the same state
 * objects, so each key press recomposes the field with the new value. The caller owns the states
 * and can read the result back from them.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.tablet.util.BaseUtils
import ui.overlay.keyboard.KeyboardRow as PaymentType
import app.ui.misc.clipRounded
import app.ui.misc.drawWithContent
import app.theme2.AppTheme

class DiscountValueContent(
    val maxDiscount: Double,
    val total: Double,
    val amountValue: MutableDoubleState,
    val percentValue: MutableIntState,
    val percentMode: MutableState<Boolean>,
    val decimalEntered: MutableState<Boolean>,
    val inputText: MutableState<Boolean>
) {
    /**
     * Called like a function, content(), from composable code, and as a composable it must run
     * inside a composition.
     */
    @Composable
    operator fun invoke() {
        val dimensions = AppTheme.dimensions
        Column(
            verticalArrangement = dimensions.itemArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val fieldHeight = (AppTheme.scaling.factor * dimensions.inputHeight).dp
            // Both sides scale with AppTheme.scaling.factor and the width is four heights, e.g. a
            // 48dp scaled height makes a 192dp wide field.
            Box(
                modifier = Modifier
                    .width(fieldHeight * 4)
                    .height((AppTheme.scaling.factor * dimensions.inputHeight).dp)
                    .clipRounded(4.dp)
                    .background(AppTheme.colors.inputBackground)
                    .border(2.dp, Color.Black, RoundedCornerShape(4.dp))
                    .drawWithContent()
            ) {
                // End arrangement plus the weighted value box means the number fills the space
                // left of the unit label and sits right-aligned against it.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensions.innerPadding),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Percent mode shows the chosen percentage, otherwise the amount
                        Text(
                            if (percentMode.value) percentValue.intValue.toString() else BaseUtils.formatPrice(amountValue.doubleValue),
                            style = AppTheme.typography.keyboardInput
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = dimensions.unitSpacing)
                            .clickable {},
                        contentAlignment = Alignment.Center
                    ) {
                        // This follows the same flag as the value text, so a bare percentage is
                        // always paired with % and a formatted price with DKK.
                        Text(
                            if (percentMode.value) "%" else "DKK",
                            style = AppTheme.typography.keyboardInput
                        )
                    }
                }
            }
            // The handler is remembered with maxDiscount and total as keys, so recompositions
            // reuse one instance and a new one is built only when either limit changes.
            NumericKeyboard(
                listOf(
                    PaymentType.PAYMENT_DISCOUNT_FIRST,
                    PaymentType.PAYMENT_DISCOUNT_SECOND,
                    PaymentType.PAYMENT_DISCOUNT_THIRD,
                    PaymentType.PAYMENT_NORMAL_FOURTH
                ),
                remember(maxDiscount, total) {
                    // The handler takes decimalEntered before percentMode, the reverse of this
                    // class's parameter order, so the two Boolean states must not be swapped when
                    // editing this call.
                    DiscountKeyHandler(maxDiscount, total, amountValue, percentValue, decimalEntered, percentMode, inputText)
                }
            )
        }
    }
}
