/*
 * Draws a rounded, bordered, single-line text button whose press, click and long press are
 * detected by a LongPressInputHandler instead of a standard clickable. The handler writes pressed
 * or normal colors into a shared state, and the background and text colors read that state, so
 * each swap recomposes the button. LongPressButton only reorders arguments into NormalLongPress.
 */
package app.ui.button

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.AppTheme

@Composable
fun NormalLongPress(
	text: String,
	enabled: Boolean,
	fillWidth: Boolean = false,
	onClick: () -> Unit,
	onLongClick: () -> Unit

)  {
	val source = remember{ MutableInteractionSource() }

	// Keyed on text, so a new label replaces the state instead of being ignored.
	val textState = remember(text) { mutableStateOf(text) }

	val colorState = remember {   //the state passed on creation is saved
		mutableStateOf(AppTheme.colors.button)
	}
	with(AppTheme.misc) {

		val modifier4 = Modifier
			.clip(
				shape = buttonRoundedCorners
			)
			.background(
				if (enabled) {
					// When enabled, the container color comes from whichever colors the handler
					// last stored; otherwise the disabled color does.
					colorState.value.containerColor
				} else {
					colorState.value.disabledContainerColor
				}
			)
			.border(
				buttonBorders,
				buttonRoundedCorners
			)
			.padding(ButtonDefaults.ContentPadding)
			.then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
			.indication(source, LocalIndication.current)

		// A new handler is built whenever the label, the enabled flag or either callback changes,
		// so it calls the current lambdas; enabled becomes its long-press switch.
		val pointerInputHandler = remember(text, enabled, onClick, onLongClick) {
			LongPressInputHandler(text, enabled, onLongClick, colorState, onClick)
		}

		// Passing the handler as a key restarts the gesture loop each time a new handler is
		// remembered, and any running timer is dropped with it.
		val modifier = modifier4.pointerInput(
			1500,
			onLongClick,
			pointerInputHandler
		)

		Box(
			contentAlignment = Alignment.Center,
			modifier = modifier
		) {
			Text(
				text = textState.value,
				modifier = Modifier.padding(buttonDefaultTextPadding),
				color = if (enabled) {
					colorState.value.contentColor
				} else {
					colorState.value.disabledContentColor
				},
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = AppTheme.typography.buttonStyle
			)
		}
	}
}

// pay:
/** [NormalLongPress] under the names the payment box (PaymentMethods) passes. */
@Composable
fun LongPressButton(text: String, isActive: Boolean, fillWidth: Boolean, onLongPress: () -> Unit, onClick: () -> Unit) =
	NormalLongPress(text, isActive, fillWidth, onClick, onLongPress)
