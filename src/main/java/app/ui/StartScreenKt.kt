/*
 * Shows the start-up screen with a large fixed heading and, below it, the latest text of the
 * bootstrap log view model, centred on screenBackground. The status bar is painted the same colour
 * so that it blends with the screen.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme2.AppTheme
import app.ui.statusbar.rememberStatusBarController
import app.ui.statusbar.setStatusBarColor
import eu.calvelio.taxi_tablet.BootstrapActivity

@Composable
fun StartScreen(logViewModel: BootstrapActivity.LogViewModel) {
    // Reading state.value in the second Text makes each new log value recompose the screen.
    val state = logViewModel.log.collectAsState()
    val statusBarController = rememberStatusBarController()
    // This runs after each successful recomposition, so the bar keeps following the theme's
    // screenBackground.
    SideEffect {
        statusBarController.setStatusBarColor(AppTheme.colors.screenBackground)
    }
    val modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.screenBackground)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column {
            // The heading text is fixed. Only its font size is raised to 95sp, and the rest of the
            // body style is kept.
            Text(
                text = "Starter ....",
                style = AppTheme.typography.body.copy(fontSize = 95.sp),)
            Text(
                text = state.value,
                style = AppTheme.typography.body,)
        }
    }
}
