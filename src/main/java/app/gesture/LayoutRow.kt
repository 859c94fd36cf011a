package app.gesture

/**
 * Equality compares the boxes element by element. The weight defaults to 1f.
 */
data class LayoutRow(
    val boxes: List<LayoutBox>,
    val weight: Float = 1f,
)
