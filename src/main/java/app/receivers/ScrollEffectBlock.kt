package app.receivers

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/**
 * Reads a scroll column's position into its two indicator flags (SelectPaymentContent):
 * [atTop] holds while nothing lies above, [atBottom] while nothing lies below.
 */
class ScrollEffectBlock(
    private val scrollState: ScrollState,
    private val atTop: MutableState<Boolean>,
    private val atBottom: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : () -> Unit {
    override fun invoke() {
        atTop.value = !scrollState.canScrollBackward
        atBottom.value = !scrollState.canScrollForward
    }
}
