package money

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

object DecimalUtils {

  /**
   * The rounding mode for decimal values.
   */
  @JvmField
  val ROUNDING_MODE = RoundingMode.HALF_UP

  /**
   * The [NumberFormat] for decimal values: US locale, two fraction digits, grouping on.
   */
  val NUMBER_FORMAT: NumberFormat = NumberFormat.getInstance(Locale.US).apply {
    // These fraction limits shape formatted output only; parsed values are not rounded by them.
    minimumFractionDigits = 2
    maximumFractionDigits = 2
    isGroupingUsed = true
  }

  /**
   * Takes a [String] and converts it into a [BigDecimal]
   * using [NUMBER_FORMAT].
   *
   * @param value [String] to parse
   * @return [BigDecimal] parsed from the value, or null when nothing is left after trimming
   *
   */
  fun parseDecimal(value: String): BigDecimal? {
    // Characters up to and including space (control characters too) are trimmed, so blank or
    // whitespace-only input returns null instead of throwing.
    return value.trim { it <= ' ' }.ifEmpty { null }?.let { trimmedValue ->
      try {
        // parse reads only a leading number, so "1,234.5xyz" gives 1234.5; grouping commas are
        // accepted.
        val parsedValue = NUMBER_FORMAT.parse(trimmedValue)
        BigDecimal(parsedValue?.toString() ?: "")
      } catch (e: ParseException) {
        // Fail parsing, not a decimal
        throw IllegalArgumentException(
          "$value is not a valid decimal value",
          e
        )
      }
    }
  }

}
