/*
 * Gives screen size and density through one class that acts as bounds source, CompatInfo factory
 * and density provider, with seven shared instances told apart only by mode. Bounds come from the
 * default display's real size in pixels, as a rectangle anchored at the origin. A CompatInfo is
 * built by choosing a bounds source for the running API level, wrapping its rectangle in a
 * WindowSize, and pairing it with the density from the provider passed in, which need not be this
 * object.
 */
package app.display

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager
import geometry.WindowSize
import compat.CompatInfo

class ScreenInfo(val mode: Int) : WindowBounds, CompatInfoFactory, DensityProvider {

    /**
     * For every mode value the result is taken the same way: the default display's real size,
     * placed at the origin; e.g. a 1080x2400 display gives Rect(0, 0, 1080, 2400).
     */
    override fun getRealBounds(context: Context): Rect {
        return when (mode) {
            0 -> {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                Rect(0, 0, point.x, point.y)
            }
            1 -> {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                Rect(0, 0, point.x, point.y)
            }
            else -> {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                Rect(0, 0, point.x, point.y)
            }
        }
    }

    /**
     * Each mode branch runs the same steps: on API 30 and up the bounds come from MaxWindowBounds,
     * and below that from the api29, api28 or legacy instance, all of which read the default
     * display's real size.
     */
    override fun createCompatInfo(context: Context, densityProvider: DensityProvider): CompatInfo {
        return when (mode) {
            4 -> {
                // selects the WindowBounds provider by API level
                val source = when {
                    Build.VERSION.SDK_INT >= 30 -> MaxWindowBounds.instance
                    Build.VERSION.SDK_INT >= 29 -> api29
                    Build.VERSION.SDK_INT >= 28 -> api28
                    else -> legacy
                }
                // Bounds and density come from separate sources; the density depends only on the
                // provider argument, e.g. passing densityHelper reads the resource display
                // metrics.
                CompatInfo(WindowSize(source.getRealBounds(context)), densityProvider.getDensity(context))
            }
            5 -> {
                // selects the WindowBounds provider by API level
                val source = when {
                    Build.VERSION.SDK_INT >= 30 -> MaxWindowBounds.instance
                    Build.VERSION.SDK_INT >= 29 -> api29
                    Build.VERSION.SDK_INT >= 28 -> api28
                    else -> legacy
                }
                CompatInfo(WindowSize(source.getRealBounds(context)), densityProvider.getDensity(context))
            }
            else -> {
                // selects the WindowBounds provider by API level
                val source = when {
                    Build.VERSION.SDK_INT >= 30 -> MaxWindowBounds.instance
                    Build.VERSION.SDK_INT >= 29 -> api29
                    Build.VERSION.SDK_INT >= 28 -> api28
                    else -> legacy
                }
                CompatInfo(WindowSize(source.getRealBounds(context)), densityProvider.getDensity(context))
            }
        }
    }

    /**
     * Reads density from the context's resources rather than from window metrics; e.g. a 440 dpi
     * screen gives 440 / 160 = 2.75.
     */
    override fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * Instances differ only by mode; the legacy, api28 and api29 ones also serve as the bounds
     * sources chosen in createCompatInfo.
     */
    companion object {
        val legacy: ScreenInfo = ScreenInfo(0)
        val api28: ScreenInfo = ScreenInfo(1)
        val api29: ScreenInfo = ScreenInfo(2)
        val densityHelper: ScreenInfo = ScreenInfo(3)
        val compatInfoFactory: ScreenInfo = ScreenInfo(4)
        val alternateCompatInfoFactory: ScreenInfo = ScreenInfo(5)
        val defaultCompatInfoFactory: ScreenInfo = ScreenInfo(6)
    }
}
