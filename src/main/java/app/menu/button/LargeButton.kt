/*
 * Draws a text button inside a box one eighth of the screen height tall. The inner padded area
 * takes clicks without a ripple. The title is drawn inside MeasuredComposable, which also receives
 * uiCallback.
 */
package app.menu.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.theme2.AppTheme
import app.ui.layout.MeasuredComposable

@Composable
fun Large(
	title: String,
	uiCallback: (Any) -> Unit,
	onClick: () -> Unit
) {
	// Remembered so the same source survives recomposition; with indication null, no press ripple
	// is drawn.
	val interactionSource = remember { MutableInteractionSource() }

	// A screen height of 800 gives Dp(100f); the clickable inner box is centered vertically in
	// that height.
	Box(
		modifier = Modifier
			.wrapContentWidth()
			.height(height = Dp(AppTheme.screen.height / 8f)),
		contentAlignment = Alignment.Center
	) {
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.padding(AppTheme.spacing.buttonPadding)
				.clickable(
					interactionSource = interactionSource,
					indication = null,
					onClick = { onClick() },
				),
			contentAlignment = Alignment.Center
		) {
			// The title is wrapped here rather than the whole button, so it is the label that is
			// measured.
			MeasuredComposable(uiCallback) {
				LabelContent(title = title)
			}
		}
	}
}

/** The title of a Large button, in the button text style. */
@Composable
fun LabelContent(title: String) {
	Text(text = title, style = AppTheme.typography.buttonStyle)
}
