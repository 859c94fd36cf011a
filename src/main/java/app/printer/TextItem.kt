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
}
