package app.ui.misc

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * Paints only a soft shadow shaped like a rounded rectangle that fills the draw area. The paint's
 * fill is transparent, and its shadow layer carries the color with alpha forced to 0.5. That
 * shadow is blurred by shadowRadius and shifted down by shadowOffsetY, both converted to pixels
 * with the scope's density. A fresh framework Paint is built for each draw. The rectangle is drawn
 * on the native canvas between save and restore.
 */
class ShadowDrawer(
    private val color: Color,
    private val shadowRadius: Dp,
    private val shadowOffsetY: Dp,
    private val cornerRadius: Dp,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val c = color.copy(alpha = .5f)
        val shadowPaint = Paint().asFrameworkPaint().apply {
            isAntiAlias = true
            this.color = android.graphics.Color.TRANSPARENT
        }

        with(scope) {
            shadowPaint.setShadowLayer(
                shadowRadius.toPx(),
                0f,
                shadowOffsetY.toPx(),
                c.toArgb()
            )
        }

        scope.drawContext.canvas.nativeCanvas.apply {
            save()

            with(scope) {
                this@apply.drawRoundRect(
                    0f,
                    0f,
                    size.width,
                    size.height,
                    cornerRadius.toPx(),
                    cornerRadius.toPx(),
                    shadowPaint
                )
            }

            restore()
        }
    }
}
