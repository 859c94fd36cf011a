/*
 * Routes a two-argument call to one of six bodies picked by the constructor's kind value, with the
 * three captured values cast to the types that body expects. Kinds 0 and 1 forward the captures
 * plus a Density and Constraints to LazyStaggeredGridDslKt, and kind 2 forwards to
 * TextFieldSelectionState.g with a pointer change and an Offset. The remaining kinds treat the two
 * arguments as a Composer and an Int change mask and emit UI through invokeComposable. Nothing is
 * shared between calls beyond the captured values, which are fixed at construction.
 */
package androidx.compose.foundation.lazy.staggeredgrid

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.m_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import app.theme2.AppTheme
import app.ui.button.ActionButton
import app.ui.misc.drawWithContent
import app.ui.modifier.clipRounded
import app.ui.modifier.roundedBorder
import kotlin.jvm.internal.e0
import ui.overlay.createtour.SelectorListHandler
import ui.overlay.createtour.StateUpdater
import ui.overlay.keyboard.NameValueTextField

// Several two-argument lambda bodies, selected by kind; the composable ones get (Composer, changed flags).
class b_2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Any kind other than 0 to 5, negatives included, falls to the else branch, so a wrong kind is
     * never rejected here. Each branch casts its captures unchecked, so a capture of the wrong
     * type throws ClassCastException only when invoked. Kinds 3, 4, 5 and else return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (this.kind) {
        // Kinds 0 and 1 differ only in the arrangement they cast the third capture to, Horizontal
        // here and Vertical below, and in which LazyStaggeredGridDslKt function they call.
        0 -> LazyStaggeredGridDslKt.c(
            this.first as PaddingValues,
            this.second as StaggeredGridCells,
            this.third as Arrangement.Horizontal,
            p1 as Density,
            p2 as Constraints,
        )

        1 -> LazyStaggeredGridDslKt.b(
            this.first as PaddingValues,
            this.second as StaggeredGridCells,
            this.third as Arrangement.Vertical,
            p1 as Density,
            p2 as Constraints,
        )

        2 -> TextFieldSelectionState.g(
            this.first as e0,
            this.second as TextFieldSelectionState,
            this.third as e0,
            p1 as PointerInputChange,
            p2 as Offset,
        )
        // The captures are unpacked before entering composition, so a bad capture fails before any
        // UI is emitted.
        3 -> {
            val fn = this.first as () -> Unit
            val content0 = this.second as String
            val state = this.third as MutableState<*>

            // p1 must be a Composer and p2 an Int, otherwise invokeComposable's casts throw.
            invokeComposable(p1, p2) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    ActionButton(
                        text = "Afbryd",
                        onClick = remember(fn) { { fn() } },
                    )
                    Row(
                        Modifier.fillMaxWidth(),
                        Arrangement.Start,
                        Alignment.CenterVertically,
                    ) {
                        Text(
                            text = content0,
                            modifier = Modifier
                                .padding(AppTheme.misc.leftMenuTextPadding), style = AppTheme.typography.title,
                        )

                        // The same 4f sets both the clip radius and the border's
                        // RoundedCornerShape(4.dp), so clip and border outline stay matched.
                        val roundedSize = 4f
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((AppTheme.spacing.base * AppTheme.misc.keywordLetterSizing).dp)
                                .clipRounded(roundedSize)
                                .background(AppTheme.colors.surface)
                                .border(2.dp, Color.Black, RoundedCornerShape(roundedSize.dp))
                                .drawWithContent(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Row(
                                Modifier
                                    .fillMaxSize(),
                                Arrangement.SpaceBetween,
                                Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(AppTheme.misc.keywordLetterPadding),
                                    contentAlignment = Alignment.CenterStart,
                                ) {
                                    // The displayed text is read from the state on each
                                    // recomposition, so a null or non-String value makes this cast
                                    // throw.
                                    Text(
                                        text = state.value as String,
                                        style = AppTheme.typography.value,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds three side-by-side labelled list panels that differ only in label text and list
        // content.
        4 -> {
            val cars = this.first as MutableState<*>
            val selectedVogne = this.second as ArrayList<*>
            val ikkeSelectedVogne = this.third as MutableState<*>

            invokeComposable(p1, p2) {
                val roundedSize = 4f
                Row(
                    modifier = Modifier
                        .padding(AppTheme.misc.overlayContentPadding),
                    horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text("KUN Vogne", style = AppTheme.typography.label)
                        // roundedSize also serves as the divisor for width, so changing the corner
                        // radius also changes panel width; for example base 400 gives 100.dp wide,
                        // and height is half of sizing.base.
                        Box(
                            modifier = Modifier
                                .width((AppTheme.spacing.base / roundedSize).dp)
                                .height((AppTheme.sizing.base / 2f).dp)
                                .clipRounded(roundedSize)
                                .background(AppTheme.colors.surface)
                                .roundedBorder(roundedSize, 2.dp, Color.Black),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // remember has no key here, so the content object is created once for
                            // this call site and keeps the first cars state it saw even if a
                            // different state object is passed later.
                            LazyColumn(content = remember { StateUpdater(cars, 6) })
                        }
                    }
                    Column(
                        verticalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text("Vogne", style = AppTheme.typography.label)
                        Box(
                            modifier = Modifier
                                .width((AppTheme.spacing.base / roundedSize).dp)
                                .height((AppTheme.sizing.base / 2f).dp)
                                .clipRounded(roundedSize)
                                .background(AppTheme.colors.surface)
                                .roundedBorder(roundedSize, 2.dp, Color.Black),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Keyed on selectedVogne only; a new cars or ikkeSelectedVogne
                            // instance alone does not rebuild this content.
                            LazyColumn(content = remember(selectedVogne) { m_2(selectedVogne, cars, ikkeSelectedVogne, 9) })
                        }
                    }
                    Column(
                        verticalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text("IKKE Vogne", style = AppTheme.typography.label)
                        Box(
                            modifier = Modifier
                                .width((AppTheme.spacing.base / roundedSize).dp)
                                .height((AppTheme.sizing.base / 2f).dp)
                                .clipRounded(roundedSize)
                                .background(AppTheme.colors.surface)
                                .roundedBorder(roundedSize, 2.dp, Color.Black),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Unkeyed like the first panel, so it keeps the ikkeSelectedVogne
                            // state captured on first composition.
                            LazyColumn(content = remember { StateUpdater(ikkeSelectedVogne, 7) })
                        }
                    }
                }
            }
        }
        // Shows a single text field whose value lives in the captured MutableState and whose focus
        // is driven by the captured FocusRequester.
        5 -> {
            val focusRequester = this.first as FocusRequester
            val fn = this.second as Function1<*, *>
            val default = this.third as MutableState<*>

            invokeComposable(p1, p2) {
                Column(
                    modifier = Modifier
                        .padding(AppTheme.misc.overlayContentPadding)
                    , verticalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement, horizontalAlignment = Alignment.CenterHorizontally) {
                    NameValueTextField(
                        value = default.value as String,
                        modifier = Modifier
                            .width((AppTheme.spacing.base / 10).dp * 7)
                        ,
                        focusRequester = focusRequester,
                        onValueChange = remember { StateUpdater(default, 16) },
                        onDoneAction = remember(fn) { SelectorListHandler(fn, default, 1) },
                    )
                }
            }
        }
        else -> {
            // Reached for every kind not matched above, so any unexpected kind is read as this
            // list layout and its casts decide whether it works.
            val cellNames = this.first as List<*>
            val s = this.second as String
            val fn = this.third as Function1<*, *>

            invokeComposable(p1, p2) {
                LazyColumn(
                    content = remember(cellNames, s, fn) { m_2(cellNames, s, fn) },
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 6.dp),
                )
            }
        }
    }

    // Runs composable content with the composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun invokeComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
