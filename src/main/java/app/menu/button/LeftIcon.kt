/*
 * Draws a full-width icon button at least one eighth of the screen height tall, filled with the
 * theme highlight color when highlighted. The icon is tinted white, has no content description,
 * and takes clicks itself without a ripple.
 */
package app.menu.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun LeftIcon(@DrawableRes iconId: Int, highlighted: Boolean, onClick: () -> Unit) {
  val interactionSource = remember { MutableInteractionSource() }
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(if (highlighted) AppTheme.colors.highlight else Color.Unspecified)
      .heightIn(min = Dp(AppTheme.screen.height / 8f))
      .padding(horizontal = 8.dp)
      .height(IntrinsicSize.Max),
    contentAlignment = Alignment.Center
  ) {
    Icon(
      painter = painterResource(id = iconId),
      contentDescription = null,
      modifier = Modifier
        .fillMaxSize()
        .clickable(
          interactionSource = interactionSource,
          indication = null,
          onClick = { onClick() },
        ),
      tint = Color.White,
    )
  }
}
