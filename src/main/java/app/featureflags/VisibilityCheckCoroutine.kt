package app.featureflags

import app.device.DeviceAlerts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The visibility timers that VisibilityTimers keeps running, one per car situation: [kind] 4 not
 * available, 5 missing soon, 6 busy, 7 available. Each waits [DELAY_MS] and then brings the app to
 * the front unless it is already in the foreground; VisibilityTimers starts it again on a later tick
 * once it has ended. FeatureFlagsViewModel builds kinds 0 and 1 at start-up; no work of theirs is
 * known, so they do nothing.
 */
class VisibilityCheckCoroutine(
    private val viewModel: FeatureFlagsViewModel,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: FeatureFlagsViewModel, kind: Int = 0) : this(viewModel, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4, 5, 6, 7 -> {
                delay(DELAY_MS)
                if (!viewModel.isInForeground.value) {
                    DeviceAlerts.bringToFront()
                }
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * How long a timer waits before it brings the app forward. The original value is not known;
         * one minute is the period of Taxi_Tablet's off-duty check, which does the same.
         */
        const val DELAY_MS = 60_000L
    }
}
