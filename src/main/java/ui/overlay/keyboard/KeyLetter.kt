/*
 * Draws one on-screen keyboard key as a rounded, bordered, clickable box and passes the key to the
 * caller's action when it is tapped. The key's width in units sets the box width. The theme's
 * letter spacing fills the gaps between merged units and also insets the label.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import ui.overlay.keyboard.Key
import app.tablet.util.BaseUtils
import app.theme2.AppTheme

@Composable
@JvmName("KeyLetter") // unmangled: its restart lambda (LabeledTextContent) calls it from Java
fun KeyLetter(
    key: Key,
    width: Dp,
    style: TextStyle,
    action: (Key) -> Unit
) {
    // A key spans several units; the spacing between those units is added back below.
    val keyWidth = min(width, (AppTheme.keyboardKey.size/19).dp) * key.width.toInt()

    val keywordStyle    = AppTheme.misc
    val keyLetterWidth  = keywordStyle.keywordLetterSpacing
    val keyLetterCorner = keywordStyle.keywordLetterRoundedCorners

    // Adds back the gaps a wide key covers. A width-3 key with spacing 4 gets three unit widths
    // plus floatToDp(8) for two gaps, while a width-1 key adds floatToDp(0).
    val buttonWidth = keyWidth + BaseUtils.floatToDp(keyLetterWidth *  (key.width - 1))
    val buttonSize = DpSize(
        width = buttonWidth,
        height = min(width, (AppTheme.keyboardRow.size/12).dp)
    )

    // Clip comes before background so the fill takes the rounded shape, and padding comes last so
    // it insets only the label.
    val sizedModifier = Modifier
        .size(buttonSize)
        .clip(keyLetterCorner)
        .background(AppTheme.colors.keyBackground)
        .border(keywordStyle.keywordLetterBorders, keyLetterCorner)
        .padding(BaseUtils.floatToDp(keyLetterWidth))

    // Keeps one click lambda until key or action changes, so recomposition does not hand clickable
    // a new handler.
    val clickAction = remember(key, action) { { action(key) } }

    Box(
        modifier = sizedModifier.clickable(onClick = clickAction),
        contentAlignment = Alignment.TopStart
    ) {
        // Tries sizes from style.fontSize down to 5 sp in 1 sp steps and keeps the largest that
        // fits the padded box.
        BasicText(
            text = key.label,
            modifier = Modifier.align(Alignment.Center),
            style = style,
            autoSize = TextAutoSize.StepBased(5.sp, style.fontSize, 1.sp),
        )
    }
}
