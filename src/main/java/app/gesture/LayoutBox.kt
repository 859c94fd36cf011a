package app.gesture

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Equality compares the function by reference. The weight defaults to 1f.
 */
data class LayoutBox(
    val function: @Composable BoxScope.() -> Unit,
    val weight: Float = 1f,
)
