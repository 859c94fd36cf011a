/*
 * Reports the largest bounds a window can take, read from the WindowManager's maximum window
 * metrics, through one shared companion instance.
 */
package app.display

import android.content.Context
import android.graphics.Rect
import android.view.WindowManager

class MaxWindowBounds : WindowBounds {

    override fun getRealBounds(context: Context): Rect {
        val windowManager = context.getSystemService(WindowManager::class.java)
        return windowManager.maximumWindowMetrics.bounds
    }

    companion object {
        val instance: MaxWindowBounds = MaxWindowBounds()
    }
}
