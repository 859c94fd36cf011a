/*
 * Builds a modal panel centred above a full-screen layer, with an optional top bar and bottom
 * panel that fade and slide away when hidden. Sizing flows through remembered IntSize state: each
 * measuring helper gets a callback that stores the size it reports, and writing that state
 * recomposes the readers. FloatingScreenOld then sizes its content box from the largest stored
 * width, and FloatingScreenTitle sizes its box from its own stored height. Both
 * FloatingScreenTitle and FloatingScreenOld throw IllegalStateException when AppState.uiViewModel
 * is null, so that state must be set before either is composed.
 */
package ui.overlay.layout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.misc.MeasureAgainstConstraints
import app.ui.misc.MeasureAgainstScreen
import app.ui.misc.MeasureComposable
import kotlin.math.max
import overlay.NormalOverlay

/** A panel that is shown while [shown] and leaves with [exitTransition]. */
@Composable
fun MainlyHiddenLayout(shown: Boolean, exitTransition: ExitTransition, content: @Composable () -> Unit) {
    // Only the exit transition is passed, so AnimatedVisibility falls back to its default enter
    // transition when shown turns true.
    AnimatedVisibility(visible = shown, exit = exitTransition) { content() }
}

@Composable
fun FloatingScreenBottom(
    onMeasured: (IntSize) -> Unit,
    content: @Composable () -> Unit
) {
    // Starts at IntSize.Zero and only changes when the measuring callback below stores a reported
    // size.
    val bottomPanelSize = remember { mutableStateOf(IntSize.Zero) }
    // The content is composed here only so its size can be reported, both into local state and to
    // the caller through onMeasured.
    MeasureComposable({
        bottomPanelSize.value = it
        onMeasured(it)
    }, {
        content()
    })
    // The content is composed a second time here for display, spread across the row with space
    // between children and aligned to the top.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppTheme.misc.fullscreenOverlayBottomPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        content()
    }
}

@Composable
fun FloatingScreenTitle(
    onMeasured: (IntSize) -> Unit,
    content: @Composable () -> Unit
) {
    // A missing view model is treated as a precondition failure and throws before anything is
    // composed.
    val viewModel = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val titlePanelSize = remember { mutableStateOf(IntSize.Zero) }
    // The height is derived from the last reported height, so the box is 0 dp tall until the first
    // measurement arrives. As an example, a 300 px height with a divisor of 2 and a density of 2.5
    // gives 150 / 2.5 = 60 dp.
    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .height (((titlePanelSize.value.height / AppTheme.titleHeightDivisor).toFloat() / LocalDensity.current.density).dp)
    ) {
        // Each reported size is stored locally, which triggers the height recompute above, and is
        // also forwarded to the caller.
        MeasureAgainstScreen(measure = {
            titlePanelSize.value = it
            onMeasured(it)
        }) {
            Row(modifier = Modifier
                .fillMaxHeight()) {
                content()
            }
        }
    }
}

