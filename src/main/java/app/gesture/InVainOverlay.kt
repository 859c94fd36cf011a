/*
 * Shows InVainContent inside an AlphaBox while the trip view model's inVainVisible flow is true,
 * passing AlphaBox a lambda that calls hideInVain.
 */
package app.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
import app.permissions.AppState
import ui.overlay.layout.AlphaBox

@Composable
fun InVainOverlay() {
    val tripStateViewModel =AppState.tripStateViewModel ?:
        throw IllegalStateException("ViewModel not initialized!")

    val inVainVisible by tripStateViewModel.inVainVisible.collectAsState()

    if (inVainVisible) {
        // This is remembered only while visible, so the lock flag is false again each time the
        // overlay reopens.
        val lockEnable = remember { mutableStateOf(false) }
        val screenResizeHint = remember { mutableStateOf(IntSize.Zero) }

        AlphaBox(
            true,
            { tripStateViewModel.hideInVain() },
        )
        {
            InVainContent(lockEnable)

        }

    }

}
