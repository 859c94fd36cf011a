/*
 * Lays out a keypad from a list of key rows: one Row per entry, stacked in a Column, with the
 * theme's key spacing between rows and between keys. Every key is drawn by KeyLetter with the same
 * width and font and sends taps to the single action callback. An empty list draws nothing.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.tablet.util.floatToDp
import ui.overlay.keyboard.KeyboardRow as KeyRow

@Composable
fun NumericKeyboard(l: List<KeyRow>, action: (Key) -> Unit) {
    // Read once, so every key gets the same width, scale times the theme key width. For example, 2
    // × 30 gives 60.dp.
    val scale = AppTheme.metrics.scale
    //  One row of keys per entry, stacked vertically
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.keySpacing.floatToDp()),
        horizontalAlignment = Alignment.Start
    ) {
        l.forEach {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.keySpacing.floatToDp()),
                verticalAlignment = Alignment.Top
            ) {
                it.keys.forEach { key ->
                    KeyLetter(
                        key,
                        (scale * AppTheme.dimensions.keyWidth).dp,
                        AppTheme.typography.fontInput,
                        action
                    )
                }
            }
        }
    }
}
