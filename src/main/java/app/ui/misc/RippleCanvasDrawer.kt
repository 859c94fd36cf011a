package app.ui.misc

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws three circles centered in the draw area, all in one color: inner, then middle, then outer,
 * so later rings paint over earlier ones. Each radius and alpha is read from its State on every
 * call, so a draw shows the animation's current frame. Radii are turned from Dp into pixels with
 * the scope's density.
 */
class RippleCanvasDrawer(
    private val color: Color,
    private val innerRadius: State<Dp>,
    private val innerAlpha: State<Float>,
    private val middleRadius: State<Dp>,
    private val middleAlpha: State<Float>,
    private val outerRadius: State<Dp>,
    private val outerAlpha: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = scope.run {
        drawCircle(
            color = color,
            radius = innerRadius.value.toPx(),
            alpha = innerAlpha.value
        )
        drawCircle(
            color = color,
            radius = middleRadius.value.toPx(),
            alpha = middleAlpha.value
        )
        drawCircle(
            color = color,
            radius = outerRadius.value.toPx(),
            alpha = outerAlpha.value
        )
    }
}
