/*
 * Pairs an overlay button type with the callback run for it.
 */
package app.model

data class OverlayButton(val button: OverlayButtonType, val action: () -> Unit) {
	override fun toString(): String {
		return "OverlayButtonObject(" +
			   "button=$button, action=$action" +
			   ")"
	}
}
