/*
 * Shows the overlay when the view model's dialogVisible flow is true, using the screen size from
 * the current configuration. Four view model flows are collected as Compose states and handed
 * down: assignmentMode supplies the OverlayState (including the alpha given to AlphaBox), sortMode
 * the custom content and clientNote the message text.
 */
package overlay

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import app.featureflags.ShiftViewModel
import app.model.NewTourData
import app.model.OverlayState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import ui.overlay.layout.AlphaBox

@Composable
fun Overlay(viewModel: ShiftViewModel) {
    val dialogActive = viewModel.dialogVisible.collectAsState()
    val groups = viewModel.assignmentMode.collectAsState()
    val changed = viewModel.clientNote.collectAsState()
    val sort = viewModel.sortMode.collectAsState()
    val pickerStringState = remember { mutableStateOf(NewTourData()) }
    rememberScrollState()
    // Height fixes the OverlayBox to the full screen height, while width only drives the title's
    // horizontal padding.
    val height = LocalConfiguration.current.screenHeightDp
    val width = LocalConfiguration.current.screenWidthDp
    // Nothing is composed while the dialog flag is false.
    if (dialogActive.value as Boolean) {
        AlphaBox((groups.value as OverlayState).alpha) {
            OverlayBox(Modifier.height(height.dp)) {
                OverlayBoxContent2(width, groups as State<OverlayState>, sort as State<@Composable () -> Unit>, changed as State<String>)
            }
        }
    }
}
