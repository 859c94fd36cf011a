package app.model

/**
 * Time heading of a printed tour and the tour card's type, picked by the flag bits of the tour type
 * ([flag] 0 never matches): TelegramHandler.parseTour's bits, urgent 1, booked 2 (added to rotation, self and
 * dedicated tours with a pickup time), vip 3, dedicated 16, self 64, rotation 128.
 */
enum class TimeOption(val flag: Int, val label: String) {
    NOW(0, "Nu"),
    URGENT(1, "Haster"),
    BOOKED(2, "Bestilt"),
    VIP(3, "VIP"),
    DEDICATED(16, "Dedicated"),
    SELF(64, "Self"),
    ROTATION(128, "Rotation")
}
