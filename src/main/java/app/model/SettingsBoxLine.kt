package app.model

import androidx.compose.ui.text.TextStyle

/**
 * Lines show an unchecked, unlocked checkbox unless told otherwise.
 */
data class SettingsBoxLine(
	val text: String, val style: TextStyle, val checkbox: Boolean = true,
	val checked: Boolean = false,
	val locked: Boolean = false,
	val onClickAction: ClickAction? = null,
)
