/*
 * From API 28 on, only the cutout step changes: the window's layout attributes are passed to
 * b_2.n, and bar styling is inherited.
 */
package ui.window

import android.view.Window
import androidx.compose.ui.graphics.layer.b_2

open class EdgeToEdgeImplApi28 : EdgeToEdgeImpl() {

    override fun setCutoutMode(window: Window) {
        b_2.n(window.attributes)
    }
}
