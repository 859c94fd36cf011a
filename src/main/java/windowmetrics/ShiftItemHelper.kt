package windowmetrics

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager

/** The current window's size, as androidx.window's WindowMetricsCalculator gives it (not in the build). */
object ShiftItemHelper {
    val calculator: ShiftItemHelper get() = this

    /** The bounds (pixels) of the window [context] shows in; before API 30 the display's size. */
    fun computeCurrentMetrics(context: Context): WindowMetrics = WindowMetrics(currentBounds(context))

    /** The window bounds in pixels. */
    class WindowMetrics(val bounds: Rect)

    fun currentBounds(context: Context): Rect =
        if (Build.VERSION.SDK_INT >= 30) {
            context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.bounds
        } else {
            val metrics = context.resources.displayMetrics
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
}
