/*
 * Renders a fixed-size rounded input box that displays a Long value and, when step is positive, a
 * clickable box on each side that reports changes through onChange. Each side box builds a
 * WrappedValueChanger from the current value, defaultValue, step, one bound (minValue on the left,
 * maxValue on the right) and a flag of 0 or 1.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.ui.misc.drawWithContent
import app.ui.misc.clipRounded

@Composable
fun IntegerInputField(value: Long?, defaultValue: Long, minValue: Long, maxValue: Long, step:Long, suffix: String?=null, placeholder: String?=null, onChange:(Long?)->Unit) {
    // The width is seven letter cells and the height is one, so the two side boxes take one cell
    // each and leave about five for the text.
    Box(modifier=Modifier.width(AppTheme.letterSize.keywordLetterSizing * AppTheme.scaling.factor * 7).height(AppTheme.letterSize.keywordLetterSizing * AppTheme.scaling.factor)
        .clipRounded(4f)
        .background(AppTheme.colors.inputBackground)
        .border(width = 2.dp, Color.Black, RoundedCornerShape(4.dp))
        .drawWithContent(), contentAlignment = Alignment.TopStart) {
        Row(modifier= Modifier.fillMaxSize(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // With a step of zero or below, no side boxes are drawn and the field only displays.
            if(step>0) {
                Box(modifier= Modifier.fillMaxHeight().width(AppTheme.letterSize.keywordLetterSizing * AppTheme.scaling.factor)
                    .clickable(onClick=remember(value, defaultValue, step, minValue, onChange) { WrappedValueChanger(value, defaultValue, step, minValue, onChange, 0) }::invoke), contentAlignment = Alignment.Center) {
                    Text(text="÷", style=AppTheme.typography.keywords)
                }
            }
            Box(modifier= Modifier.fillMaxHeight().weight(1f), contentAlignment = Alignment.Center) {
                // The placeholder appears only if one is given and value is null; otherwise value
                // null with defaultValue 5 and suffix "px" shows "5 px".
                if(placeholder!=null && value==null) Text(text=placeholder, style=AppTheme.typography.keywords) else Text(text="${value ?: defaultValue} ${suffix ?: ""}", style=AppTheme.typography.keywords)
            }
            if(step>0) {
                Box(modifier= Modifier.fillMaxHeight().width(AppTheme.letterSize.keywordLetterSizing * AppTheme.scaling.factor)
                    .clickable(onClick=remember(value, defaultValue, step, maxValue, onChange) { WrappedValueChanger(value, defaultValue, step, maxValue, onChange, 1) }::invoke), contentAlignment = Alignment.Center) {
                    Text(text="+", style=AppTheme.typography.keywords)
                }
            }
        }
    }
}
