/*
 * Record of a shift number, serial number and value, all defaulted.
 */
package app.shift

data class ShiftDataDenormalized(
  val shift: Int = 0,
  val serialNumber: String = "",
  val value: Int = 0
) {
  companion object;
}
