/*
 * Draws a centered modal window over an overlay layer: an outer rounded panel, capped at 95% of
 * the app's width and height, holds an inner panel whose column stacks an optional header, the
 * caller's content and an optional footer. AlphaBox receives showOverlay and onDismiss, while the
 * window itself is composed whatever showOverlay is. The two divider flags decide whether the
 * header and footer slots appear at all, not just their dividers. Sizes, colors, shapes and
 * paddings all come from AppTheme.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme2.AppTheme
import app.permissions.AppState

@Composable
fun FloatingScreenNew(
    modifier: Modifier,
    showOverlay: Boolean,
    onDismiss: () -> Unit,
    strokeWidth: Float = 2f,
    showHeaderDivider: Boolean,
    header: @Composable () -> Unit,
    showFooterDivider: Boolean,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Precondition: AppState.appViewModel must be set before this composable is first composed, or
    // composition fails with this exception.
    if (AppState.appViewModel == null) {
        throw IllegalStateException("ViewModel not initialized!")
    }

    // Measured sizes; only read here
    val windowSize = remember { mutableStateOf(IntSize.Zero) }
    val headerSize = remember { mutableStateOf(IntSize.Zero) }
    val contentSize = remember { mutableStateOf(IntSize.Zero) }
    val footerSize = remember { mutableStateOf(IntSize.Zero) }
    windowSize.value
    footerSize.value
    headerSize.value
    maxOf(contentSize.value.width, footerSize.value.width, headerSize.value.width)
    "${contentSize.value} ${windowSize.value} ${footerSize.value} ${headerSize.value} ${headerSize.value}"

    // Gets showOverlay, the dismiss callback and 2f; the window box below is given zIndex 3f, so
    // it sits above any sibling at a lower z-index.
    AlphaBox(showOverlay, { onDismiss() }, 2f) { }

    //  MAIN WINDOW
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(3f),
        contentAlignment = Alignment.Center
    ) {
        // Remembered so the same source survives recomposition; it feeds the no-ripple clickable
        // below.
        val interactionSource = remember { MutableInteractionSource() }
        // Width fits the widest child's maximum intrinsic width but is capped; for example, with
        // appWidth 400 the cap is 380dp, so content wanting 300dp gets 300dp and content wanting
        // 500dp gets 380dp. The empty clickable takes taps inside the window without ripple or
        // action. The caller's modifier is chained after clip, background and clickable, so it
        // applies inside them.
        Box(
            modifier = Modifier
                .widthIn(max = AppTheme.appWidth.value.dp * 0.95f)              // max size
                .width(IntrinsicSize.Max)                        // fit content size
                .heightIn(max = AppTheme.appHeight.value.dp * 0.95f)            // max size
                .align(Alignment.Center)
                .clip(AppTheme.dimens.shape)
                .background(AppTheme.colors.background)                          // MAIN BG
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}                                   // do nothing
                )
                .then(modifier),
            contentAlignment = Alignment.TopStart
        ) {
            //  CONTENT
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimens.outerPadding)
                    .clip(AppTheme.dimens.shape)
                    .background(AppTheme.colors.innerBackground),             // INNER BG
                contentAlignment = Alignment.TopStart
            ) {
                //  COLUMN ARRANGEMENT
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    //  HEADER AND DIVIDER
                    if(showHeaderDivider){
                        // Header and its divider show only when showHeaderDivider is true;
                        // otherwise header() is never called.
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.headerPadding),
                            contentAlignment = Alignment.TopStart,
                        ){
                            header()
                        }
                        HorizontalDivider(Modifier)
                    }

                    //  CONTENT
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f).padding(AppTheme.dimens.contentPadding),
                        contentAlignment = Alignment.Center,
                        ) {
                        // The weight(1f) box gets the column height left after header and footer,
                        // so when the window reaches its 95% height cap, the content area shrinks
                        // first.
                        content()
                    }


                    //  FOOTER AND DIVIDER
                    if(showFooterDivider) {
                        HorizontalDivider(Modifier)
                        // Mirrors the header: with showFooterDivider false, footer() is never
                        // called and the content area extends to the bottom padding.
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.footerPadding),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            footer()
                        }
                    }
                }
            }

        }
    }
}
