package app.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.tablet.util.BaseUtils
import app.theme2.AppTheme

/** [value] times the UI scale (AppTheme.dimensions.scale), in dp: the key sizes and gaps of the keypads. */
fun scaledDp(value: Float): Dp = (AppTheme.dimensions.scale * value).dp

/** A distance in metres as the car cards show it (BaseUtils.formatDistance). */
fun formatDistance(meters: Long): String = BaseUtils.formatDistance(meters)
