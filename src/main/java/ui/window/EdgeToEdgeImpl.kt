package ui.window

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.f0_2
import androidx.core.view.i2_2
import androidx.core.view.j2_2
import androidx.core.view.k2_2
import util.JsonUtils

/**
 * Edge-to-edge implementation used below API 28.
 */
open class EdgeToEdgeImpl {

    /**
     * Wrapper for setting system bar styles using the appropriate window API under the hood.
     */
    open fun applySystemBarStyles(
        statusBarStyle: ApiClient,
        navigationBarStyle: ApiClient,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        // Passing false lets content draw behind the system bars.
        JsonUtils.setDecorFitsSystemWindows(window, false)
        // Below API 29 the bar color is taken from the style's scrim for the current mode. The
        // transparent status bar style stays transparent either way.
        window.statusBarColor = if(statusBarIsDark) statusBarStyle.darkScrim else statusBarStyle.lightScrim
        window.navigationBarColor =if(navigationBarIsDark) navigationBarStyle.darkScrim else navigationBarStyle.lightScrim
        val insetsController = f0_2(view)
        // Picks the controller by SDK level: 35 and up, 30 to 34, then everything older.
        val borderColorApi = if (Build.VERSION.SDK_INT >= 35) {
            k2_2(
                window,
                insetsController
            )
        } else if (Build.VERSION.SDK_INT >= 30) {
            j2_2(window, insetsController)
        } else {
            i2_2(window, insetsController)
        }
        // Both calls take the negated dark flag, so a light bar passes true.
        borderColorApi.writeFlagField(!statusBarIsDark)
        borderColorApi.writeBoolField(!navigationBarIsDark)
    }

    /**
     * Wrapper for setting the display cutout mode using the appropriate window API under the hood.
     */
    open fun setCutoutMode(window: Window) {
        // No-op below API 28
    }
}
