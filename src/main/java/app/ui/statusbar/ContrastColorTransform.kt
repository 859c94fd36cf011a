/*
 * Maps a color to the shared overlay color composited over it, shared through one reusable
 * instance.
 */
package app.ui.statusbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import kotlin.jvm.internal.Lambda

class ContrastColorTransform(arity: Int) : Lambda<Color>(arity), (Color) -> Color {

    override fun invoke(colorIn: Color): Color {
        // Draws the overlay color on top of the given color.
        val contrastColor = ComposeButton.overlayColor.compositeOver(colorIn)

        return contrastColor
    }

    companion object {
        @JvmField
        val instance = ContrastColorTransform(1)
    }
}
