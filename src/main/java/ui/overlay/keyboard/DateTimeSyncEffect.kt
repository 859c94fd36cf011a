/*
 * Runs one of three effects chosen by `kind`. Kind 0 splits the hour and minute of a
 * `LocalDateTime` held in `state` into four digit keys, written to four states. Kind 1 seeds a
 * text state and a note type state, then waits frame by frame until a focus request succeeds. Any
 * other kind watches a scroll state: while it scrolls it restarts a job, and once it stops it sets
 * near-top and near-bottom flags. The untyped constructor values are cast per kind, so each caller
 * must pass the types its kind expects or a `ClassCastException` is thrown.
 */
package ui.overlay.keyboard

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import ui.overlay.keyboard.Key
import app.model.NoteType
import app.theme2.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.foundation.ScrollState
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref

class DateTimeSyncEffect(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val subject: Any?,
    private val value: Any?,
    private val other: Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Split hour and minute into their tens and ones digits
                Key.digits[(state.value as LocalDateTime).hour.floorDiv(10)].let {
                    // For 14:05 the four states receive `Key.digits[1]`, `[4]`, `[0]` and `[5]` in
                    // this order, so `Key.digits` needs at least ten entries.
                    secondaryState.value = it
                }
                Key.digits[(state.value as LocalDateTime).hour.mod(10)].let {
                    (subject as MutableState<Any?>).value = it
                }
                Key.digits[(state.value as LocalDateTime).minute.floorDiv(10)].let {
                    (value as MutableState<Any?>).value = it
                }
                Key.digits[(state.value as LocalDateTime).minute.mod(10)].let {
                    (other as MutableState<Any?>).value = it
                }
            }

            1 -> {
                // A null `value` or `other` keeps the state's current content, so the note type
                // stays at whatever default the caller set.
                state.value = value as String? ?: state.value
                secondaryState.value = other as NoteType? ?: secondaryState.value
                // The field is placed by the floating screen's layout (a subcomposition), which may
                // come a frame or more after this effect starts: focus is asked for once it is there,
                // and what is typed meanwhile stays.
                do androidx.compose.runtime.withFrameNanos { }
                // `withFrameNanos` sits outside `runCatching`, so cancelling the effect ends the
                // loop at the next frame wait.
                while (runCatching { (subject as FocusRequester).requestFocus() }.isFailure)
            }

            else -> {
                val scrollState = subject as ScrollState
                val holder = value as Ref.ObjectRef<Job?>

                // While scrolling, the previous job is cancelled and replaced, so only one job
                // from `other` is pending at a time. The early return skips the flag update.
                if (scrollState.isScrollInProgress) {
                    holder.element?.cancel()
                    // The job runs in its own Main scope, not in `scope`, so it outlives the
                    // caller's coroutine unless a later call cancels it.
                    holder.element =
                        CoroutineScope(Dispatchers.Main).launch {
                            @Suppress("UNCHECKED_CAST")
                            (other as suspend () -> Unit)()
                        }
                    return
                }

                // Scrolling has stopped, so a still-pending job is cancelled before the flags are
                // set.
                holder.element?.cancel()
                // The threshold is 14 dp in pixels. At density 2 that is 28, so the top flag is
                // true while the scroll value is below 28.
                state.value = scrollState.value < (14.0f * AppTheme.density).toInt()
                // `maxValue > 0` keeps the flag false for content that cannot scroll. At density 2
                // with `maxValue` 500, it is true once the value passes 472.
                secondaryState.value =
                    scrollState.maxValue > 0 &&
                            scrollState.value > scrollState.maxValue - (14.0f * AppTheme.density).toInt()
            }
        }
    }
}
