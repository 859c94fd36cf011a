/*
 * Draws two texts side by side at one shared font size, the largest that lets both fit. Both are
 * measured with a TextMeasurer, starting at maxFontSize and stepping down by sizeStep until
 * neither overflows its share of width and height, with minFontSize as the floor. The search is
 * remembered against the texts, width, sizes, line count and style, so it reruns only when one of
 * those changes.
 */
package app.gesture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TwoBasicTextsSameFontSize(
    firstText: String,
    secondText: String,
    minFontSize: TextUnit,
    maxFontSize: TextUnit,
    sizeStep: TextUnit,
    maxLines: Int = 1,
    textStyle: TextStyle,
    horizontalPadding: Dp = 8.dp,
    textAlign: TextAlign = TextAlign.Center,
) {
    BoxWithConstraints {
        val textMeasurer = rememberTextMeasurer()
        val localDensity = LocalDensity.current
        // Each text gets half the width left after four paddings; for example, 200dp with 8dp
        // padding gives (200 - 32) / 2 = 84dp.
        val textMaxWidth = with(localDensity) { ((maxWidth - horizontalPadding * 4) / 2).roundToPx() }
        // Each text may use the full height, so running out of height also counts as overflow.
        val textMaxHeight = with(localDensity) { maxHeight.roundToPx() }
        val fontSize = remember(
            firstText,
            secondText,
            textMaxWidth,
            minFontSize,
            maxFontSize,
            sizeStep,
            maxLines,
            textStyle
        ) {
            // If maxFontSize is already below minFontSize the loop never runs and minFontSize is
            // returned.
            var fontSize = maxFontSize
            // minFontSize and maxFontSize must both be in sp, since comparing TextUnits of
            // different types throws. Going from 16sp down to 10sp in 1sp steps tries at most 7 sizes,
            // measuring both texts at each one.
            while (fontSize >= minFontSize) {
                val newStyle = textStyle.copy(fontSize = fontSize)
                val firstTextMeasureResult = textMeasurer.measure(
                    text = firstText,
                    style = newStyle,
                    maxLines = maxLines,
                    overflow = TextOverflow.Clip,
                    constraints = Constraints(
                        maxWidth = textMaxWidth,
                        maxHeight = textMaxHeight
                    )
                )
                val secondTextMeasureResult = textMeasurer.measure(
                    text = secondText,
                    style = newStyle,
                    maxLines = maxLines,
                    overflow = TextOverflow.Clip,
                    constraints = Constraints(
                        maxWidth = textMaxWidth,
                        maxHeight = textMaxHeight
                    )
                )
                // Either text overflowing shrinks both, which keeps their sizes equal.
                if (firstTextMeasureResult.hasVisualOverflow || secondTextMeasureResult.hasVisualOverflow) {
                    fontSize = (fontSize.value - sizeStep.value).sp //We'll decrease font one step at a time
                } else {
                    //We stop search when visual overflow is no longer present
                    break
                }
            }
            when {
                // The last step can go under the floor: from 16sp to 10sp in 3sp steps the sizes
                // tried are 16, 13 and 10, and if 10 still overflows the loop ends at 7sp, which
                // is raised back to 10sp; text that still does not fit is then cut with an
                // ellipsis.
                fontSize >= minFontSize -> fontSize
                else -> minFontSize
            }
        }
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both texts are drawn at the chosen size with the caller's alignment, each padded by
            // horizontalPadding on both sides.
            BasicText(
                text = firstText,
                overflow = TextOverflow.Ellipsis,
                style = textStyle.copy(fontSize = fontSize, textAlign = textAlign),
                modifier = Modifier.padding(horizontal = horizontalPadding),
                maxLines = maxLines,
            )
            BasicText(
                text = secondText,
                overflow = TextOverflow.Ellipsis,
                style = textStyle.copy(fontSize = fontSize, textAlign = textAlign),
                modifier = Modifier.padding(horizontal = horizontalPadding),
                maxLines = maxLines,
            )
        }
    }
}
