/*
 * Waits 1.5 seconds, then, only if auto-scroll is on and the content overflows, animates the
 * scroll position to the target and marks the content visible.
 */
package app.ui.layout

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun AutoScrollEffect(
    autoScroll: Boolean,
    hasOverflow: Boolean,
    scrollState: State<ScrollState>,
    scrollTarget: MutableIntState,
    visible: MutableState<Boolean>
) {
        delay(1500)
        if (autoScroll && hasOverflow) {
            // The call suspends until the 750 ms eased animation ends, so visible becomes true
            // only after scrolling; otherwise visible keeps its previous value.
            scrollState.value.animateScrollTo(
                scrollTarget.intValue,
                tween(750, easing = FastOutSlowInEasing)
            )
            visible.value = true
        }
    }
