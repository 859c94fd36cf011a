/*
 * Draws a modal-style panel: a clipped, rounded, bordered box whose size follows its content but
 * is clamped to fractions of the screen. Inside, a column stacks an optional shaded header, a
 * vertically scrolling content area and an optional footer, with a divider between each present
 * section. Taps on the panel are consumed and do nothing.
 */
package ui.overlay.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun SimpleOverlay(
    header: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val colorPalette = AppTheme.colors
    // The box takes its content's largest intrinsic width and height, then clamps them to 40–80%
    // of the screen width and 30–70% of the screen height. For example, a 400 dp wide screen gives
    // a width between 160 and 320 dp.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .height(IntrinsicSize.Max)
            .widthIn(
                min = (AppTheme.screenWidth.value * 0.4f).dp,
                max = (AppTheme.screenWidth.value * 0.8f).dp
            )
            .heightIn(
                min = (AppTheme.screenHeight.value * 0.3f).dp,
                max = (AppTheme.screenHeight.value * 0.7f).dp
            )
            .clip(AppTheme.misc.overlayBoxRoundedCorners)
            .background(colorPalette.overlayBackground)
            .then(modifier)
            // Swallows clicks so they do not reach whatever lies beneath the overlay
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The border uses the same rounded shape as the clip on the outer box, so the outline
        // follows the clipped corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(AppTheme.misc.overlayBoxBorderStroke, AppTheme.misc.overlayBoxRoundedCorners),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header area and the divider below it are emitted only when a header is supplied,
            // so a missing header leaves no empty band.
            if (header != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorPalette.overlayHeaderBackground)
                        .padding(AppTheme.misc.normalBoxInnerPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    header()
                }
                HorizontalDivider()
            }
            // Padding is applied before verticalScroll, so the inset stays fixed around the area
            // while the content scrolls inside it. Once the clamped height is reached, the content
            // scrolls instead of growing the panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.misc.normalBoxInnerPadding)
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
            // The footer gets a divider above it but, unlike the header, no background of its own.
            // Both are skipped when the footer is null.
            if (footer != null) {
                HorizontalDivider()
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.misc.normalBoxInnerPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    footer()
                }
            }
        }
    }
}
