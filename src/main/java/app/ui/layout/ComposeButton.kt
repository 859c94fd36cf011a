package app.ui.layout

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.CarCardData
import eu.calvelio.taxi_tablet.R

/**
 * The status badge of a car card: the card's background colour behind the car icon in its icon colour.
 * When the state has a blink duration (the alarm) the icon blinks with that period.
 */
@Composable
fun ComposeButton(data: CarCardData) {
    val alpha = if (data.duration > 0) {
        rememberInfiniteTransition().animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec = infiniteRepeatable(tween(data.duration), RepeatMode.Reverse),
        ).value
    } else 1f
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(data.backgroundColor)
            .padding(2.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.baseline_local_taxi_24),
            contentDescription = data.label,
            modifier = Modifier.size(24.dp).alpha(alpha),
            tint = data.iconColor,
        )
    }
}
