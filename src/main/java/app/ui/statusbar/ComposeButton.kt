package app.ui.statusbar

import androidx.compose.ui.graphics.Color

/** The scrim the system bar colours are darkened with for contrast (ContrastColorTransform). */
object ComposeButton {
    /** androidx.activity's default dark scrim (0x801b1b1b). */
    val overlayColor: Color = Color(0x801B1B1B)
}
