package app.model

/**
 * A tour attribute a car must offer, e.g. `CarOption(1, "MB", "Meget Bagage")`. Stored in tours.attributes as
 * {"code", "function"}, so an option is identified by its [code]: two options with the same code are equal.
 * [typeIds] holds the car types that carry it (1 is checked when a tour has more than 7 passengers).
 */
class CarOption(
    val id: Int,
    val code: String,
    val label: String,
    val function: Enum<*>? = null,
    val typeIds: List<Int> = emptyList(),
) {
    /** Short text of a picker row: the code. */
    val title: String get() = code

    /** Long text of a picker row: the label. */
    val subtitle: String get() = label

    override fun equals(other: Any?): Boolean = other is CarOption && other.code == code

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = label
}
