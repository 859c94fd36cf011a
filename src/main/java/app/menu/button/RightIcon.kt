/*
 * Draws a full-width button at least an eighth of AppTheme.screen.height tall in dp, with a white
 * icon that fills it and calls onClick when tapped.
 */
package app.menu.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/** Full-width button showing an icon that triggers [onClick]. */
@Composable
fun RightIcon(
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    // height(IntrinsicSize.Max) sizes the box from its content's largest intrinsic height, and
    // heightIn keeps the screen-based minimum; the 8.dp padding sits inside that size, so the icon
    // is inset from the box edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = (AppTheme.screen.height / 8f).dp)
            .height(IntrinsicSize.Max)
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {

        // Icon fills the button - triggers onClick
        val interactionSource = remember { MutableInteractionSource() }
        // The click handler sits on the icon, not on the Box, so the padded margin does not
        // respond to taps, and indication = null removes the ripple.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource, indication = null, onClick = { onClick() }
                ),
            tint = Color.White
        )
    }
}
