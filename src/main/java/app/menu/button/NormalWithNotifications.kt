/*
 * Draws a full-width menu row whose height is a tenth of AppTheme.screen.height in dp, with a
 * fixed label centred inside and a red count badge laid over it when there are notifications. The
 * active flag switches two things together: an active row gets the action background and no click
 * handler, while an inactive row stays transparent and calls onClick. uiCallback goes only to
 * MeasuredComposable around the label.
 */
package app.menu.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.ui.layout.MeasuredComposable

/** Full-width "Normal" menu button, optionally with a notifications badge - the content is centered. */
@Composable
fun NormalWithNotifications(
    notifications: Int,
    active: Boolean,
    uiCallback: (Any?) -> Unit,
    onClick: () -> Unit
) {
    // If active then full colored edge-to-edge background - (otherwise transparent)
    var modifier: Modifier = Modifier
        .fillMaxWidth()
        .height((AppTheme.screen.height / 10f).dp)
        .then(
            if (active) {
                Modifier.background(AppTheme.colors.actionBackground)
            } else {
                Modifier
            }
        )
    // Only an inactive button can be clicked
    modifier = modifier.then(
        if (!active) {
            val interactionSource1 = remember { MutableInteractionSource() }
            // indication = null turns off the press ripple, so a tap gives no visual feedback, and
            // remember keeps the same interaction source across recompositions.
            Modifier.clickable(
                interactionSource = interactionSource1, indication = null, onClick = { onClick() }
            )
        } else {
            Modifier
        }
    )
    // The outer Box fixes the row size, and the inner Box adds theme padding and stacks the label
    // and badge on top of each other, so the badge overlays the label instead of pushing it down.
    Box(modifier = modifier, contentAlignment = Alignment.Center) { Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(AppTheme.dimens.padding),
        contentAlignment = Alignment.Center,
    ) {
        // The label text is fixed and is wrapped by MeasuredComposable, which receives uiCallback.
        MeasuredComposable(uiCallback) { Text(
            text = "MSG", style = AppTheme.typography.buttonPrimary, color = Color.White
        ) }

        // Badge - Top right corner
        if (notifications > 0) {
            // A count of zero or less skips the badge, and this full-width Box lets it reach the
            // right edge of the padded area; for example, notifications = 3 shows a red "3" there.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd,
            ) { Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50.dp))
                    .background(Color.Red)
                    .padding(4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = "$notifications",
                    style = AppTheme.typography.notificationsBadgeTxt,
                )
            } }
        }
    } }
}
