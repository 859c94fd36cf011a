package enums

/**
 * Names of reader message types (the type codes of commands.Message2) for logs, and the null
 * check of enum values that are passed as codes (0 stands for null).
 */
object TypeNames {
    @JvmStatic
    fun formatType(type: Int): String = when (type) {
        2 -> "CARD_COMMAND"
        10 -> "ENTER_TIP"
        12 -> "FLAGGED_COMMAND"
        18 -> "TRANSFER"
        19 -> "DISPLAY_CART"
        else -> "TYPE_$type"
    }

    /** Throws NullPointerException naming [name] when [code] is 0, the code of null. */
    @JvmStatic
    fun validate(code: Int, name: String) {
        if (code == 0) throw NullPointerException(name)
    }
}
