/*
 * Builds a theme-styled Material3 button that fills the parent's width, with an enabled state the
 * caller sets and that defaults to true.
 */
package app.ui.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppTheme.buttonColors
import app.theme2.AppTheme.misc

@Composable
fun NormalFillWidthButton(
  label: String,
  enabled: Boolean = true,
  onClick: () -> Unit
) {
  Button(
    modifier = Modifier.fillMaxWidth(),
    shape = misc.buttonRoundedCorners,
    enabled = enabled,
    colors = buttonColors.standardButtonColors,
    border = misc.buttonBorders,
    onClick = { onClick() }
  ) {
    // Code 2 keeps the label on one line, ellipsized when it runs out of width.
    ButtonLabel(2, label)
  }
}
