/*
 * Lays out a full-width row with the given icon first and the caller's content after it, both
 * centred vertically. Spacing between them comes from the theme's horizontal arrangement.
 */
package ui.overlay.layout

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.model.Icon as AppIcon
import app.theme2.AppTheme

@Composable
fun SimpleTitleWithIcon(
    icon: AppIcon,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's resource, description, size and tint all come from the passed icon.
        Icon(
            painter = painterResource(icon.resource),
            contentDescription = icon.comment,
            modifier = Modifier.size(icon.size),
            tint = icon.color,
        )
        content()
    }
}
