package app.printer

data class TextItem(
        val text: String,
        val align: Alignment2 = Alignment2.LEFT,
        val bold: Boolean = false,
        val underline: Boolean = false,
        val italic:Boolean = false,
        val size: Int = 1
    ) : Element() {

    /**
     * Overrides the generated toString so output reads Text, not TextItem.
     */
    override fun toString(): String =
        "Text(text=$text, align=$align, bold=$bold, underline=$underline, italic=$italic, size=$size)"

    // uiA:
    /**
     * The shape ReportBuilder (Java) calls: [defaults] marks with its bits the arguments left at
     * their defaults (2 align, 4 bold, 8 underline, 16 italic, 32 size; Kotlin's default-argument
     * mask), so ("Til:", null, false, true, 0, 54) is an underlined left-aligned line of size 1.
     */
    constructor(text: String, align: Alignment2?, bold: Boolean, underline: Boolean, size: Int, defaults: Int) : this(
        text,
        if ((defaults and 2) != 0 || align == null) Alignment2.LEFT else align,
        (defaults and 4) == 0 && bold,
        (defaults and 8) == 0 && underline,
        false,
        if ((defaults and 32) != 0) 1 else size,
    )
}
