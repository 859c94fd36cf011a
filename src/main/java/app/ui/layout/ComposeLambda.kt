package app.ui.layout

import androidx.compose.animation.core.b_2
import androidx.compose.animation.core.s_2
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
import androidx.compose.foundation.lazy.g_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.o0_2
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

/** Composable content whose layout is selected by [caseId]. */
class ComposeLambda(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val caseId: Int
) {
    val content: @Composable () -> Unit = { invoke() }
    /**
     * Casts the four captured values positionally for the chosen case, so a caller that passes
     * them in another order or type fails with ClassCastException during composition.
     */
    @Composable
    operator fun invoke() {
        when(caseId) {
            0 -> {
                val modifier = captured0 as Modifier
                val integer = captured1 as Int?
                val integer1 = captured2 as Int?
                val integer2 = captured3 as Int?
                run {
                    // Lays out three slots: account on the left, then tariff or fixed price on the
                    // right.
                    val misc = AppTheme.misc
                    Row(
                        (Modifier.fillMaxWidth() then modifier),
                        Arrangement.SpaceBetween,
                        Alignment.CenterVertically
                    ) {
                        // A null, zero or negative account hides the account group.
                        if (integer != null && integer > 0) {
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
                            // Placeholder so SpaceBetween still pushes the tariff or price group
                            // to the right edge when no account is shown.
                            Spacer(Modifier)
                        }
                        // A positive tariff takes precedence, so the fixed price is never shown
                        // alongside it.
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
                            // Fixed price shows only when there is no positive tariff and the
                            // amount is at least 1.
                            if (integer2 != null && integer2 >= 1) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(
                                        misc.tourCardPadding.calculateStartPadding(LayoutDirection.Ltr)
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The amount is in hundredths, so 12550 is formatted from
                                    // 125.5.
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
            1 -> {
                val a = captured0 as () -> Unit
                val n = captured1 as Function2<*, *, *>
                val m1 = captured2 as MutableState<*>
                val m2 = captured3 as MutableState<*>
                run {
                    // Keyed on the callback, so a new cancel action rebuilds the click handler
                    // instead of reusing the old one.
                    ActionButton("Afbryd", remember(a) { OverlayFooter(16, a) })
                    // The reset button is only shown while either list has entries
                    if (!((m1.value as List<*>).isEmpty() && (m2.value as List<*>).isEmpty())) {
                        ProfileComposable("Nulstil", remember { b_2(17, m1, m2) }, false)
                    }
                }
                run {
                    // Save passes both list states together with the save callback, which is the
                    // remember key.
                    NormalButton("Gem", remember(n) { StateInvoker(n, m1, m2, 0) }, true)
                }
            }
            2 -> {
                val s = captured0 as MutableDoubleState
                val m1 = captured1 as MutableState<*>
                val m2 = captured2 as MutableState<*>
                val m3 = captured3 as MutableState<*>
                run {
                    val misc = AppTheme.misc
                    // Amount field above the numeric keypad.
                    Column(
                        verticalArrangement = misc.createTourBoxHorizontalArrangement,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val size = 4.0f
                        // The field is four times as wide as it is high, so unit 10 and sizing 5
                        // give a 50dp by 200dp field.
                        val fieldHeight = (AppTheme.sizes.unit * misc.keywordNumericSizing).dp
                        // The corner radius reuses the same 4 value as dp for both the clip and
                        // the border, so they line up.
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
                                // Weight makes the amount take the remaining width, keeping the
                                // currency label pinned to the right.
                                Box(
                                    Modifier.fillMaxHeight().weight(1f),
                                    Alignment.CenterEnd
                                ) {
                                    Text(BaseUtils.formatDecimal(s.doubleValue), style = AppTheme.textStyles.body)
                                }
                                Box(
                                    Modifier.fillMaxHeight().padding(start = misc.keyboardInputFieldSpacing).clickable(onClick = remember {
                                        s_2(19)
                                    }),
                                    Alignment.Center
                                ) {
                                    Text("DKK", style = AppTheme.textStyles.body)
                                }
                            }
                        }
                        // The key is a constant, so the keypad handler is created once and keeps
                        // the first state objects it received.
                        NumericKeyboard.KeyRows(
                            listOf<PaymentType>(PaymentType.PAYMENT_NORMAL_FIRST, PaymentType.PAYMENT_NORMAL_SECOND, PaymentType.PAYMENT_NORMAL_THIRD, PaymentType.PAYMENT_NORMAL_FOURTH),
                            remember(99999.0) { o0_2(s, m1, m2, m3, 3) }
                        )
                    }
                }
            }
            else -> {
                val s = captured0 as String?
                val a = captured1 as () -> Unit
                val m1 = captured2 as MutableState<*>
                val m2 = captured3 as MutableState<*>
                run {
                    // The first state must hold a String and the second a Boolean. Reset takes
                    // precedence over remove when there is text and the flag is set.
                    if ((m1.value as String).length > 0 && m2.value as Boolean) {
                        ProfileComposable("Nulstil", remember(s) { g_2(s, m1, m2, 12) }, false)
                    } else {
                        // Remove is offered only for a non-null, non-empty value.
                        if (s != null && s.length > 0) {
                            ProfileComposable("Fjern", remember(a) { OverlayFooter(29, a) }, false)
                        } else {
                            // Empty placeholder so the slot still composes when neither button
                            // applies.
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
