/*
 * Holds one shift event with its trip state, time, position and motion readings, plus id, shift
 * and serial number.
 */
package app.shift

import app.model.Position
import app.model.TripState
import kotlinx.serialization.serializer

data class ShiftEvents(
  val id: Int = 0,
  val shift: Int = 0,
  val serialNumber: String = "",
  val type: TripState = TripState.START,
  val time: Long = 0,
  val position: Position = Position(),
  val accuracy: Float = 0.0f,
  val speed: Int = 0,
  val bearing: Int = 0
) {
  companion object {
    // Only the serializer for [type] is created lazily
    val childSerializers: Array<Lazy<*>?> =
      arrayOf<Lazy<*>?>(
        null,
        null,
        null,
    lazy(
      LazyThreadSafetyMode.PUBLICATION,
      { serializer<TripState>() }
    )
        ,null,
        null,
        null,
        null,
        null
      )
  }
}
