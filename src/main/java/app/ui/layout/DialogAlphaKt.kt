/*
 * Draws a full-screen backdrop, black at half opacity, that centers its content and takes every
 * click on it; a click calls rejectCall only when dismissOnClick is true.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex

@Composable
fun DialogAlpha(zIndex: Float, dismissOnClick: Boolean, rejectCall: () -> Unit, modifier: Modifier, content:
@Composable () -> Unit)
{
	// Remembered so the same source survives recomposition; with indication null, no ripple is
	// drawn on the backdrop.
	val roleKo = remember {MutableInteractionSource()}

	val ko = when (dismissOnClick)
	{
		// Taps on content that doesn't consume them also land here, which is why DialogBox
		// consumes its own clicks.
		true -> Modifier.clickable(interactionSource=roleKo, indication =null, onClick = {rejectCall()})
		// Still consumes clicks so they don't reach what lies behind the backdrop
		else -> Modifier.clickable(interactionSource=roleKo, indication =null, onClick = {})
	}

	Box(
		modifier = Modifier
			.fillMaxSize()
			.then(ko)
			.background(Color.Black.copy(alpha = 0.5f))
			.then(modifier)
			.zIndex(zIndex),
		contentAlignment = Alignment.Center,
	) {
		content()
	}
}
