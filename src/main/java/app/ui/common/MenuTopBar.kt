/*
 * Draws the menu title on a full-width black strip. The text's look comes from the theme's
 * menuHeader style.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/** The main menu's title bar, above its first section header. */
@Composable
fun MenuTopBar() {
    // The background comes before the padding, so the black also fills the 8 dp padding around the
    // title.
    Box(modifier = Modifier.fillMaxWidth().background(Color.Black).padding(8.dp)) {
        Text(text = "Menu", style = AppTheme.styles.menuHeader)
    }
}
