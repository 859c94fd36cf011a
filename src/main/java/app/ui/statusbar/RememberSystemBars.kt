package app.ui.statusbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView

/** The status bar of the activity this composition runs in: its window and insets controller. */
@Composable
fun rememberStatusBarController(): SystemBarColors {
    val view = LocalView.current
    return remember(view) { SystemBarColors(view, view.context.findActivity()?.window) }
}

/** Gives the status and navigation bars [color] (see [SystemBarColors.setSystemBarColors]). */
fun SystemBarColors.setStatusBarColor(color: Color) = SystemBarColors.setSystemBarColors(this, color)

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
