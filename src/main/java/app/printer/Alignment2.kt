package app.printer

/** Horizontal alignment of a receipt line; [code] is the alignment byte both printer dialects take. */
enum class Alignment2(val code: Byte) {
    LEFT(0),
    CENTER(1),
    RIGHT(2)
}
