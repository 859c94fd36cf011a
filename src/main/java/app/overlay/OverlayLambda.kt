/*
 * Runs one of several three-argument callbacks through a single function object, chosen by the
 * integer `kind` and run against the captured `target`. Kind 0 forwards a throwable to a captured
 * handler, and kind 1 measures a child, places it horizontally offset and publishes its height in
 * dp. Kinds 2 to 5 build composable content and run it with the caller's scope, composer and
 * changed flags. Kind 6 unlocks a mutex, and any other kind releases a semaphore. The arguments
 * must match the chosen kind, or the casts throw `ClassCastException`.
 */
package app.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.sync.Mutex
import app.model.OverlayButton
import app.ui.dialog.OverlayContent
import androidx.compose.runtime.currentComposer
import app.gesture.OverlayContent as GestureOverlayContent
import app.theme2.AppTheme
import app.featureflags.ScreenViewModel
import app.featureflags.TourViewModel
import ui.overlay.layout.CenteredOverlay
import ui.overlay.layout.SimpleOverlay
import ui.overlay.layout.SimpleTitleWithIcon
import app.model.Icon
import app.ui.layout.EmptyMessage
import eu.calvelio.taxi_tablet.R

/**
 * Shared implementation of several three-argument callbacks; [kind] selects which one runs
 * against the captured [target].
 */
class OverlayLambda(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Always selects kind 6. The `owner` argument is not stored, so the later unlock passes no
     * owner.
     */
    constructor(mutex: Mutex?, owner: Any?) : this(target = mutex, kind = 6)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kind 1 returns the `MeasureResult` from `layout`. Every other kind returns `Unit`.
        return when (kind) {
            // `p1` may be null, and the handler receives it as a nullable `Throwable`.
            0 -> {
                (target as Function1<Throwable?, Unit>)(p1 as Throwable?)
                Unit
            }

            1 -> {
                val screenModel = target as ScreenViewModel
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val placeable = measurable.measure(constraints)
                // The offset is half the gap between the child's width and the scaled base width.
                // The product is truncated by `toInt` before the subtraction. For example, a width
                // of 1000 with `baseWidth` 800 and `scale` 1.0 gives x = 100. A child narrower
                // than the scaled width gets a negative x.
                val x = (placeable.width - (AppTheme.baseWidth * AppTheme.scale).toInt()) / 2
                // Converting to dp needs the density that the measure scope carries.
                val heightDp = with(scope) { placeable.height.toDp() }
                // The height is written on every measure pass, so readers of `overlayHeight` see
                // the latest measured size.
                screenModel.overlayHeight.value = heightDp
                // The reported size equals the child's own size. The offset shifts only where the
                // child is drawn inside it.
                scope.layout(placeable.width, placeable.height) {
                    placeable.placeRelative(x, 0)
                }
            }

            2 -> {
                val button = target as OverlayButton
                val content: @Composable RowScope.() -> Unit = {
                    BasicText(button.button.name, style = TextStyle(color = Color.White, fontSize = 20.sp))
                }
                // Runs the composable body with the caller's composer.
                (content as androidx.compose.runtime.internal.ComposableLambda)(p1 as RowScope, p2 as Composer, p3 as Int)
                Unit
            }

            3 -> {
                // The state object is captured as is and handed to the overlay content. Its
                // `Boolean` type argument is not checked at runtime.
                val show = target as State<Boolean>
                val content: @Composable BoxScope.() -> Unit = {
                    CenteredOverlay {
                        OverlayContent(show, 1)()
                    }
                }
                (content as androidx.compose.runtime.internal.ComposableLambda)(p1 as BoxScope, p2 as Composer, p3 as Int)
                Unit
            }

            4 -> {
                // The tour model is passed on to the footer content built inside the overlay.
                val tourModel = target as TourViewModel
                val content: @Composable BoxScope.() -> Unit = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The header is the warning icon beside "Afslut vagt" (EndShiftSingletons.header: the
                        // excluded MultiFunction2's title over its case 28); the body asks "Vil du afslutte
                        // vagten?" (ComposableLambdas 0); the footer holds the Afbryd / Afslut vagt buttons.
                        SimpleOverlay({ SimpleTitleWithIcon(Icon(R.drawable.overlay_warning)) { EmptyMessage("Afslut vagt", AppTheme.typography.headline) } },
                            { GestureOverlayContent(tourModel, 0)(currentComposer, 0) }) { app.gesture.ComposableLambdas(0).content() }
                    }
                }
                // A composable lambda is a ComposableLambda (a Function2 first, so a cast to a
                // three-argument function type fails its arity check): it is called as one.
                (content as androidx.compose.runtime.internal.ComposableLambda)(p1 as BoxScope, p2 as Composer, p3 as Int)
                Unit
            }

            5 -> {
                // The generic cast here and the narrowing to `MutableState<Boolean>` below are
                // unchecked. Only the `MutableState` type itself is verified at runtime.
                val show = target as MutableState<Boolean?>
                val content: @Composable BoxScope.() -> Unit = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The in-vain dialog (InVainSingletons' header and footer around its reasons):
                        // app.gesture's InVainContent.
                        app.gesture.InVainContent(show as MutableState<Boolean>)
                    }
                }
                (content as androidx.compose.runtime.internal.ComposableLambda)(p1 as BoxScope, p2 as Composer, p3 as Int)
                Unit
            }

            6 -> {
                val holder = target as Mutex
                // Passing null skips the owner check. Unlocking a mutex that is not locked throws
                // `IllegalStateException`.
                holder.unlock(null)
                Unit
            }

            else -> {
                (target as kotlinx.coroutines.sync.Semaphore).release()
                // Reached for any kind outside 0 to 6, including negative values, so the target
                // must then be a `Semaphore`. A release beyond its permits throws
                // `IllegalStateException`.
                Unit
            }
        }
    }
}
