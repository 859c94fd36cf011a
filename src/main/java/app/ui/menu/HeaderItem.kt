/*
 * Draws a full-width dark gray header bar that shows the given text in the theme's header style.
 * Theme-defined padding surrounds the text, and a column anchors it to the top-left corner.
 */
package app.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppTheme

@Composable
fun HeaderItem(headerText: String) {
    // The background is applied before the padding, so the gray also fills the padded area around
    // the text.
    Box (
        Modifier.fillMaxWidth().background(Color.DarkGray).padding(AppTheme.dimens.headerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = headerText, style = AppTheme.typography.header)
        }
    }
}
