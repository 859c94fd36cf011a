/*
 * Draws a phone-number entry made of an input field above a numeric keyboard. The field shows the
 * prefix on the left and the number on the right. All state is owned by the caller and passed in
 * as MutableState. Tapping the prefix toggles custom-prefix mode when prefixEditable is set, and
 * otherwise toggles the prefix picker, whose size and position in root are published for the
 * caller to place it. Each key press goes either to the custom prefix text or to the number, then
 * closes the picker and updates phoneValid.
 */
package app.ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.model.PhonePrefix
import ui.overlay.keyboard.KeyboardRow as KeyboardKey
import app.theme2.AppTheme as Theme
import app.ui.misc.drawWithContent as inputFieldEffect
import app.ui.misc.roundedShadow
import ui.overlay.keyboard.NumericKeyboard

@Composable()
fun PhoneValue(
    prefixes: List<PhonePrefix>,
    prefixEditable: Boolean,
    customPrefix: MutableState<Boolean>,
    customPrefixText: MutableState<String>,
    prefixPickerVisible: MutableState<Boolean>,
    prefixFieldSize: MutableState<IntSize>,
    prefixFieldOffset: MutableState<Offset>,
    selectedPrefix: MutableState<PhonePrefix>,
    phoneNumber: MutableState<String>,
    phoneValid: MutableState<Boolean>,
) {
    val misc = Theme.misc
    val keyboardSpacing = misc.keyboardSpacing
    val keySizeFactor = misc.keySizeFactor
    // The minimum width is 45 percent of Theme.screen.width, taken as dp. For example, a width of
    // 1000 gives 450 dp.
    Column(
        modifier = Modifier
            .widthIn(min = (Theme.screen.width * 0.45f).dp)
            .width(IntrinsicSize.Max),
        verticalArrangement = keyboardSpacing,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same value is passed to roundedShadow and used as 4.dp for the border shape.
        val cornerRadius = 4f
        // Input field, seven keys wide and one key high
        Box(
            modifier = Modifier
                .width((Theme.screen.width * keySizeFactor).dp * 7)
                .height((Theme.screen.width * keySizeFactor).dp)
                .roundedShadow(cornerRadius)
                .background(Theme.colors.inputBackground)
                .border(2.dp, Color.Black, RoundedCornerShape(cornerRadius.dp))
                .inputFieldEffect()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The prefix box is 76 dp wide and sits at the start of the field. The number box
                // takes six key widths after it.
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(76.dp)
                        .clickable {
                            // In editable mode, each tap flips custom mode and clears the typed
                            // prefix, both on entering and on leaving. The picker is left as it
                            // is.
                            if (prefixEditable) {
                                customPrefix.value = !customPrefix.value
                                customPrefixText.value = ""
                            } else {
                                prefixPickerVisible.value = !prefixPickerVisible.value
                            }
                        }
                        .onGloballyPositioned { coordinates ->
                            prefixFieldSize.value = coordinates.size
                            // The size and root position are in pixels, so the caller can place
                            // the prefix picker under this box.
                            prefixFieldOffset.value = coordinates.positionInRoot()
                        }
                ) {
                    // In custom mode the field shows "+" followed by the typed digits, even when
                    // nothing is typed yet. Otherwise it shows the selected prefix's code.
                    Text(
                        text = if (customPrefix.value) "+" + customPrefixText.value else selectedPrefix.value.code,
                        modifier = Modifier.padding(start = 8.dp),
                        style = Theme.typography.keyboardValue,
                    )
                }
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width((Theme.screen.width * keySizeFactor).dp * 6)
                ) {
                    Text(
                        text = phoneNumber.value,
                        style = Theme.typography.keyboardValue,
                    )
                }
            }
        }
        NumericKeyboard(
            listOf(
                KeyboardKey.NUMBER_NORMAL_FIRST,
                KeyboardKey.NUMBER_NORMAL_SECOND,
                KeyboardKey.NUMBER_NORMAL_THIRD,
                KeyboardKey.NUMBER_NORMAL_FOURTH,
            )
        ) { key ->
            if (customPrefix.value) {
                // The key symbol is appended to the typed prefix. The number stays unchanged while
                // custom mode is on.
                customPrefixText.value += key.symbol
                // A prefix is selected only on an exact code match. For example, typing "4" then
                // "5" selects an entry whose code is "+45". Without a match, the previous
                // selection stays.
                prefixes.firstOrNull { it.code == "+" + customPrefixText.value }?.let {
                    selectedPrefix.value = it
                }
            } else {
                phoneNumber.value += key.symbol
            }
            // Any key press closes the prefix picker.
            prefixPickerVisible.value = false
            // The only validity rule is a non-empty number. In custom mode the number does not
            // change, so the flag just restates its current state.
            phoneValid.value = phoneNumber.value.isNotEmpty()
        }
    }
}
