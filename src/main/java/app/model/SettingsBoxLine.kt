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
) {
	// uiC: the settings screen's form: [checkboxEnabled2] is [locked], and [onClickAction] is the
	// screen's handler, a `(Boolean) -> Unit` (handed the toggled state) or a `() -> Unit`.
	constructor(
		title: String, textStyle: TextStyle, checkbox: Boolean = false, checked: Any? = false,
		checkboxEnabled2: Any? = false, onClickAction: Any? = null,
	) : this(title, textStyle, checkbox, checked == true, checkboxEnabled2 == true, clickActionOf(onClickAction, checked == true))

	companion object {
		@Suppress("UNCHECKED_CAST")
		private fun clickActionOf(handler: Any?, checked: Boolean): ClickAction? = when (handler) {
			null -> null
			is Function0<*> -> ClickAction { handler() }
			else -> ClickAction { (handler as (Any?) -> Any?)(!checked) }
		}
	}
}
