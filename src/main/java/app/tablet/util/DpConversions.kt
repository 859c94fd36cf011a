package app.tablet.util

import android.content.res.Resources
import androidx.compose.ui.unit.Dp

/** A length in pixels (a measured size) as dp, at the screen's density. */
fun Int.intToDp(): Dp = Dp(this / Resources.getSystem().displayMetrics.density)

/** A theme length given as a Float number of dp, as [Dp]. */
fun Float.floatToDp(): Dp = Dp(this)
