package overlay

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.featureflags.TourViewModel
import app.model.OverlayState
import ui.overlay.layout.CenteredOverlay

internal class OverlayLambda(
    private val width: Int,
    private val height: Int,
    private val state: Any,
    private val tariffs: Any,
    private val onSelect: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke(it: BoxScope) {
        when (kind) {
            0 -> {
                // State must hold an OverlayState, or the cast throws; reading value here
                // recomposes on change.
                val state2 = (state as State<*>).value as OverlayState
                val overlayModifier = if (state2.expanded) {
                    // Integer division: height 800 gives 100.dp horizontal padding, width 400
                    // gives 50.dp vertical padding; values below 8 give 0.
                    Modifier
                        .padding(horizontal = (height / 8).dp, vertical = (width / 8).dp)
                        .fillMaxWidth()
                        .fillMaxHeight()
                } else {
                    Modifier.wrapContentSize()
                }
                OverlayBox(overlayModifier) { OverlayBoxContent2(height, state as State<OverlayState>, tariffs as State<@Composable () -> Unit>, onSelect as State<String>) }
            }
            else -> {
                // This kind needs a Map, a List and a TourViewModel; other types throw on cast.
                // Its content (R8's contextmenu.e_2: the tariff grid of width x height over the
                // tariffs, chosen through the TourViewModel) is not in the tree.
                CenteredOverlay { }
            }
        }
    }
}
