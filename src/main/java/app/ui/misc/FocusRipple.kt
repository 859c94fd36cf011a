/*
 * Plays a one-shot ripple of three concentric circles in textColor each time show turns true. A
 * single flag drives six animated values, a radius and an alpha per circle. Clearing the flag
 * after 300 ms swings every target back. A RippleCanvasDrawer reads those values while the
 * full-size Canvas draws.
 */
package app.ui.misc

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import kotlinx.coroutines.delay

@Composable
fun FocusRipple(
    textColor: Color,
    onDone: () -> Unit,
    show: Boolean,
) {
    // True targets full ripple radius and zero alpha. False targets zero radius and half alpha, so
    // a circle at rest has no size and cannot be seen.
    var animate by remember { mutableStateOf(false) }

    val innerCircleWidth = animateDpAsState(
        targetValue = if (animate) AppTheme.dimensions.rippleRadius else 0.dp,
        animationSpec = tween(750)
    )
    val innerCircleAlpha = animateFloatAsState(
        targetValue = if (animate) 0f else .5f,
        animationSpec = tween(750)
    )
    // Middle and outer circles start 200 and 300 ms later and run 1000 and 1250 ms, so the rings
    // spread one after another.
    val middleCircleWidth = animateDpAsState(
        targetValue = if (animate) AppTheme.dimensions.rippleRadius else 0.dp,
        animationSpec = tween(1000, 200)
    )
    val middleCircleAlpha = animateFloatAsState(
        targetValue = if (animate) 0f else .5f,
        animationSpec = tween(1000, 200)
    )
    val outerCircleWidth = animateDpAsState(
        targetValue = if (animate) AppTheme.dimensions.rippleRadius else 0.dp,
        animationSpec = tween(1250, 300)
    )
    val outerCircleAlpha = animateFloatAsState(
        targetValue = if (animate) 0f else .5f,
        animationSpec = tween(1250, 300)
    )

    // Reruns only when show changes; onDone fires as the ripple starts, not when it ends.
    LaunchedEffect(show) {
        if (show) {
            animate = true
            onDone()
        }
    }
    LaunchedEffect(animate) {
        if (animate) {
            // At 300 ms the 750 ms inner tween is only part way and the outer one has just passed
            // its 300 ms delay; each animates back from wherever it reached.
            delay(300)

            animate = false
        }
    }

    // The drawer keeps the State objects rather than their values, so it reads the current frame
    // on every draw.
    val s = remember(
        textColor,
        innerCircleWidth,
        innerCircleAlpha,
        middleCircleWidth,
        middleCircleAlpha,
        outerCircleWidth,
        outerCircleAlpha
    ) {
        RippleCanvasDrawer(
            textColor,
            innerCircleWidth,
            innerCircleAlpha,
            middleCircleWidth,
            middleCircleAlpha,
            outerCircleWidth,
            outerCircleAlpha,
        )
    }

    Box(Modifier.fillMaxSize(), Alignment.Center) {
        Canvas(
            Modifier.matchParentSize()
        ) {
            s.invoke(this)
        }
    }
}
