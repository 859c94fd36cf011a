/*
 * Connects a note list row to the booking form: the composable invoke draws ExtraNoteLine for the
 * form, and the other invoke applies a picked note to it.
 */
package ui.overlay.createtour

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.featureflags.BookingViewModel
import app.model.NoteType

class IconNoteBoxItem(
    private val form: BookingViewModel,
    private val variant: Int,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        ExtraNoteLine(form)
    }

    fun invoke(text: String, type: NoteType, count: Int) {
        form.incomingText.value = text
        form.activeNoteType.value = type
        form.counter.value = count
        // Hiding the field after the three writes closes the note input once the chosen values are
        // stored.
        form.showNoteField.value = false
    }
}
