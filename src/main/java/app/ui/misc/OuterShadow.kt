package app.ui.misc

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Black 15 dp blur, no vertical offset, 12 dp corners. It is drawn behind, so the content covers
 * the rectangle.
 */
fun Modifier.outerShadow(): Modifier {
    val s = ShadowDrawer(
        Color.Black,
        15.dp,
        0.dp,
        12.dp,
    )

    return this then Modifier.drawBehind {
        s.invoke(this)
    }
}

/** The same black shadow behind the content, with corners of [radius] dp. */
fun Modifier.roundedShadow(radius: Float): Modifier =
    this then Modifier.drawBehind { ShadowDrawer(Color.Black, 15.dp, 0.dp, radius.dp).invoke(this) }
