package app.booking.notes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.featureflags.TerminalStateViewModel
import app.model.TransitType

class NotesItemCallbacks(
    val model: TerminalStateViewModel,
    val tag: Int
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(a: Any?, b: Any?, p: Any?) {
        val mdl = model
        when (tag) {
            0 -> { a as LazyItemScope; b as Composer; p as Int
                // Only when the bits under 0x11 equal 16 and the force bit (p and 1) is clear is
                // recomposition skipped; any other combination redraws the line.
                if (b.shouldExecute((p and 0x11) != 16, p and 1)) {
                    addNoteLine(order = false, model = mdl, composer = b, changed = 6)
                } else { b.skipToGroupEnd() }
            }
            else -> { a as String; b as TransitType; p as Int
                // The three values are written before savingFlow is cleared.
                mdl.extraFlow.value = a
                mdl.modeFlow.value = b
                mdl.countFlow.value = p
                mdl.savingFlow.value = false
            }
        }
    }
}
