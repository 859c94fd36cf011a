package app.ui.selection

import androidx.compose.runtime.MutableState
import app.model.NoteType

/** The note type popup's choice (kind 4): stores the type at the chosen index and closes the popup. */
class SelectionCallbacks(
    private val noteType: MutableState<NoteType>,
    private val showNoteTypes: MutableState<Boolean>,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        noteType.value = NoteType.entries[index]
        showNoteTypes.value = false
    }
}
