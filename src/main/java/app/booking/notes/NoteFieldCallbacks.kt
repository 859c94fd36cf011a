package app.booking.notes

import androidx.compose.runtime.MutableState

/**
 * A note field's callbacks: each writes what it is handed into [state] (kind 2 the measured
 * anchor bounds of the note type button, kind 3 the typed text).
 */
class NoteFieldCallbacks(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
