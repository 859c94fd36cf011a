/*
 * Shift expense record: amount and description per shift and serial number.
 */
package app.shift

data class ShiftExpensesDenormalized(
  val shift: Int = 0,
  val serialNumber: String = "",
  val amount: Long = 0,
  val description: String = ""
) {
  companion object;
}
