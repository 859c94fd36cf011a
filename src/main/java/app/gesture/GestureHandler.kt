/*
 * Turns pointer input into a two-finger long-press check. It makes the mutable cells once and
 * hands them to one LongPressTimer. For each gesture it then runs MultiTouchDetector, which sets
 * the start flag and time and launches the timer that reads them.
 */
package app.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.featureflags.TourViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class GestureHandler(
    private val viewModel: TourViewModel,
    private val repoEnabled: State<Boolean>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // These cells live for the whole handler call, so their values carry over from one gesture
        // to the next.
        val gestureStarted = Ref.BooleanRef()
        val startTime = Ref.ObjectRef<Long?>()
        val triggerReached = Ref.BooleanRef()
        val latestEvent = Ref.ObjectRef<PointerEvent?>()
        val timerJob = Ref.ObjectRef<Job?>()

        val timer = LongPressTimer(
            gestureStarted = gestureStarted,
            startTime = startTime,
            triggerReached = triggerReached,
            viewModel = viewModel,
            repoEnabled = repoEnabled
        )

        awaitEachGesture {
            MultiTouchDetector(
                gestureStarted,
                startTime,
                triggerReached,
                latestEvent,
                timerJob,
                timer
            )
        }
    }
}
