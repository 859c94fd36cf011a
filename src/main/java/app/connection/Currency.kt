package app.connection

/**
 * Every field has a default, so Currency() yields a DKK entry at rate 1.00.
 */
data class Currency(val id: Int = 0,
                    val code: String = "DKK",
                    val order: Int = 1,
                    val name: String = "",
                    val rate: Double = 1.00,
                    val rounding: Double = 0.01,
                    val primary: Boolean = false) {
    // uiC:
    /** The step a converted price is rounded up to ([rounding]). */
    val roundingCurrency: Double get() = rounding
    /** Units of this currency per krone ([rate]); a price in kroner divided by it is in this currency. */
    val convertToDkk: Double get() = rate
}
