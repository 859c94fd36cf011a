package app.booking.notes

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import app.model.NoteType

/**
 * The note field's type button (kind 0): shows the chosen note type; a tap opens or closes the
 * type popup. ([popupOffset] is where that popup opens; the caller's measuring sets it.)
 * Called the way R8's lambda was, with the caller's composer.
 */
class NoteFieldContents(
    private val showNoteTypes: MutableState<Boolean>,
    private val popupOffset: MutableState<IntOffset>,
    private val noteType: MutableState<NoteType>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        TextButton(onClick = { showNoteTypes.value = !showNoteTypes.value }) {
            Text(noteType.value.name)
        }
    }
}
