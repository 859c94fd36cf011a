package statusbar

import androidx.compose.runtime.Composable
import app.ui.statusbar.SystemBarColors
import app.ui.statusbar.rememberStatusBarController

/** The system bars (window and insets controller) of the activity this composition runs in. */
@Composable
fun rememberSystemBarColors(): SystemBarColors = rememberStatusBarController()
