package app.model

/**
 * When a tour is to be driven, as flag bits of the tour status (the values the dispatch telegram
 * gives each tour type); a status matches every option whose bits it holds all of. [label] heads
 * the printed tour slip.
 */
enum class TimeOption(val flag: Int, val label: String) {
    NOW(0, "Nu"),
    URGENT(1, "Haster"),
    BOOKED(2, "Bestilt"),
    VIP(3, "VIP"),
    DEDICATED(16, "Dedikeret"),
    SELF(64, "Selvtildelt"),
    ROTATION(128, "Rotation")
}
