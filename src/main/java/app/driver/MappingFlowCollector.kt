/*
 * Narrows each preferences snapshot to one typed value: it reads a single key, casts the value
 * according to kind, substitutes a default when the value is absent and forwards it.
 */
package app.driver

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.printer.PrinterModel as PrinterState

/** Reads [key] from each preferences snapshot, maps it by [kind] and forwards it to [collector]. */
class MappingFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val kind: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Kind 2 gives a PrinterState, 3 a String defaulting to empty, 1 an Int defaulting to 0,
        // and any other kind a Boolean defaulting to false; a stored value of another type makes
        // the cast throw.
        when (this.kind) {
            2 -> {
                // A missing name, or one that matches no constant, becomes STAR.
                val result = value[this.key] as String?
                val printerState = PrinterState.values().find { it.name == result } ?: PrinterState.STAR
                this.collector.emit(printerState)
            }
            3 -> {
                val result = value[this.key] as String?
                val text = result ?: ""
                this.collector.emit(text)
            }
            1 -> {
                val result = value[this.key] as Int? ?: 0
                this.collector.emit(result)
            }
            else -> {
                val result = value[this.key] as Boolean? ?: false
                this.collector.emit(result)
            }
        }
    }
}
