package numbers

/** Number texts of the top bar, car cards and shift screen. */
object NumberFormatter {
    /** [value] after [prefix], e.g. zone 12 with "Z" gives "Z12", car 7 with "V" gives "V7". */
    @JvmStatic
    fun format(value: Int, prefix: String): String = "$prefix$value"

    /** [value] rounded to the nearest whole number (a percentage on the shift screen). */
    @JvmStatic
    fun round(value: Double): Long = Math.round(value)
}
