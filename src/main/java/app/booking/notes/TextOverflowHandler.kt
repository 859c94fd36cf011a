/*
 * Handles several Compose callbacks, with the case number choosing how the incoming result updates
 * the two MutableState holders. The text-layout cases record whether the text overflowed only
 * while target holds true, then set target to the opposite, so a measured overflow turns target
 * false and later layouts leave state alone. Other cases store a chosen NoteType, place an offset
 * at an anchor's window position shifted by the size in state, or store a string and flag its
 * length.
 */
package app.booking.notes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset

/**
 * Both holders are typed Any?, so each branch casts them: target must hold a Boolean in the layout
 * cases and state an IntSize in case 6, or the cast throws.
 */
class TextOverflowHandler(val target: MutableState<Any?>, val state: MutableState<Any?>, val caseId: Int) : (Any?) -> Unit {

    // The text is not used.
    constructor(text: String, target: MutableState<Any?>, state: MutableState<Any?>, caseId: Int) : this(target, state, caseId)

    override fun invoke(result: Any?) {
        when (caseId) {
            0 -> {
                val layoutResult = result as androidx.compose.ui.text.TextLayoutResult
                // Overflow with target true sets state true and target false; without overflow,
                // state becomes false and target stays true, so the next layout is checked again.
                if (target.value as Boolean) {
                    state.value = layoutResult.hasVisualOverflow
                    target.value = !(state.value as Boolean)
                }
                layoutResult.hasVisualOverflow
            }
            1 -> {
                val layoutResult = result as androidx.compose.ui.text.TextLayoutResult
                if (target.value as Boolean) {
                    state.value = layoutResult.hasVisualOverflow
                    target.value = !(state.value as Boolean)
                }
                layoutResult.hasVisualOverflow
            }
            2 -> {
                val layoutResult = result as androidx.compose.ui.text.TextLayoutResult
                if (target.value as Boolean) {
                    state.value = layoutResult.hasVisualOverflow
                    target.value = !(state.value as Boolean)
                }
                layoutResult.hasVisualOverflow
            }
            3 -> {
                val layoutResult = result as androidx.compose.ui.text.TextLayoutResult
                if (target.value as Boolean) {
                    state.value = layoutResult.hasVisualOverflow
                    target.value = !(state.value as Boolean)
                }
                layoutResult.hasVisualOverflow
            }
            4 -> {
                val vm = result as app.model.NoteType
                target.value = vm
                state.value = false
            }
            5 -> {
                val vm = result as app.model.NoteType
                target.value = vm
                state.value = false
            }
            6 -> {
                val anchor = result as androidx.compose.ui.layout.LayoutCoordinates
                // Offset.Zero passed through localToWindow is the anchor's top-left corner in
                // window pixels.
                val pos = anchor.localToWindow(androidx.compose.ui.geometry.Offset.Zero)
                pos.toString()
                val size = state.value as androidx.compose.ui.unit.IntSize
                // A corner at (10.5, 20) with a size of 100×40 gives IntOffset(110, 60), since
                // toInt drops the fraction.
                target.value = IntOffset(
                    (pos.x + size.width).toInt(),
                    (pos.y + size.height).toInt()
                )
            }
            7 -> {
                val layoutResult = result as androidx.compose.ui.text.TextLayoutResult
                if (target.value as Boolean) {
                    state.value = layoutResult.hasVisualOverflow
                    target.value = !(state.value as Boolean)
                }
            }
            else -> {
                val str = result as String
                target.value = str
                // Only lengths 6, 7 and 8 set state true, so "abcde" and "abcdefghi" both give
                // false.
                state.value = str.length > 5 && str.length < 9
            }
        }
    }
}
