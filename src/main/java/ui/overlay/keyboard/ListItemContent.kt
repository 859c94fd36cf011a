/*
 * Renders one row of a lazy list from a fixed list of items, with kind choosing how the row is
 * drawn and which click handler writes into the shared state. Option kinds draw a title and
 * subtitle in a clickable box whose handler is a ListMutator. The other kinds pass the item to
 * CarItem with a ListItemHandler. Every row built from one instance writes into the same state
 * holder.
 */
package ui.overlay.keyboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.model.Car
import app.model.CarOption
import app.theme2.AppTheme
import ui.overlay.createtour.ListItemHandler

class ListItemContent(
    items: List<Any?>,
    state: MutableState<Any?>,
    kind: Int,
) {
    // kind 0 and 1 show options, any other kind shows cars

    private val kind = kind
    private val items = items
    private val state = state

    /**
     * Called once per list slot with its index. The index must be within items, and the element
     * there must be of the type the kind expects, or the cast throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        when (kind) {
            0 -> {
                val option = items[index] as CarOption
                // Keying remember on option rebuilds the click handler when a different option
                // lands at this index, and reuses it otherwise.
                Box(modifier = Modifier.clickable(
                    onClick = remember(option) { ListMutator(state, option, 0) }
                ), contentAlignment = androidx.compose.ui.Alignment.TopStart) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Text(
                            text = option.title,
                            modifier = Modifier.padding(AppTheme.dimensions.buttonDefaultTextPadding),
                            style = AppTheme.typography.primaryTextStyle,
                            maxLines = 1
                        )

                        // The title is clipped at one line without a marker, while the subtitle
                        // shows an ellipsis when the full-width row runs out of space.
                        Text(
                            text = option.subtitle,
                            modifier = Modifier.padding(AppTheme.dimensions.buttonDefaultTextPadding),
                            style = AppTheme.typography.secondaryTextStyle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            1 -> {
                val option = items[index] as CarOption

                // Same layout as kind 0; only the third argument to ListMutator differs, here 1.
                Box(modifier = Modifier.clickable(
                    onClick = remember(option) { ListMutator(state, option, 1) }
                ), contentAlignment = androidx.compose.ui.Alignment.TopStart) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = option.title,
                            modifier = Modifier.padding(AppTheme.dimensions.buttonDefaultTextPadding),
                            style = AppTheme.typography.primaryTextStyle,
                            maxLines = 1
                        )
                        Text(
                            text = option.subtitle,
                            modifier = Modifier.padding(AppTheme.dimensions.buttonDefaultTextPadding),
                            style = AppTheme.typography.secondaryTextStyle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            2 -> {
                val car = items[index] as Car
                // Kind 2 passes 1 to ListItemHandler, and every other non-option kind passes 2, so
                // kind 3 or -1 both build ListItemHandler(state, 2). The unkeyed remember keeps
                // the first handler made for this slot, which is enough because state never
                // changes within one instance.
                CarItem(car, remember { ListItemHandler(state, 1) })
            }

            else -> {
                val car = items[index] as Car
                CarItem(car, remember { ListItemHandler(state, 2) })
            }
        }
    }
}
