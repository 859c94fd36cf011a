/*
 * Holds a window and its insets controller so one static call can paint both system bars in one
 * color, with the light-bar appearance turned off.
 */
package app.ui.statusbar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarColors(view: View, @JvmField val window: Window?) {
    @JvmField
    val barsController: WindowInsetsControllerCompat? = window?.let { WindowInsetsControllerCompat(it, view) }

    companion object {
        @JvmStatic
        fun setSystemBarColors(controller: SystemBarColors, color: Color) {
            val window = controller.window
            val barsController = controller.barsController

            if (barsController != null) {
                barsController.isAppearanceLightStatusBars = false
            }
            window?.statusBarColor = color.toArgb()

            if (barsController != null) {
                barsController.isAppearanceLightNavigationBars = false
            }
            // The property exists only from API 29; turning it off stops the system adding a
            // contrast scrim over the navigation bar.
            if (Build.VERSION.SDK_INT >= 29 && window != null) {
                window.isNavigationBarContrastEnforced = false
            }
            window?.navigationBarColor = color.toArgb()
        }
    }
}
