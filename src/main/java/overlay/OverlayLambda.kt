/*
 * Picks one of two overlay bodies by kind and casts its untyped state, tariffs and onSelect
 * arguments to what that kind expects. Kind 0 reads an OverlayState and shows OverlayBoxContent2
 * in an OverlayBox that either fills padded space or wraps its content. Any other kind builds a
 * TariffGrid from a map, a key list and a TourViewModel and shows it in CenteredOverlay.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import app.permissions.TaxiAppState
import app.ui.button.Normal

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
                // Reading value during composition makes a change to the OverlayState recompose
                // this lambda.
                val state2 = (state as State<*>).value as OverlayState
                val overlayModifier = if (state2.expanded) {
                    // Horizontal padding comes from height and vertical padding from width: width
                    // 400 and height 800 give 100 dp left and right and 50 dp top and bottom, and
                    // integer division turns any value under 8 into no padding.
                    Modifier
                        .padding(horizontal = (height / 8).dp, vertical = (width / 8).dp)
                        .fillMaxWidth()
                        .fillMaxHeight()
                } else {
                    Modifier.wrapContentSize()
                }
                // The State objects themselves are passed on, not their current values.
                OverlayBox(overlayModifier) { OverlayBoxContent2(height, state as State<OverlayState>, tariffs as State<@Composable () -> Unit>, onSelect as State<String>) }
            }
            else -> {
                // height is used here as the number of buttons in each column.
                val menuContent = TariffGrid(height, state as Map<*, *>, tariffs as List<*>, onSelect as TourViewModel)
                CenteredOverlay { menuContent() }
            }
        }
    }
}

/**
 * The tariff menu's grid (SelectTariffMenuOverlay, R8's contextmenu.e_2): the [keys] of [tariffs] in columns of
 * [rows] buttons, each with its tariff's name; a tap closes the menu and starts the taximeter on that tariff.
 */
private class TariffGrid(val rows: Int, val tariffs: Map<*, *>, val keys: List<*>, val viewModel: TourViewModel) {
    @Composable
    operator fun invoke() {
        // With 7 keys and rows 3 this gives columns of 3, 3 and 1 keys; maxOf turns a rows value
        // of 0 or less into 1, because chunked needs a positive size.
        val columns = keys.chunked(maxOf(1, rows))
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            for (column in columns) Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                for (key in column) {
                    // The key's own text is shown when its entry is not a map or has no non-null
                    // name.
                    val name = ((tariffs[key] as? Map<*, *>)?.get("name") ?: key).toString()
                    Normal(name) {
                        viewModel.setSkip(false)
                        // The key must be an Int, or this cast throws when the button is tapped.
                        TaxiAppState.select(key as Int)
                    }
                }
            }
        }
    }
}
