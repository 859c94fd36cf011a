/*
 * Draws one transit type as a tinted icon at the theme's icon size. A tap reports that type to the
 * caller through onSelect.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme2.AppTheme
import app.model.TransitType

// Clickable icon of one transit type in the transit type selector popup
@Composable
fun TransitTypeIcon(
    onSelect: (TransitType) -> Unit,
    transitType: TransitType
) {
    // clickable comes after size, so the tap area is exactly the icon's square.
    val decoration = Modifier
        .size(AppTheme.dimensions.iconSize)
        .clickable { onSelect(transitType) }

    Icon(
        painter = painterResource(transitType.icon),
        contentDescription = "icon",
        modifier = decoration,
        tint = AppTheme.colors.iconTint
    )
}
