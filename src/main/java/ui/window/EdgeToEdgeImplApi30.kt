/*
 * Keeps the API 29 bar styling and overrides only the cutout step, calling b_2.t.
 */
package ui.window

import android.view.Window
import androidx.compose.ui.graphics.layer.b_2

class EdgeToEdgeImplApi30 : EdgeToEdgeImplApi29() {

    override fun setCutoutMode(window: Window) {
        b_2.t(window.attributes)
    }
}
