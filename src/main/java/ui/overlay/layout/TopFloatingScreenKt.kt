/*
 * Shows a dismissible floating panel near the top of the screen, with optional leading and
 * trailing rows around the main content. AlphaBox is drawn first at the given zIndex and reports
 * dismissal through onDismiss, and the panel sits one layer above it. Each row writes its measured
 * width into remembered state after layout. The next composition takes the widest row as the
 * collapsed panel's minimum width, while expanded mode stretches the panel to the full width it is
 * allowed.
 */
package ui.overlay.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.zIndex
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.misc.MeasureAgainstConstraints

@Composable
fun TopFloatingScreen(
    visible: Boolean,
    onDismiss: () -> Unit,
    zIndex: Float,
    leadingContent: @Composable () -> Unit = {},
    expanded: Boolean,
    trailingContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Throws IllegalStateException before anything is drawn if AppState.uiViewModel is still null.
    checkNotNull(AppState.uiViewModel) { "ViewModel not initialized!" }
    // All four sizes start at zero, and only widths are ever written, so on the first frame every
    // measured width is 0.
    val leadingContentIntSize = remember { mutableStateOf(IntSize.Zero) }
    val contentIntSize = remember { mutableStateOf(IntSize.Zero) }
    val trailingContentIntSize = remember { mutableStateOf(IntSize.Zero) }
    val contentWrapperIntSize = remember { mutableStateOf(IntSize.Zero) }

    leadingContentIntSize.value.toString()
    contentWrapperIntSize.value.toString()
    contentIntSize.value.toString()
    trailingContentIntSize.value.toString()
    trailingContentIntSize.value.toString()
    // Takes the widest of the three rows. For example, leading 120px, content 300px and trailing
    // 80px give 300px. The value is 0 until the rows have been laid out once.
    val wrapperWidth =
        leadingContentIntSize.value.width.coerceAtLeast(contentIntSize.value.width.coerceAtLeast(trailingContentIntSize.value.width))

    AlphaBox(
        visible = visible,
        rejectCall = { onDismiss() },
        zIndex = zIndex
    ) {}

    // This layer sits one step above the AlphaBox, so the panel draws over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(zIndex + 1f),
        contentAlignment = Alignment.Center
    ) {
        // Shared by the no-op clickable below, which has no indication, so taps on the panel give
        // no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The top padding is an eighth of AppTheme.screen.height in dp, so a height of 800 places
        // the panel 100dp down. The empty clickable consumes taps on the panel, so they do not
        // reach the layer beneath. Taps outside the panel land on the full-screen Box, which has
        // no click handler.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter)
                .padding(top = Dp(AppTheme.screen.height / 8))
                .clip(AppTheme.dimensions.keyboardOverlayRoundedCorners)
                .background(AppTheme.colors.secondaryBackground)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { }
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(AppTheme.dimensions.overlayBorderSpacing)
                    .clip(AppTheme.dimensions.keyboardOverlayRoundedCorners)
                    .background(AppTheme.colors.primaryBackground),
                contentAlignment = Alignment.TopStart
            ) {
                // Records only the measured width into contentWrapperIntSize and keeps the stored
                // height.
                MeasureAgainstConstraints(
                    measure = {
                        contentWrapperIntSize.value = IntSize(
                            width = it.width,
                            height = contentWrapperIntSize.value.height
                        )
                    }
                ) { BoxWithConstraints {
                    // 根据是否展开来决定最小宽度
                    val minAllowedWidth = if (expanded) {
                        // When expanded, the minimum equals the maximum, so the column is as wide
                        // as its constraints allow.
                        maxWidth
                    } else {
                        // Pixels to dp with the current density. Each row reports its wrapped
                        // width, so while collapsed the panel follows the widest row.
                        with(LocalDensity.current) { wrapperWidth.toDp() }
                    }

                    // The column's width stays between the chosen minimum and maxWidth. Content
                    // taller than the panel scrolls vertically instead of growing it.
                    Column(
                        Modifier
                            .widthIn(
                                min = minAllowedWidth,
                                max = maxWidth
                            )
                            .verticalScroll(rememberScrollState())
                    ) {
                        // This row takes the column width but reports its own wrapped width,
                        // like the content and trailing rows.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.Start)
                                .onSizeChanged {
                                    // onSizeChanged fires after layout, and writing the state
                                    // triggers a new composition that recomputes wrapperWidth. A
                                    // wider row therefore widens the collapsed panel one frame
                                    // later.
                                    leadingContentIntSize.value =
                                        IntSize(width = it.width, height = leadingContentIntSize.value.height)
                                }
                        ) {
                            leadingContent()
                        }

                        Row(
                            modifier = Modifier
                                .onSizeChanged {
                                    // The content row has no fillMaxWidth, so it reports its own
                                    // natural width.
                                    contentIntSize.value =
                                        IntSize(width = it.width, height = contentIntSize.value.height)
                                }
                        ) {
                            content()
                        }

                        Row(
                            modifier = Modifier
                                .onSizeChanged {
                                    // Same width-only update for the trailing row; together with
                                    // the other two it feeds the maximum in wrapperWidth.
                                    trailingContentIntSize.value =
                                        IntSize(width = it.width, height = trailingContentIntSize.value.height)
                                }
                        ) {
                            trailingContent()
                        }
                    }
                } }
            }
        }
    }
}
