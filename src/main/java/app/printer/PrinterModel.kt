package app.printer

/**
 * Command dialect of the receipt printer, stored by name in the printer-type setting (default
 * "STAR"); [label] is what the settings screen shows.
 */
enum class PrinterModel(val label: String) {
    STAR("Star"),
    ESCPOS("ESC/POS")
}
