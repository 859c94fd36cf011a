/*
 * Acts either as the body of a lazy list or as a forwarding callback, depending on kind. Kinds 0
 * and 3 receive a LazyListScope and add one item per NoteType or TransitType entry, drawn by
 * ItemListContent with onSelect as its selection callback. The other kinds pass a value on to
 * onSelect.
 */
package ui.overlay.createtour

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.model.NoteType
import app.model.TransitType

class SelectorListHandler(
    private val state: MutableState<Any?>,
    private val onSelect: Function1<Any, Unit>,
    private val kind: Int
) : Function1<Any, Unit> {
    /**
     * Builds the same object with the first two arguments in the other order.
     */
    constructor(onSelect: Function1<Any, Unit>, state: MutableState<Any?>, kind: Int) : this(state, onSelect, kind)

    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val noteTypes = NoteType.entries
                val idx = it as LazyListScope
                // Without keys, items are identified by position; inside the lambda, idx is the
                // item index and shadows the scope variable.
                idx.items(
                    noteTypes.size,
                    key = null
                ) { idx ->
                    ItemListContent(0, noteTypes, idx, state, state, onSelectNoteType = onSelect)
                }
            }
            1, 2 -> {
                // Ignores the argument and forwards the String already held in state.
                onSelect(state.value as String)
            }
            3 -> {
                val entries = TransitType.entries
                (it as LazyListScope).items(
                    entries.size,
                    key = null
                ) { idx ->
                    ItemListContent(1, entries, idx, state, state, onSelectType = onSelect)
                }
            }
            4 -> {
                onSelect(it as IntSize)
                state.value = it
            }
            else -> {
                onSelect(it as IntSize)
                state.value = it
            }
        }
    }
}
