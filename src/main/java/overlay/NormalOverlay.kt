/*
 * Shows a modal dialog driven by the overlay view model held in AppState. It collects the view
 * model's visibility, dialog type, message, error text and action content as Compose state. While
 * visible, it draws an AlphaBox backdrop and then a full-screen centered Box holding OverlayBox
 * with OverlayBoxContent inside. The State objects themselves, not their current values, are
 * handed to OverlayBoxContent, so the content reads them during its own composition. Note the
 * mapping: errorText becomes the header message and message becomes the body label.
 */
package overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntSize
import app.theme2.AppTheme
import app.permissions.AppState
import ui.overlay.layout.AlphaBox
import kotlin.math.max
import androidx.compose.runtime.State

@Composable
fun NormalOverlay(){

    val overlayViewModel= AppState.overlayViewModel;

    // Composition fails with IllegalStateException when AppState has no view model yet, so it must
    // be assigned before this composable first runs.
    if (overlayViewModel == null) {
        throw IllegalStateException("ViewModel not initialized!")
    }

    // Only visibility is unwrapped with a delegate, because it gates the whole dialog here; the
    // other flows stay as State and are read inside OverlayBoxContent.
    val visible by overlayViewModel.visible.collectAsState()
    val dialogTabs = overlayViewModel.dialogType.collectAsState()
    val message = overlayViewModel.message.collectAsState()
    val errorText = overlayViewModel.errorText.collectAsState()
    val content = overlayViewModel.content.collectAsState()

    val secondColumnWidth = remember { mutableStateOf(475.dp) }
    val sizeButtonOne= remember { mutableStateOf(IntSize.Zero) }
    val sizeButtonTwo= remember { mutableStateOf(IntSize.Zero) }

    val secondColumnWidthText=(max(sizeButtonOne.value.width,max(sizeButtonTwo.value.width,(AppTheme.screen.width*.3).toInt()))).dp.toString()
    val widthOfOverlay=(sizeButtonTwo.value.width).dp.toString()

    if(visible) {
        // Keyed on the view model, so the dismiss lambda (it hides the dialog) is rebuilt only when a different
        // instance arrives.
        AlphaBox(dialogTabs.value.dimmed, remember(overlayViewModel) { { overlayViewModel.visible.value = false } }, 4f)

        // The zIndex of 9 draws the centered dialog above siblings with a lower z-index in the
        // same parent.
        Box(
            modifier = Modifier.fillMaxSize().zIndex(9f),
            contentAlignment = Alignment.Center
        ) {
            OverlayBox(Modifier) {
                // The with block supplies the OverlayBoxContent receiver for invoke, while its
                // BoxScope receiver comes from an enclosing Box scope.
                with(
                    OverlayBoxContent(
                        message = errorText,
                        iconInfo = dialogTabs,
                        label = message,
                        actions = content as State<List<@Composable () -> Unit>>
                    )
                ) {
                    invoke()
                }
            }
        }
    }

}
