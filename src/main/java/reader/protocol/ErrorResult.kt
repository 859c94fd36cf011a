/*
 * Error outcome carrying a status code string and an integer error code; equality covers both
 * fields, and toString names error codes 1 to 9.
 */
package reader.protocol

class ErrorResult constructor(
  val statusCode: String,
  val errorCode: Int,
) : ResultBase() {

  /**
   * Uses the status code "GENERIC_ERROR" when only an error code is given.
   */
  constructor(
    errorCode: Int
  ) : this(
    "GENERIC_ERROR",
    errorCode
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorResult) return false

    if (statusCode != other.statusCode) return false
    if (errorCode != other.errorCode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = statusCode.hashCode()
    // An error code of 0 means that no error code is set
    result = 31 * result + (if (errorCode == 0) 0 else errorCode.hashCode())
    return result
  }

  /**
   * ErrorResult(3) prints as Error(statusCode=GENERIC_ERROR, errorCode=PRINTER_NOT_AVAILABLE);
   * codes outside 1 to 9, including 0, print null.
   */
  override fun toString() =
    "Error(statusCode=$statusCode, errorCode=${
      when (errorCode) {
        1 -> "TIMEOUT_ERROR"
        2 -> "CARD_READER_UNAVAILABLE"
        3 -> "PRINTER_NOT_AVAILABLE"
        4 -> "PRINTER_COMMUNICATION_ERROR"
        5 -> "PRINTER_FAILED_TO_PRINT"
        6 -> "CARD_READER_ERROR"
        7 -> "SOLO_PRINTER_FEATURE_DISABLED"
        8 -> "INCOMPATIBLE_CARD_READER_SETUP"
        9 -> "SOLO_FIRMWARE_NOT_SUPPORTED"
        else -> "null"
      }
    })"
}
