/*
 * Serves as a three-argument callback whose tag chooses the work. Tag 0 composes the add-note line
 * for a lazy list item. Any other tag stores a text, a transit type and a count in the view model
 * and clears savingFlow.
 */
package app.booking.notes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.featureflags.TerminalStateViewModel
import app.model.TransitType

class NotesItemCallbacks(
    val model: TerminalStateViewModel,
    val tag: Int
) : (Any?, Any?, Any?) -> Unit {

    /** Kind 0's item: the notes list's "Tilføj flere noter" line. */
    private val line: @Composable (Any?) -> Unit = { AddNoteLine(showTitle = false, viewModel = model) }

    override fun invoke(a: Any?, b: Any?, p: Any?) {
        val mdl = model
        when (tag) {
            // The casts only check the argument types before the stored composable is called with
            // scope, composer and flags.
            0 -> { a as LazyItemScope; b as Composer; p as Int
                (line as (Any?, Composer, Int) -> Unit)(a, b, p)
            }
            else -> { a as String; b as TransitType; p as Int
                mdl.extraFlow.value = a
                mdl.modeFlow.value = b
                mdl.countFlow.value = p
                mdl.savingFlow.value = false
            }
        }
    }
}
