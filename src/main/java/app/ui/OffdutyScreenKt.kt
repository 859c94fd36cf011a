/*
 * Shows the off-duty screen: a full-size Box in screenBackground with the sign-on content and the
 * clock and date layered in it.
 */
@file:JvmName("OffdutyScreenKt")
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.AppTheme
import app.model.DriverStatus as CalendarContent
import app.permissions.AppState
import app.ui.topbar.ClockAndDate
import kotlinx.coroutines.flow.StateFlow
import app.featureflags.AssignmentTimer as StateFlows
import ui.content.SignOnScreen

@Composable
fun OffdutyScreen() {
    // Throws IllegalStateException unless AppState already holds the state view model.
    val stateViewModel: StateFlows = AppState.stateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val calendarContent by (stateViewModel.calendarContent as StateFlow<CalendarContent>).collectAsState()
    var currentDot by remember { mutableStateOf(true) }

    val m = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.screenBackground)
    // TopEnd places any child smaller than the Box at its top end corner. ClockAndDate comes after
    // SignOnScreen, so it is painted over it.
    Box(
        modifier = m ,
        contentAlignment = Alignment.TopEnd
    ) {
        SignOnScreen()
        ClockAndDate()

    }
}
