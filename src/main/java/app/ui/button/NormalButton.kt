/*
 * Draws a standard Material button with the app's shape, border and button colors.
 */
package app.ui.button

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import app.theme2.AppTheme

@Composable
fun Normal(
	text: String,
	enabled: Boolean = true,
	onClick: () -> Unit
) =
	with(AppTheme.misc) {
		// Disabled styling comes from the same button colors.
		Button(
			onClick = { onClick() },
			enabled = enabled,
			shape = buttonRoundedCorners,
			colors = AppTheme.colors.button,
			border = buttonBorders,
			content = { ButtonLabel(0, text) }
		)
	}
