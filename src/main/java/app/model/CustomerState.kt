package app.model

/**
 * Tour type of a booking. [value] is the server's int "tourType" and [label] its string form; both match the
 * ordinal (the server maps "urgent" 1, "booked" 2, "vip" 3, anything else 0). Only these four are named in
 * the app; ViewModelAction's ordinal switch also has cases 4 to 9 (unnamed types, not declared here).
 */
enum class CustomerState(val value: Int, val label: String) {
    NOW(0, "now"),
    URGENT(1, "urgent"),
    BOOKED(2, "booked"),
    VIP(3, "vip");

    /** The urgent type (the booking form's "HASTER" box). */
    val isUrgent: Boolean get() = this == URGENT

    /** The customer fields (name, phone) can be filled in. */
    val isEditable: Boolean get() = true

    /** A pre-booked tour: a job offer for it shows [preOrderPrefix] and the pickup time instead of the label. */
    val isPreOrder: Boolean get() = this == BOOKED

    /** What a pre-order's offer text starts with, before the pickup time. */
    val preOrderPrefix: String get() = "$label "

    /** The type's name in the offer SMS, as [label]. */
    val title: String get() = label

    companion object {
        /** The type with the server's [name]; NOW when none matches. */
        @JvmStatic
        fun fromName(name: String): CustomerState = entries.firstOrNull { it.label == name } ?: NOW
    }
}
