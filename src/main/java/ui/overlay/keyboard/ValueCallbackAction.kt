package ui.overlay.keyboard

import androidx.compose.runtime.MutableState
import java.time.LocalDateTime

class ValueCallbackAction(
    val callback: (Any) -> Unit,
    val stateValue: MutableState<*>,
    val kind: Int
) : () -> Unit {
    // kind selects how the state value is read before it is handed to the callback
    override fun invoke() {
        // A cast throws ClassCastException when the state holds another type; every kind other
        // than 0 or 1 reads a String.
        val value: Any = when (kind) {
            0 -> (stateValue.value as List<*>).toList()
            1 -> stateValue.value as LocalDateTime
            2 -> stateValue.value as String
            else -> stateValue.value as String
        }
        callback(value)
    }
}
