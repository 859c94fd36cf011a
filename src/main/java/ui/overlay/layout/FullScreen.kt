/*
 * Builds a full-screen overlay shell. An outer box fills the screen, swallows clicks, sits at
 * z-index 9 and holds an inset rounded surface. That surface stacks an optional title bar, a
 * content area that takes the remaining height and an optional footer, with dividers between them.
 * While the elapsed value from the app-wide state view model is positive, the outer box dims
 * everything it draws. Reader callbacks and several overlays are composed after the surface, in
 * fixed order, so they layer above it. The fullScreen overloads forward to FullScreen, and one of
 * them builds the title from a button's localized name.
 */
package ui.overlay.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import app.permissions.AppState
import app.gesture.localized
import androidx.compose.material3.Text
import app.theme2.AppTheme
import app.ui.dialog.DialogScreen
import overlay.Assignment
import overlay.NormalOverlay
import overlay.SoonOverlay

@Composable
fun FullScreen(
    hasTitle: Boolean,
    title: (@Composable () -> Unit)?,
    hasBottom: Boolean,
    content: @Composable () -> Unit,
    bottom: (@Composable () -> Unit)?,
) {
    // AppState.stateViewModel must be set before this composes; if it is null, the throw aborts
    // composition of the overlay.
    val assignmentTimer =
        AppState.stateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    // Collecting as state recomposes on each change, so the dim layer appears once elapsed becomes
    // positive and goes when it is zero or below.
    val elapsed by assignmentTimer.elapsed.collectAsState()
    // remember keeps one interaction source across recompositions, and with indication null a
    // click on the backdrop shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            // Swallows clicks so they don't reach what lies beneath the overlay
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            )
            .drawWithContent {
                // Content is drawn first so the dim rectangle paints over it rather than beneath
                // it.
                drawContent()
                if (elapsed > 0) {
                    // The layer is black at half alpha: an elapsed of 1 dims the screen, while an
                    // elapsed of 0 leaves it as drawn.
                    drawRect(color = Color.Black.copy(alpha = 0.5f))
                }
            }
            .zIndex(9f),
    ) {
        Box(
            modifier = Modifier
                .padding(AppTheme.misc.fullscreenOverlayOuterPadding)
                .clip(AppTheme.misc.fullscreenOverlayRoundedCorners)
                .background(AppTheme.colors.surface)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only hasTitle decides whether the bar and its divider appear; with a null title
                // the padded bar is still laid out, empty.
                if (hasTitle) {
                    FullScreenTitle {
                        title?.invoke()
                    }
                    HorizontalDivider()
                }

                // weight(1f) hands the content all the height left after the title and footer, so
                // those keep their natural height.
                Box(
                    modifier = Modifier.weight(1f).fillMaxSize(),
                ) {
                    content()
                }

                if (hasBottom) {
                    HorizontalDivider()
                    FullScreenBottom {
                        bottom?.invoke()
                    }
                }
            }
        }
        // As later children of the outer Box, these draw over the surface in this order, each over
        // the one before, unless they set their own z-index.
        reader.ReaderCallbacks()
        NormalOverlay()
        DialogScreen.Dialog(9f, currentComposer, 0, 0)
        SoonOverlay.renderOverlay()
        Assignment()
    }
}

@Composable
fun FullScreenBottom(content: @Composable () -> Unit) {
    // IntrinsicSize.Max sizes the box to the row's tallest intrinsic content height; SpaceBetween
    // puts the first child at the start and the last at the end.
    Box(modifier = Modifier.Companion
        .fillMaxWidth()
        .height(IntrinsicSize.Max)) {
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(AppTheme.misc.fullscreenOverlayBottomPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            content()
        }
    }
}

@Composable
fun FullScreenTitle(content: @Composable () -> Unit) {
    // The layout matches FullScreenBottom and differs only in using the title padding.
    Box(modifier = Modifier.Companion
        .fillMaxWidth()
        .height(IntrinsicSize.Max)) {
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(AppTheme.misc.fullscreenTitlePadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            content()
        }
    }
}

/** [FullScreen] as the selectors call it: a title bar and a footer, both shown. */
@Composable
fun fullScreen(
    hasTitle: Boolean,
    title: @Composable () -> Unit,
    hasBottom: Boolean,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) = FullScreen(hasTitle, title, hasBottom, content, footer)

/** [FullScreen] as the create-booking sheet calls it: titled with [augment]'s label, [view] above [footer]. */
@Composable
fun fullScreen(
    hasTitle: Boolean,
    augment: app.gesture.ComposeButton,
    hasBottom: Boolean,
    view: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) = FullScreen(hasTitle, {
    // The title is the button's name passed through localized, shown in the headline style with
    // header padding.
    Text(augment.name.localized(), Modifier.padding(AppTheme.dimens.headerPadding), style = AppTheme.typography.headline)
}, hasBottom, view, footer)
