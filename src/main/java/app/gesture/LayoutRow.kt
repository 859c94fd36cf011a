package app.gesture

import androidx.compose.ui.unit.Dp

/**
 * Equality compares the boxes element by element. The weight defaults to 1f.
 */
data class LayoutRow(
    val boxes: List<LayoutBox>,
    val weight: Float = 1f,
    /** A height that wins over the weight. */
    val fixedHeight: Dp? = null,
) {
    /** The row's share of the height (CreateBookingKt.ShowLayout's name for [weight]). */
    val flex: Float get() = weight
}
