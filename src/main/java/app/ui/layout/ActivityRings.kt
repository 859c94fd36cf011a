package app.ui.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** The rings' square, [size] dp, with [padding] dp inside (ActivityProgressRings, Java, can't name Compose's Dp functions). */
fun ringsModifier(size: Float, padding: Float): Modifier = Modifier.size(size.dp).padding(padding.dp)

/** Draws the activity rings: a faint ring in [color] (a packed Color) and over it an arc for [progress] percent. */
class RingsDraw(private val color: Long, private val progress: Long) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val width = size.minDimension / 8
        val inset = Offset(width / 2, width / 2)
        val box = Size(size.width - width, size.height - width)
        val c = Color(color.toULong())
        drawArc(c.copy(alpha = 0.3f), 0f, 360f, false, inset, box, style = Stroke(width))
        drawArc(c, -90f, 360f * progress.coerceIn(0L, 100L) / 100f, false, inset, box, style = Stroke(width))
    }
}
