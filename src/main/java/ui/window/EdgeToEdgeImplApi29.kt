package ui.window

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.text.android.b_2
import androidx.core.view.f0_2
import androidx.core.view.i2_2
import androidx.core.view.j2_2
import androidx.core.view.k2_2
import util.JsonUtils

/**
 * Applies the same steps as the base bar styling, but sets both bars to transparent and ignores
 * the scrim colours in the styles. It then calls b_2.p and b_2.w on the window. Finally it picks a
 * controller wrapper by SDK (35, 30 or older) and sets the light-appearance flags from the inverse
 * of each bar's darkness.
 */
open class EdgeToEdgeImplApi29 : EdgeToEdgeImplApi28() {
    override fun applySystemBarStyles(
        statusBarStyle: ApiClient,
        navigationBarStyle: ApiClient,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        JsonUtils.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        b_2.p(window)
        b_2.w(window)

        val insetsController = f0_2(view)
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
        // Light appearance is requested only when the bar is not dark, and each bar's flag is set
        // independently.
        borderColorApi.writeFlagField(!statusBarIsDark)
        borderColorApi.writeBoolField(!navigationBarIsDark)
    }
}
