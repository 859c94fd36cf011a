package metrics

import android.content.Context
import windowmetrics.ShiftItemHelper

/** The current window's size (as androidx.window's WindowMetricsCalculator.getOrCreate()). */
class ContentFactory private constructor() {
    /** The bounds (pixels) of the window [context] shows in. */
    fun currentMetrics(context: Context): ShiftItemHelper.WindowMetrics = ShiftItemHelper.computeCurrentMetrics(context)

    companion object {
        val instance = ContentFactory()
    }
}