@Composable
fun FloatingScreenOld(
    isShown: Boolean,
    onRequestClose: (() -> Unit)?,
    elevation: Float,
    isFullscreen: Boolean = false,
    topBar: @Composable () -> Unit = {},
    shouldShowTopBar: Boolean,
    title: @Composable (() -> Unit)?,
    content: @Composable () -> Unit
) {
    // This is the same precondition as in FloatingScreenTitle: a null view model throws
    // IllegalStateException.
    val viewModel = AppState.uiViewModel ?: throw IllegalStateException("ViewModel not initialized!")

    // The four sizes are filled only by the measuring callbacks further down, so every width is
    // zero on the first composition.
    val titlePanelSize = remember { mutableStateOf(IntSize.Zero) }
    val centrePanelSize = remember { mutableStateOf(IntSize.Zero) }
    val topPanelSize = remember { mutableStateOf(IntSize.Zero) }
    val bottomPanelSize = remember { mutableStateOf(IntSize.Zero) }
    // The panel sizes are read here so that this scope recomposes when any of them is measured again
    titlePanelSize.value
    bottomPanelSize.value
    centrePanelSize.value
    // The panel is as wide as its widest measured part. For example, top 400, bottom 350 and
    // centre 500 px give 500 px. While hidden panels keep their last stored sizes, they still
    // count toward this width.
    val contentPanelWidth = max(topPanelSize.value.width, max(bottomPanelSize.value.width, centrePanelSize.value.width))
    topPanelSize.value.toString()
    titlePanelSize.value.toString()
    bottomPanelSize.value.toString()
    centrePanelSize.value.toString()
    centrePanelSize.value.toString()
    ///////////////////////////////////////////////////////////////////////////////////////
    // Full screen opaque background overlay where a floating box can be shown on top OR either dim the background if no modal box is needed
    ///////////////////////////////////////////////////////////////////////////////////////
    AlphaBox(
        isShown,
        { onRequestClose?.invoke() },
        elevation
    ) {
    }
    ///////////////////////////////////////////////////////
    // Full-size container above the overlay that centres the modal box
    ///////////////////////////////////////////////////////
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .zIndex(elevation + 1f)
    ) {
        ///////////////////////////////////////////////////////
        // Modal box that is shown at the centre of the screen drawn with a opaque background to hide anything underneath
        ///////////////////////////////////////////////////////
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .clip(AppTheme.misc.keyboardOverlayRoundedCorners)
                .background(AppTheme.colors.outerBackground)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { }
        ) {
            ///////////////////////////////////////////////////////
            // The punctured inner box that is a line of border color behind it and encapsulates the actual background of the floating modal box
            ///////////////////////////////////////////////////////
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(AppTheme.misc.overlayBorderSpacing)
                    .clip(AppTheme.misc.keyboardOverlayRoundedCorners)
                    .background(AppTheme.colors.innerBackground)
            ) {
                // The size reported for the whole column is stored in titlePanelSize.
                MeasureAgainstConstraints(measure = { titlePanelSize.value = it }) {
                    // With the top bar enabled, the children are spread apart. Otherwise they are
                    // pushed to the bottom.
                    Column(
                        // Vertical container that holds title | content | footer (title and footer are optional, although recommended)
                        modifier = Modifier,
                        verticalArrangement = if (shouldShowTopBar) Arrangement.SpaceBetween else Arrangement.Bottom
                    ) {

                        ///////////////////////////////////////////////////////
                        // Content panel itself where stuff is actually displayed
                        ///////////////////////////////////////////////////////
                        Box(
                            modifier = Modifier.width(
                                if (isFullscreen) AppTheme.misc.fullscreenOverlayFullscreenWidth else with(LocalDensity.current) { contentPanelWidth.toDp() }
                            )
                        ) {
                            // The reported content size becomes the centre width used in
                            // contentPanelWidth.
                            MeasureComposable({ centrePanelSize.value = it }, {
                                content()
                            })

                            // Visible if "isFullscreen = true" AND if shouldShowTopBar = true
                            MainlyHiddenLayout(
                                shown = isFullscreen && shouldShowTopBar,
                                exitTransition = fadeOut(animationSpec = tween(durationMillis = 300)) + slideOutVertically(
                                    animationSpec = tween(durationMillis = 300),
                                    targetOffsetY = { fullHeight ->
                                        -fullHeight
                                    }
                                )
                            ) {
                                // The reported top bar size feeds contentPanelWidth through
                                // topPanelSize.
                                FloatingScreenTitle({
                                    topPanelSize.value = it
                                }) {
                                    topBar()
                                }
                            }

                            // Visible if "isFullscreen = true" AND if shouldShowTopBar = true
                            MainlyHiddenLayout(
                                shown = isFullscreen && shouldShowTopBar,
                                exitTransition = fadeOut(animationSpec = tween(durationMillis = 300)) + slideOutVertically(
                                    animationSpec = tween(durationMillis = 300),
                                    targetOffsetY = { fullHeight ->
                                        fullHeight
                                    }
                                )
                            ) {
                                // The reported size becomes bottomPanelSize, so its width also
                                // counts toward the panel width.
                                FloatingScreenBottom({
                                    bottomPanelSize.value = it
                                }) {
                                    // The title slot is rendered inside the bottom panel, and a
                                    // null title renders nothing there.
                                    title?.invoke()
                                }
                            }
                        }
                    }
                }
            }
            // Because a Box stacks its children in order, this is composed after the inner
            // bordered box and is placed above it inside the clipped modal.
            NormalOverlay()
        }
    }
}
