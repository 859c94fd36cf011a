package app.ui.statusbar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.bars.BarsController
import app.utils.BarAppearance

/**
 * barsController exists only when window is non-null; with a null window setSystemBarColors
 * changes nothing.
 */
class SystemBarColors(view: View, @JvmField val window: Window?) {
    @JvmField
    val barsController: BarsController? = window?.let { BarsController(view, it) }

    companion object {
        @JvmStatic
        fun setSystemBarColors(controller: SystemBarColors, color: Color) {
            val window = controller.window
            val barsController = controller.barsController

            // Status and navigation bars get the same ARGB color, each written after its flag call
            // on the controller.
            if (barsController != null) {
                (barsController.impl as BarAppearance).writeFlagField(false)
            }
            window?.statusBarColor = color.toArgb()

            if (barsController != null) {
                (barsController.impl as BarAppearance).writeBoolField(false)
            }
            // Runs only on API 29 and up, just before the navigation bar color.
            if (Build.VERSION.SDK_INT >= 29 && window != null) {
                androidx.compose.ui.text.android.b_2.w(window)
            }
            window?.navigationBarColor = color.toArgb()
        }
    }
}
