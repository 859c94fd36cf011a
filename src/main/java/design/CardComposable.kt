package design

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources

/**
 * The design library's view helpers: theme dimensions and drawables.
 */
object CardComposable {
    /** Pixels as scaled pixels (sp) of the resources' display. */
    @JvmStatic
    fun pxToSp(resources: Resources, px: Float): Float =
        px / resources.displayMetrics.scaledDensity

    /** The dimension (in pixels) the context's theme gives the attribute. */
    @JvmStatic
    fun resolveDimension(context: Context, attr: Int): Float {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.getDimension(context.resources.displayMetrics)
    }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
}
