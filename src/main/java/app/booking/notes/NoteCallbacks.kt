/*
 * Writes a pair of untyped inputs back into the view model's flows, and the constructor's tag
 * chooses which flows receive them. Tags 0, 1 and 3 and the fallback branch store both values and
 * then clear a flag or hide the dialog. Tag 2 builds a Note and stores an updated copy of the
 * notes list.
 */
package app.booking.notes

import app.featureflags.TerminalStateViewModel
import app.model.LookupAddress
import app.model.Car
import app.model.Note
import app.model.PhonePrefix
import app.model.InputStateValue
import app.model.NoteType

/**
 * Bündelt Callbacks, die Eingaben in das [TerminalStateViewModel] zurückschreiben;
 * [tag] wählt den Zweig.
 */
class NoteCallbacks(
    val model: TerminalStateViewModel,
    val tag: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(a: Any?, b: Any?) {
        val mdl = model
        when (tag) {
            0 -> {
                // Each cast throws ClassCastException if the caller passes the wrong type for this
                // tag.
                mdl.historyFlow.value = a as List<Car>
                mdl.filterFlow.value = b as List<Car>
                mdl.retryFlow.value = false
            }
            1 -> {
                mdl.linkedFlow.value = a as LookupAddress
                mdl.noteFlow.value = b as String
                mdl.readyFlow.value = false
            }
            2 -> {
                val txt = a as String
                val kd = b as NoteType
                // A NEW status appends the note. Any other status replaces the note at indexFlow's
                // value, so that index must lie inside the list or set throws.
                if (mdl.statusFlow.value == InputStateValue.NEW) {
                    mdl.setConfirmed(false)
                    val n: Note = Note(kd, txt)
                    val a: MutableList<Note> = mdl.sortFlow.value.toMutableList()
                    a.add(n)
                    mdl.sortFlow.value = a
                } else {
                    mdl.setConfirmed(false)
                    val n: Note = Note(kd, txt)
                    val a: MutableList<Note> = mdl.sortFlow.value.toMutableList()
                    a.set(mdl.indexFlow.value, n)
                    mdl.sortFlow.value = a
                }
            }
            3 -> {
                mdl.cardFlow.value = a as PhonePrefix
                mdl.authFlow.value = b as String
                mdl.setDialogVisible(false)
            }
            else -> {
                mdl.resultFlow.value = a as LookupAddress
                mdl.tripFlow.value = b as String
                mdl.warningFlow.value = false
            }
        }
    }
}
