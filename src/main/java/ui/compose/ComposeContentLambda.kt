/*
 * Runs one of three bodies picked by mode and returns the result. Mode 0 hands its captured
 * objects and the three arguments to `a`. Modes 1 and 2 follow the Compose calling convention: p2
 * is the Composer and p3 is the changed-bit mask, and each skips its body when the composer
 * reports nothing changed. Mode 1 sizes a scrolling column of weighted rows to fit the available
 * height. Any other mode draws a label built from two state holders.
 */
package ui.compose

import android.text.Spannable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.a
import androidx.compose.ui.unit.times
import app.featureflags.TerminalStateViewModel
import app.gesture.LayoutRow
import app.theme2.AppTheme

// Mode 0 applies a span style, mode 1 lays out the booking rows, any other mode draws the sign-on button label.
public class ComposeContentLambda(val mode:Int, val lambda:Any?, val content:Any?):Function3<Any?, Any?, Any?, Any?>{

    /**
     * The captured lambda and content are cast differently per mode, so pairing a mode with the
     * wrong captured types throws ClassCastException on the first invoke.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when(mode){
            // Returns whatever `a` returns. The two Int arguments are passed straight through
            // without checks.
            0 ->{
                @Suppress("UNCHECKED_CAST")
                a(
                    lambda as Spannable,
                    content as Function4<Any?, Any?, Any?, Any?, Any?>,
                    p1 as SpanStyle,
                    p2 as Int,
                    p3 as Int
                )
            }
            1-> {
                @Suppress("UNCHECKED_CAST")
                val trip = lambda as ArrayList<LayoutRow>
                val viewModel = content as TerminalStateViewModel
                val boxWithConstraintsScope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var i = p3 as Int
                // Bits 1–2 (mask 6) are zero when the caller did not say whether the scope
                // changed, so the composer is asked: 4 means changed, 2 means same.
                if (i and 6 == 0) {
                    i = i or (if (composer.changed(boxWithConstraintsScope)) 4 else 2)
                }
                // The first argument is false only when the masked bits equal 18. For example, i =
                // 18 (scope same, bit 16 set, bit 0 clear) lets the composer skip.
                if (composer.shouldExecute(i and 0x13 != 18, i and 0x01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -189928300,
                            i,
                            -1,
                            "com.example.taxi_tablet.ui.overlay.custom.ShowLayout.<anonymous> (CreateBooking.kt:356)"
                        )
                    }
                    // Rows with no boxes still add to the total weight, and to the spacing count
                    // below, but they are not drawn.
                    val totalWeight = trip.sumOf { it.weight.toDouble() }

                    val theme = AppTheme.misc
                    val minSize = theme.createBookingFieldsMinHeight
                    val padding = theme.createBookingFieldsSpacing
                    // Counts one gap between each pair of rows. Four rows with 8dp spacing give
                    // 24dp.
                    val totalSpacing = (trip.size - 1) * padding
                    val availableHeight = boxWithConstraintsScope.maxHeight - totalSpacing
                    // Example: maxHeight 600dp minus 24dp spacing over a total weight of 4 gives
                    // 144dp per weight unit. It is then raised to the theme minimum, which can
                    // make the column taller than the box, so the vertical scroll is needed.
                    val unit = availableHeight / totalWeight.toFloat()
                    val unitMinSize = maxOf(unit, minSize)

                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxSize()
                            .verticalScroll(androidx.compose.foundation.rememberScrollState()),
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(padding),
                    ) {
                        trip.forEach { row ->
                            if (row.boxes.isNotEmpty()) {
                                androidx.compose.foundation.layout.Row(
                                    modifier = androidx.compose.ui.Modifier
                                        .fillMaxWidth()
                                        .height(row.weight * unitMinSize),
                                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                                        AppTheme.misc.createBookingFieldsSpacing
                                    )
                                ) {
                                    // Boxes split the row width in proportion to their weights,
                                    // with the same themed spacing between them.
                                    row.boxes.forEach { box ->
                                        androidx.compose.foundation.layout.Box(
                                            modifier = androidx.compose.ui.Modifier
                                                .weight(box.weight)
                                                .fillMaxSize(),
                                            contentAlignment = androidx.compose.ui.Alignment.TopStart
                                        ) {
                                            // Each box's content runs with the view model, the
                                            // same composer and a changed mask of 0.
                                            box.function.invoke(viewModel, composer, 0)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Nothing changed, so the previously composed output for this group is kept.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else->{
                @Suppress("UNCHECKED_CAST")
                val boxState = lambda as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val cliCloseTimer = content as MutableState<Long>
                val composer = p2 as Composer
                val i = p3 as Int
                // p1 is not read in this branch. Skipping is allowed only when the masked bits
                // equal 16.
                if (composer.shouldExecute(i and 0x11 != 16, i and 0x01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1321482645,
                            i,
                            -1,
                            "com.example.taxi_tablet.ui.content.SignOnScreen.<anonymous>.<anonymous>.<anonymous> (SignOnScreen.kt:108)"
                        )
                    }
                    // A true state gives the fixed label. Otherwise the second label has the
                    // current timer value appended, so 5 shows as "… 5 ....".
                    val text =  if (boxState.value) "Tilmeld chauff\u00f8r" else "Tilmelder chauff\u00f8r " + cliCloseTimer.value + " ...."
                    androidx.compose.material3.Text(text = text, color = Color.White, style = AppTheme.typography.labelStyle)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

}
