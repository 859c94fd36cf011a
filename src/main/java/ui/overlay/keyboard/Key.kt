package ui.overlay.keyboard

/**
 * A key of the app's keypads and keyboard. [label] is the key face, [symbol] and [altSymbol] the text it
 * types (letters upper and lower case), [value] the digit, or the percentage of a discount key, and
 * [width] its width in key units. The flags say which handler branch a key takes.
 * Key.digits[n] is the key of digit n (the time wheels and keypads set digits that way).
 */
enum class Key(
    @JvmField val label: String,
    @JvmField val value: Int = 0,
    @JvmField val width: Float = 1f,
    @JvmField val altSymbol: String = label,
) {
    ZERO("0", 0), ONE("1", 1), TWO("2", 2), THREE("3", 3), FOUR("4", 4),
    FIVE("5", 5), SIX("6", 6), SEVEN("7", 7), EIGHT("8", 8), NINE("9", 9),

    Q("Q", altSymbol = "q"), W("W", altSymbol = "w"), E("E", altSymbol = "e"), R("R", altSymbol = "r"),
    T("T", altSymbol = "t"), Y("Y", altSymbol = "y"), U("U", altSymbol = "u"), I("I", altSymbol = "i"),
    O("O", altSymbol = "o"), P("P", altSymbol = "p"), AA("Å", altSymbol = "å"),
    A("A", altSymbol = "a"), S("S", altSymbol = "s"), D("D", altSymbol = "d"), F("F", altSymbol = "f"),
    G("G", altSymbol = "g"), H("H", altSymbol = "h"), J("J", altSymbol = "j"), K("K", altSymbol = "k"),
    L("L", altSymbol = "l"), AE("Æ", altSymbol = "æ"), OE("Ø", altSymbol = "ø"),
    Z("Z", altSymbol = "z"), X("X", altSymbol = "x"), C("C", altSymbol = "c"), V("V", altSymbol = "v"),
    B("B", altSymbol = "b"), N("N", altSymbol = "n"), M("M", altSymbol = "m"),

    SPACE(" ", width = 4f),
    BACKSPACE("\u232B", width = 2f),
    DECIMAL("\u00BD"),
    PERCENT_10("10%", 10), PERCENT_25("25%", 25), PERCENT_50("50%", 50),
    MINUTE_0(":00"), MINUTE_15(":15"), MINUTE_30(":30"), MINUTE_45(":45");

    /** The key's width in key units, as the keyboards lay it out. */
    val span: Float get() = width

    /** Text typed by the key. */
    @JvmField val symbol: String = label

    @JvmField val isDigit: Boolean = ordinal <= 9
    @JvmField val isBackspace: Boolean = name == "BACKSPACE"
    @JvmField val isSpace: Boolean = name == "SPACE"
    @JvmField val isDecimal: Boolean = name == "DECIMAL"
    @JvmField val isPercent: Boolean = name.startsWith("PERCENT_")
    @JvmField val isMinute0: Boolean = name == "MINUTE_0"
    @JvmField val isMinute15: Boolean = name == "MINUTE_15"
    @JvmField val isMinute30: Boolean = name == "MINUTE_30"
    @JvmField val isMinute45: Boolean = name == "MINUTE_45"

    companion object {
        /** The digit keys, index n holding digit n. */
        @JvmField
        val digits: List<Key> = listOf(ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE)
    }
}
