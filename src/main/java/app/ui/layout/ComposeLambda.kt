/*
 * Renders one of several composable layouts, picking it by the integer case id and reading its
 * inputs from four untyped captured slots that each branch casts to what it needs. Cases 5 and 6
 * wrap a composable in a padded row, case 0 lays out a tour info row, case 1 shows cancel, reset
 * and save buttons over two list states, case 2 shows an amount field above a numeric keyboard,
 * and every other id shows a reset-or-remove button. The caller must put values of the expected
 * types in each slot, because a mismatched slot fails with a cast exception during composition.
 */
package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ui.overlay.keyboard.KeyboardRow as PaymentType
import app.tablet.util.BaseUtils
import app.theme2.AppTheme
import app.ui.button.ActionButton
import app.ui.button.NormalButton
import app.ui.button.ProfileComposable
import app.ui.misc.clipRounded
import app.ui.misc.drawWithContent
import eu.calvelio.taxi_tablet.R
import ui.overlay.keyboard.NumericKeyboard
import ui.overlay.keyboard.StateInvoker

/** Composable content whose layout is selected by [caseId]; 5 and 6 wrap [captured0] (a composable) in a title or bottom row. */
class ComposeLambda(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val caseId: Int
) {
    /**
     * Calling invoke() through this lambda lets an instance be passed anywhere a plain composable
     * function is expected.
     */
    val content: @Composable () -> Unit = { invoke() }

    /** Wraps [content] in a layout chosen by kind: 5 a title row, 6 a bottom row. */
    constructor(kind: Int, content: @Composable () -> Unit) : this(content, null, null, null, kind)
    /**
     * The branch is chosen on each composition; any id other than 0, 1, 2, 5 or 6 (3 and 4
     * included) falls into the else branch, which needs a String? in the first slot.
     */
    @Composable
    operator fun invoke() {
        when(caseId) {
            // Title layout: SpaceBetween spreads the children of the wrapped composable across the
            // padded row.
            5 -> Row( modifier = Modifier.padding(AppTheme.dimens.titlePadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top)
                {
                    (captured0 as @Composable () -> Unit)()
                }
            // Bottom layout: same as case 5 but with bottom padding and children packed from the
            // start.
            6 -> Row( modifier = Modifier.padding(AppTheme.dimens.bottomPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top)
                {
                    (captured0 as @Composable () -> Unit)()
                }
            // Slots hold the row modifier and three nullable numbers, shown as account, tariff and
            // fixed price.
            0 -> {
                val modifier = captured0 as Modifier
                val integer = captured1 as Int?
                val integer1 = captured2 as Int?
                val integer2 = captured3 as Int?
                run {
                    val misc = AppTheme.misc
                    // The caller's modifier is chained after fillMaxWidth, so the row always spans
                    // the width before any caller sizing applies.
                    Row(
                        (Modifier.fillMaxWidth() then modifier),
                        Arrangement.SpaceBetween,
                        Alignment.CenterVertically
                    ) {
                        // Zero, negative and null account numbers all count as absent.
                        if (integer != null && integer > 0) {
                            // The gap between icon and text comes from the start side of the tour
                            // card padding, resolved for left-to-right layout.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(
                                    misc.tourCardPadding.calculateStartPadding(LayoutDirection.Ltr)
                                ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painterResource(R.drawable.tour_account),
                                    "tur_konto",
                                    Modifier.wrapContentWidth(
                                        Alignment.Start
                                    ).size(misc.tourCardIconSize),
                                    Color.Black
                                )
                                InfoText("Konto: ${integer}", AppTheme.labelStyles.primary)
                            }
                        } else {
                            // Keeps a first child in the SpaceBetween row so the right-hand group
                            // stays at the end edge even without an account.
                            Spacer(Modifier)
                        }
                        // A positive tariff takes precedence, and the fixed price is shown only
                        // when the tariff is null or not positive.
                        if (integer1 != null && integer1 > 0) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(
                                    misc.tourCardPadding.calculateStartPadding(LayoutDirection.Ltr)
                                ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                InfoText("Takst ${integer1}", AppTheme.labelStyles.secondary)
                                Icon(
                                    painterResource(R.drawable.tour_tariff),
                                    "tur_takst",
                                    Modifier.wrapContentWidth(
                                        Alignment.Start
                                    ).size(misc.tourCardIconSize),
                                    Color.Black
                                )
                            }
                        } else {
                            // The price is read as hundredths: 12345 is passed to formatDecimal as
                            // 123.45, and 0 or null shows nothing on the right.
                            if (integer2 != null && integer2 >= 1) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(
                                        misc.tourCardPadding.calculateStartPadding(LayoutDirection.Ltr)
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    InfoText("Fast Pris: ${BaseUtils.formatDecimal(integer2 / 100.0)}", AppTheme.labelStyles.primary)
                                    Icon(
                                        painterResource(R.drawable.tour_tariff),
                                        "tur_pris",
                                        Modifier.wrapContentWidth(
                                            Alignment.Start
                                        ).size(misc.tourCardIconSize),
                                        Color.Black
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Slots hold the cancel callback, a two-argument function used on save, and two states
            // whose values must be lists.
            1 -> {
                val a = captured0 as () -> Unit
                val n = captured1 as Function2<*, *, *>
                val m1 = captured2 as MutableState<*>
                val m2 = captured3 as MutableState<*>
                run {
                    // The wrapper is remembered per callback, so a new callback gives a new click
                    // handler.
                    ActionButton("Afbryd", remember(a) { { a() } })
                    // The reset button is only shown while either list has entries
                    if (!((m1.value as List<*>).isEmpty() && (m2.value as List<*>).isEmpty())) {
                        // Clears both lists. Because the condition above reads both states, the
                        // next recomposition hides this button again.
                        ProfileComposable("Nulstil", remember { { (m1 as MutableState<List<*>>).value = emptyList<Any?>(); (m2 as MutableState<List<*>>).value = emptyList<Any?>() } }, false)
                    }
                }
                run {
                    // StateInvoker receives the save function, both states and 0, and is used as
                    // the click handler. It is rebuilt only when the save function changes.
                    NormalButton("Gem", remember(n) { StateInvoker(n, m1, m2, 0) as () -> Unit }, true)
                }
            }
            // Slots hold the amount as a double state plus three further states that this branch
            // does not read.
            2 -> {
                val s = captured0 as MutableDoubleState
                val m1 = captured1 as MutableState<*>
                val m2 = captured2 as MutableState<*>
                val m3 = captured3 as MutableState<*>
                run {
                    val misc = AppTheme.misc
                    Column(
                        verticalArrangement = misc.createTourBoxHorizontalArrangement,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The value 4 is both the field's width multiple and its corner radius in
                        // dp. For example, a height of 20dp gives a field 80dp wide with 4dp
                        // corners.
                        val size = 4.0f
                        val fieldHeight = (AppTheme.sizes.unit * misc.keywordNumericSizing).dp
                        Box(
                            Modifier.width(fieldHeight * size).height((AppTheme.sizes.unit * misc.keywordNumericSizing).dp).clipRounded(size).background(AppTheme.colors.background).border(2.dp, Color.Black, RoundedCornerShape(
                                size.dp
                            )).drawWithContent(),
                            Alignment.TopStart
                        ) {
                            Row(
                                Modifier.fillMaxSize().padding(misc.keyboardInputFieldPadding),
                                Arrangement.End,
                                Alignment.CenterVertically
                            ) {
                                // Weight 1 lets the amount take all width left of the currency
                                // label, and CenterEnd aligns the digits against it.
                                Box(
                                    Modifier.fillMaxHeight().weight(1f),
                                    Alignment.CenterEnd
                                ) {
                                    // Recomposes whenever the keyboard writes the double state, so
                                    // the shown amount follows each key press.
                                    Text(BaseUtils.formatDecimal(s.doubleValue), style = AppTheme.textStyles.body)
                                }
                                // The click handler is a remembered empty lambda, so tapping the
                                // currency label has no effect.
                                Box(
                                    Modifier.fillMaxHeight().padding(start = misc.keyboardInputFieldSpacing).clickable(onClick = remember {
                                        {}
                                    }),
                                    Alignment.Center
                                ) {
                                    Text("DKK", style = AppTheme.textStyles.body)
                                }
                            }
                        }
                        // Example: with 12 shown, pressing 3 gives 123 and backspace gives
                        // floor(12.3) = 12. At 99999, pressing 5 computes 999995, which is clamped
                        // back to 99999. The lambda is keyed on a constant, so it is created once
                        // and keeps its first amount state.
                        NumericKeyboard(
                            listOf<PaymentType>(PaymentType.PAYMENT_NORMAL_FIRST, PaymentType.PAYMENT_NORMAL_SECOND, PaymentType.PAYMENT_NORMAL_THIRD, PaymentType.PAYMENT_NORMAL_FOURTH),
                            // A digit is added in the last place, backspace takes it off again (at most 99999).
                            remember(99999.0) { { key: ui.overlay.keyboard.Key -> s.doubleValue = if (key.isBackspace) Math.floor(s.doubleValue / 10) else minOf(s.doubleValue * 10 + key.value, 99999.0) } }
                        )
                    }
                }
            }
            else -> {
                // Slots hold a nullable default text, a remove callback, a text state and a flag
                // state.
                val s = captured0 as String?
                val a = captured1 as () -> Unit
                val m1 = captured2 as MutableState<*>
                val m2 = captured3 as MutableState<*>
                run {
                    // The text state must hold a String and the flag state a Boolean, otherwise
                    // these casts throw. Reset appears only when the text is non-empty and the
                    // flag is set.
                    if ((m1.value as String).length > 0 && m2.value as Boolean) {
                        // Restores the text to the default, or to an empty string when there is
                        // none, and clears the flag. This hides the button on the next
                        // composition.
                        ProfileComposable("Nulstil", remember(s) { { (m1 as MutableState<String>).value = s ?: ""; (m2 as MutableState<Boolean>).value = false } }, false)
                    } else {
                        // With no reset pending, a non-empty default text shows a remove button
                        // that calls the captured callback.
                        if (s != null && s.length > 0) {
                            ProfileComposable("Fjern", remember(a) { { a() } }, false)
                        } else {
                            // Neither condition holds, so an empty box stands in for the button.
                            Box(contentAlignment = Alignment.TopStart) {
                                Spacer(modifier = Modifier)
                            }
                        }
                    }
                }
            }
        }
    }
}
