package app.ui.layout

import androidx.compose.runtime.MutableState

/** Closes what [state] shows (kind 3: the note type popup's dismissal). */
class LayoutCallbacks(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
