/*
 * Runs one visibility routine for a Boolean flag, chosen by kind, inside the caller's coroutine.
 * Kinds 0 to 2 read watched at the moment they run, and they show the flag again only while
 * watched is false.
 */
package app.gesture

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

internal class PulseEffect(
    private val kind: Int,
    private val watched: State<Boolean>,
    private val visible: MutableState<Boolean>
) {
    /**
     * Kinds 0 and 2 suspend between hiding and showing, so if the calling coroutine is cancelled
     * during the delay, the flag stays false.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (!watched.value) {
                    assignFlag(visible, false)
                    delay(1000L)
                    assignFlag(visible, true)
                }
            }
            1 -> {
                if (!watched.value) {
                    delay(1000L)
                    visible.value = true
                }
            }
            // Unlike kind 0, this hides the flag even when watched is true, so the flag stays off
            // until a later run shows it.
            2 -> {
                visible.value = false
                if (!watched.value) {
                    delay(500L)
                    visible.value = true
                }
            }
            else -> try {
                withTimeout(12000L) {
                    watched.value
                }
            } catch (e: TimeoutCancellationException) {
                visible.value = true
            }
        }
    }
}
