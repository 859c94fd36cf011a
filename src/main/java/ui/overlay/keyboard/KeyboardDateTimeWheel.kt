/*
 * Draws a fixed-height, rounded, bordered tile that shows a number between an up arrow and a down
 * arrow. The tile holds no value of its own: the caller supplies value and must change it inside
 * onIncrease or onDecrease, because the tile only passes taps through. Any bounds or wrap-around
 * are up to the caller.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import eu.calvelio.taxi_tablet.R
import format.padToWidth

@Composable
fun KeyboardDateTimeWheel(
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    value: Int,
) {
    // Holds the column's latest measured size, which stays IntSize.Zero until the first layout
    // pass.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Width is AppTheme.metrics.scale times the theme's wheel width, so scale 1.5 and width 40
    // give 60.dp. Height is forced to 105.dp whatever the parent allows.
    Box(
        modifier = Modifier
            .width((AppTheme.metrics.scale * AppTheme.dimensions.wheelWidth).dp)
            .requiredHeight(105.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.wheelBackground)
            .border(2.dp, Color.Black, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The up arrow steps the value up, the down arrow down; the value stands between them.
        Column(Modifier.fillMaxSize().onSizeChanged { size = it }, Arrangement.SpaceEvenly, Alignment.CenterHorizontally) {
            Icon(painterResource(R.drawable.key_datetime_up), "up", Modifier.clickable(onClick = onIncrease), AppTheme.colors.accent)
            // Shows value after padToWidth with width 2; nothing here limits value to a range.
            Text(padToWidth(2, value.toString()), style = AppTheme.fonts.header)
            Icon(painterResource(R.drawable.key_datetime_down), "down", Modifier.clickable(onClick = onDecrease), AppTheme.colors.accent)
        }
    }
}
