package app.booking.notes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.featureflags.TerminalStateViewModel
import app.model.Note
import app.model.InputStateValue
import app.model.NoteType
import ui.overlay.keyboard.TourNoteTextValue

/** Notiz-Editorfeld; wird angezeigt, solange [TerminalStateViewModel.confirmFlow] gesetzt ist. */
@Composable
fun NoteField(model: TerminalStateViewModel) {
    val editing = model.confirmFlow.collectAsState()
    val kind = model.statusFlow.collectAsState()
    val idx = model.indexFlow.collectAsState()
    val items = model.sortFlow.collectAsState()
    var edit by remember { mutableStateOf(IntSize.Zero) }
    var mute = remember { mutableStateOf(false) }
    var preview = remember { mutableStateOf(NoteType.NORMAL) }
    var inputItem = remember { mutableStateOf(IntOffset.Zero) }
    var addLevel = remember {
        mutableStateOf("")
    }
    // Editor mit einer neuen oder der gewählten vorhandenen Notiz vorbelegen
    LaunchedEffect(editing.value) {
        if (kind.value == InputStateValue.NEW) {
            preview.value = NoteType.NORMAL
            addLevel.value = ""
        } else {
            // An index outside the list leaves the previous text and category in place instead of
            // failing.
            val n: Note = items.value.getOrNull(idx.value) ?: return@LaunchedEffect
            preview.value = n.type
            addLevel.value = n.text
        }
    }
    if (editing.value == true) {
        // The editor takes its text and type once, as it enters: it enters again once the effect above has filled them
        // (the frame before, they are the last note's).
        key(addLevel.value, preview.value) {
        // remember(model) keeps the same callback instances across recompositions until the model
        // changes.
        TourNoteTextValue(
            text = addLevel.value,
            noteType = preview.value,
            lines = 0,
            minHeight = 0,
            onSubmit = remember(model) { NoteCallbacks(model, tag = 2) },
            onCancel = remember(model) { StateToggleAction(model, 11) }
        )
        }
    }
}
