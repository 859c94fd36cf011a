/*
 * Polls every 50 ms while the flag is enabled and a two-finger press has started. After 2500 ms it
 * marks the trigger and sets the view model's activeFlow to false.
 */
package app.gesture

import android.os.SystemClock
import androidx.compose.runtime.State
import app.featureflags.TourViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class LongPressTimer(
    private val gestureStarted: Ref.BooleanRef,
    private val startTime: Ref.ObjectRef<Long?>,
    private val triggerReached: Ref.BooleanRef,
    private val viewModel: TourViewModel,
    private val repoEnabled: State<Boolean>
) {

    suspend operator fun invoke() {
        while (true) {
            if (
                repoEnabled.value &&
                !triggerReached.element &&
                gestureStarted.element &&
                startTime.element != null
            ) {
                // Both values use the uptime clock, so a start of 10000 and a now of 12500 give
                // 2500, which fires.
                val elapsed = SystemClock.uptimeMillis() - startTime.element!!
                if (elapsed >= 2500) {
                    triggerReached.element = true
                    viewModel.activeFlow.value = false
                }
            }

            delay(50)
            if (triggerReached.element) break
        }
    }
}
