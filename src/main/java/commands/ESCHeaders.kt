package commands

/** Command set of the receipt data sent to the Solo printer. */
enum class ESCHeaders {
    ESC_POS
}
