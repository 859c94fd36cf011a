/*
 * Shows a padded, content-width LazyColumn of selectable types. Kind 0 fills it through
 * SelectorListHandler kind 0 with NoteType entries, and any other kind uses handler kind 3 with
 * TransitType entries.
 */
package ui.overlay.createtour

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

class SelectorPopupContent(
    private val onSelect: Function1<Any, Unit>,
    private val state: MutableState<Any?>,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The handler is remembered with onSelect as its only key, so a new callback
                // rebuilds it, while a different state object keeps the old handler until onSelect
                // changes.
                LazyColumn(
                    modifier = Modifier.wrapContentWidth()
                        .padding(6.dp),
                    verticalArrangement = AppTheme.dimens.itemArrangement,
                    content = remember(onSelect) { SelectorListHandler(state, onSelect, 0) }
                )
            }
            else -> {
                LazyColumn(
                    modifier = Modifier.wrapContentWidth()
                        .padding(6.dp),
                    verticalArrangement = AppTheme.dimens.itemArrangement,
                    content = remember(onSelect) { SelectorListHandler(state, onSelect, 3) }
                )
            }
        }
    }
}
