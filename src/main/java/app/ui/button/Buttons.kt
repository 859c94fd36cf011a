/*
 * Builds two Material3 buttons that take their shape, border and colors from AppTheme, pass clicks
 * to a caller lambda and draw their text through ButtonLabel. AcceptButton is enabled at once and
 * lets its label wrap. RejectButton starts disabled, turns itself on after a delay and keeps its
 * label to one ellipsized line.
 */
package app.ui.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.theme2.AppTheme.buttonColors
import app.theme2.AppTheme.misc
import kotlinx.coroutines.delay

@Composable
fun AcceptButton(
  label: String,
  action: () -> Unit
) {
  Button(
    shape = misc.buttonRoundedCorners,
    colors = buttonColors.standardButtonColors,
    border = misc.buttonBorders,
    onClick = { action() }
  ) {
    // Code 1 lets a long label wrap instead of cutting it off.
    ButtonLabel(1, label)
  }
}

@Composable
fun RejectButton(
  label: String,
  delayBeforeEnabled: Long,
  action: () -> Unit
) {
  // Starts false, so the first frames show a disabled button. Leaving and re-entering composition
  // resets it, which runs the delay again.
  val isEnabled = remember { mutableStateOf(false) }
  val propositionStatus = remember { mutableStateOf(false) }
  val angle = remember { mutableFloatStateOf(0f) }

  // The button becomes clickable only after the given delay
  LaunchedEffect(Unit) {
    // The effect is keyed on Unit, so it runs once per entry into composition and a new
    // delayBeforeEnabled does not restart it. A zero or negative delay enables the button at once.
    delay(delayBeforeEnabled)
    isEnabled.value = true
  }

  val borderColor by animateColorAsState(
    targetValue = if (propositionStatus.value) Color.Green else Color.Blue.copy(alpha = angle.floatValue),
    animationSpec = tween(1250 * 2, easing = LinearEasing)
  )

  val infiniteTransition = rememberInfiniteTransition()
  val animateAngle by infiniteTransition.animateFloat(
    initialValue = 0f,
    targetValue = 1f,
    animationSpec = infiniteRepeatable(
      animation = tween(2500 * 2, easing = LinearEasing),
      repeatMode = RepeatMode.Restart
    )
  )
  val color1 = Color.Blue
  val color2 = Color.Cyan
  Button(
    shape = misc.buttonRoundedCorners,
    enabled = isEnabled.value,
    onClick = { action() },
    colors = buttonColors.rejectButtonColors,
    border = misc.buttonBorders,
  ) {
    // Code 0 keeps the label on one line, ending in an ellipsis.
    ButtonLabel(0, label)
  }
}
