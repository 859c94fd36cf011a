/*
 * Holds an icon resource id with optional tint, comment and size.
 */
package app.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize

data class Icon(val resource: Int, val color: Color = Color.Unspecified, val comment: String = "", val size: DpSize = DpSize.Unspecified)
