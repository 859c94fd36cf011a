/*
 * Reports the display density from the current window metrics of the WindowManager obtained from
 * the given context, through one shared companion instance.
 */
package app.display

import android.content.Context
import android.view.WindowManager

class CurrentWindowDensity : DensityProvider {

    override fun getDensity(context: Context): Float {
        val windowManager = context.getSystemService(WindowManager::class.java)
        return windowManager.currentWindowMetrics.density
    }

    companion object {
        val instance: CurrentWindowDensity = CurrentWindowDensity()
    }
}
