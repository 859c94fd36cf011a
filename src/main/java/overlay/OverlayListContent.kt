package overlay

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.model.OverlayState

// Mode 0 fills a row with the overlay's items; any other mode emits a single item.
class OverlayListContent(
    private val state: State<OverlayState>,
    private val mode: Int
) :
    (LazyListScope) -> Unit {
    /**
     * Mode 0 makes one item per rowItems entry, read at invoke time; an empty list yields no
     * items.
     */
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                val messages = state.value.rowItems
                // With a null key, items are identified by position, so reordering rowItems does
                // not carry per-item state along.
                scope.items(count = messages.size) { OverlayButtons.renderButton(messages[it]) }
            }

            else -> {
                // The single item (R8's ui.text.platform.a_2 over state): the overlay's text. Nothing makes this mode.
                scope.items(count = 1) { androidx.compose.material3.Text(state.value.text) }
            }
        }

    }
}
