package app.ui.misc

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips to a rectangle with rounded corners of [radius] dp. */
fun Modifier.clipRounded(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))

/** Clips to a rectangle with rounded corners of [radius]. */
fun Modifier.clipRounded(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/** Adds a [width] border in [color] around a rectangle with rounded corners of [radius] dp. */
fun Modifier.borderWithRadius(radius: Float, width: Dp, color: Color): Modifier =
    border(width, color, RoundedCornerShape(radius.dp))

/** [modifier] with a [width] border in [color] around a rectangle with rounded corners of [radius] dp. */
fun borderWithRadius(radius: Float, modifier: Modifier, width: Dp, color: Color): Modifier =
    modifier.borderWithRadius(radius, width, color)
