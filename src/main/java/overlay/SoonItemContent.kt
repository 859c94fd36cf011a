/*
 * Renders one row of a lazy list of zones, showing the zone at the given index as its number
 * beside its name, indented 25 dp, with the whole row clickable. An instance is built with the
 * zone list and the shared expanded and selected state holders, then invoked once per item with
 * that item's index.
 */
package overlay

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
import androidx.compose.ui.unit.dp
import app.network2.Zone
import app.featureflags.AssignmentTimer
import app.featureflags.PaymentViewModel
import app.theme2.AppTheme

class SoonItemContent(
    private val items: List<Zone>,
    private val state: AssignmentTimer,
    private val model: PaymentViewModel,
    private val expanded: MutableState<Boolean>,
    private val selected: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, or the list lookup throws. The lazy list's item count must
        // therefore match items.size.
        val item = items[index]
        Box(
            modifier = Modifier
                .padding(start = 25.dp)
                .fillMaxWidth()
                .clickable(
                    onClick = remember(state, item, model) {
                        AvailableStatusAction(
                            state,
                            item,
                            expanded,
                            model,
                            selected
                        )
                    }
                )
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Number and name sit side by side, 12 dp apart and top-aligned, so a name that
                // wraps stays level with the first line of the number.
                Text(
                    text = item.number.toString(),
                    style = AppTheme.typography.highlight
                )
                Text(
                    text = item.name,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
