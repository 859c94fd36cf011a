/*
 * Holds a position with accuracy, speed and bearing, all defaulting to zero.
 */
package app.model

data class Location2(val position: Position = Position(), val accuracy: Float = 0f, val speed: Int = 0, val bearing: Int = 0) {
	override fun toString(): String {
		return "Location(position=$position, accuracy=$accuracy, speed=$speed, bearing=$bearing)"
	}
}
