/*
 * Draws a modal card centred over the screen, with an AlphaBox layer at zIndex beneath it and the
 * card one layer higher. The AlphaBox receives visible, and its rejectCall forwards to onDismiss.
 * The card is an outer coloured frame around an inner panel that stacks an optional header, the
 * content and an optional footer, with dividers between them. Its size is capped at 95% of the
 * theme's dialog size and otherwise follows its widest child.
 */
package ui.overlay.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import app.theme2.AppTheme
import app.ui.misc.outerShadow

@Composable
fun FloatingScreen(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismiss: (() -> Unit)? = null,
    zIndex: Float,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)?,
    content: @Composable () -> Unit
) {

    // The safe call turns rejectCall into a no-op when onDismiss is null. The empty trailing
    // lambda gives AlphaBox no content of its own.
    AlphaBox(
        visible = visible,
        rejectCall = { onDismiss?.invoke() },
        zIndex = zIndex,
    ) {}

    // zIndex + 1f draws the card layer above the AlphaBox sibling.
    Box(

        modifier = Modifier
            .fillMaxSize()
            .zIndex(zIndex + 1f),

        contentAlignment = Alignment.Center,

    ) {
        val misc = AppTheme.misc

        // Remembered so the same source survives recomposition. With indication = null, taps on
        // the card show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // Width is capped first, for example a 400dp dialogWidth gives 380dp, and
        // IntrinsicSize.Max then fits the widest child within that cap. clip comes before
        // background so the fill follows the rounded corners. The caller's modifier is applied
        // last, after clipping.
        Box(modifier = Modifier
            .widthIn(max = AppTheme.dialogWidth * 0.95f)
            .width(intrinsicSize = IntrinsicSize.Max)
            .heightIn(
                max = AppTheme.dialogHeight * 0.95f,
            )
            .outerShadow()
            .align(alignment = Alignment.Center)
            .clip(shape = misc.keyboardOverlayRoundedCorners)
            .background(color = AppTheme.colors.outer)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { /* Prevents from closing by clicking inside the container */ },
            )
            .then(other = modifier)

        ) {
            // Padding by overlayBorderSpacing leaves the outer colour showing as a frame around
            // the inner panel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = misc.overlayBorderSpacing)
                    .clip(shape = misc.keyboardOverlayRoundedCorners)
                    .background(color = AppTheme.colors.inner),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().height(intrinsicSize = IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    if (header != null) {
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(misc.headerPadding)
                        ) {
                            header()
                        }
                        HorizontalDivider()
                    }

                    // With fill = false the content may shrink to leave room for the header and
                    // footer under the height cap, but it is never stretched past its own size.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f, fill = false)
                            .padding(paddingValues = misc.fullscreenOverlayContentPadding),
                        contentAlignment = Alignment.Center,
                    ) { content() }

                    // The divider appears only when there is a footer to separate.
                    if (footer != null) {
                        HorizontalDivider()
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(misc.normalBoxInnerPadding)
                        ) {
                            footer()
                        }
                    }
                }
            }
        }
    }
}

/** The payment screens' form (the invoice, the voucher): [content] above [footer], its buttons, at [zIndex]; a tap beside it does nothing. */
@Composable
fun floatingScreen(zIndex: Float, footer: @Composable () -> Unit, content: @Composable () -> Unit) =
    FloatingScreen(visible = true, onDismiss = null, zIndex = zIndex, footer = footer, content = content)
