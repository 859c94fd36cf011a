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
                    val primary: Boolean = false)
