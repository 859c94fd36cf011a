package app.gesture

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Equality compares the function by reference. The weight defaults to 1f.
 */
data class LayoutBox(
    val function: @Composable BoxScope.() -> Unit,
    val weight: Float = 1f,
    /** The create-booking box this is (CreateBookingKt's layouts): its label and its tap follow from it. */
    val type: ComposeButton = ComposeButton.CREATE_BOOKING,
    /** A background that replaces the theme's while AppState.isCalm. */
    val forceBg: Color? = null,
) {
    constructor(type: ComposeButton, weight: Float = 1f) : this({}, weight, type)
}
