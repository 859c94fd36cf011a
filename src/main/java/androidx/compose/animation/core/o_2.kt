/*
 * Dispatches a call made with a composer and an int of flags to one of seventeen branches, chosen
 * by the selector fixed at construction. Each instance carries two captured arguments and a
 * changed mask, and invoke casts them and the call's arguments to the types the chosen branch
 * needs. Selectors 0 to 7 pass the mask as given and return the callee's result. Later selectors
 * set its lowest bit, run it through updateChangedFlags and return Unit. Selector 12 builds an
 * up/down wheel inline, and the click handler on its middle number is an s_2 with selector 19,
 * which only returns Unit.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.remember
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.featureflags.BookingViewModel
import app.theme2.AppTheme
import app.tour2.TourNotes
import app.utils.StringUtils2
import eu.calvelio.taxi_tablet.R
import overlay.OverlayBox
import ui.cards.CardComposable
import ui.content.ShiftItem
import ui.content.ShowZoneGrouping
import ui.overlay.createtour.CreateTourBoxes
import ui.overlay.keyboard.NumericKeyboard
import ui.overlay.layout.simpleButtonsBottom
import app.ui.layout.InvokeAction
import app.ui.layout.TourNoteCard

/**
 * first and second are stored untyped and cast only inside invoke, so a selector paired with
 * arguments of the wrong types fails with ClassCastException when invoked, not when built.
 */
public class o_2 public constructor(
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val selector: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Puts the array in first and the ComposableLambdaNImpl in second, moves changed to the third
     * slot and fixes selector 7, which is the one branch that reads them in that order.
     */
    constructor(args: Array<Any?>, changed: Int, lambda: ComposableLambdaNImpl) : this(args, lambda, changed, 7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        // Any selector outside 0 to 15 falls to the else branch, so an unexpected value is handled
        // as 16 is and needs two Strings; flags must be an Int in every branch or its cast throws.
        return when (selector) {
            // Branches 0 to 7 forward changed untouched and return whatever the called function
            // returns instead of Unit.
            0 -> Transition.b(first as Transition<*>, second, changed, composer as Composer, flags as Int)
            1 -> CanvasKt.b(first as Modifier, second as Function1<*, *>, changed, composer as Composer, flags as Int)
            2 -> ContextMenuScope.a(first as ContextMenuScope, second as ContextMenuColors, changed, composer as Composer, flags as Int)
            3 -> CompositionLocalKt.a(first as ProvidedValue<*>, second as Function2<*, *, *>, changed, composer as Composer, flags as Int)
            4 -> CompositionLocalKt.c(first as Array<ProvidedValue<*>>, second as Function2<*, *, *>, changed, composer as Composer, flags as Int)
            5 -> CompositionLocalKt.b(first as CompositionLocalContext, second as Function2<*, *, *>, changed, composer as Composer, flags as Int)
            6 -> ComposableLambdaImpl.p(first as ComposableLambdaImpl, second, changed, composer as Composer, flags as Int)
            7 -> ComposableLambdaNImpl.a(first as Array<Any?>, changed, second as ComposableLambdaNImpl, composer as Composer, flags as Int)
            8 -> {
                // From here on bit 0 of the mask is set before updateChangedFlags, e.g. changed 4
                // goes in as 5 and changed 5 stays 5; any result is discarded and the branch
                // yields Unit.
                TourNoteCard.TourNoteCard(first as Modifier, second as TourNotes, composer as Composer, updateChangedFlags(changed or 1))
                Unit
            }
            9 -> {
                OverlayBox(first as Modifier, second as Function3<*, *, *, *>, composer as Composer, updateChangedFlags(changed or 1))
                Unit
            }
            10 -> {
                CardComposable.cardList(first as BookingViewModel, second as List<*>, composer as Composer, updateChangedFlags(changed or 1))
                Unit
            }
            11 -> {
                CreateTourBoxes.iconNotesBox(first as BookingViewModel, second as Function0<*>, composer as Composer, updateChangedFlags(changed or 1))
                Unit
            }
            12 -> {
                // Both callbacks come from the captured arguments, so the wheel has no state of
                // its own and the caller owns what up and down do.
                val onUp = first as () -> Unit
                val onDown = second as () -> Unit
                val wheel: @Composable () -> Unit = {
                    Column(
                        Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Each interaction source is remembered so it survives recomposition, and
                        // each click wrapper is keyed on its callback, so a new onUp or onDown
                        // replaces the wrapper instead of keeping the first one.
                        val mutableInteractSource = remember { MutableInteractionSource() }
                        val onClick = remember(onUp) { InvokeAction(11, onUp) }

                        Icon(
                            painterResource(R.drawable.key_datetime_up),
                            "icon",
                            Modifier.size(30.dp).clickable(mutableInteractSource, null, onClick = onClick),
                            AppTheme.colors.iconTint,
                        )

                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            val cannotUseThis = remember { MutableInteractionSource() }
                            val unUse = remember {
                                // An s_2 with selector 19 only returns Unit, so tapping the number
                                // is a click target that does nothing.
                                s_2(19)
                            }
                            // The value shown is changed itself, handed to formatToWidth with
                            // width 2, e.g. changed 7 goes in as the string "7".
                            Text(
                                StringUtils2.formatToWidth(2, changed.toString()),
                                Modifier.padding(AppTheme.dimensions.wheelPadding)
                                    .clickable(cannotUseThis, null, onClick = unUse as () -> Unit),
                                style = AppTheme.typography.wheelValue,
                            )
                        }

                        val informUtils = remember { MutableInteractionSource() }
                        // Same pattern as the up arrow, with 12 passed to InvokeAction instead of
                        // 11 and keyed on onDown.
                        val onClick1 = remember(onDown) { InvokeAction(12, onDown) }

                        Icon(
                            painterResource(R.drawable.key_datetime_down),
                            "icon",
                            Modifier.size(30.dp).clickable(informUtils, null, onClick = onClick1),
                            AppTheme.colors.iconTint,
                        )
                    }
                }
                // Runs the composable body with the composer and flags this lambda was invoked with.
                (wheel as (Composer, Int) -> Unit)(composer as Composer, flags as Int)
                Unit
            }
            13 -> {
                // Branches 13 onward write the mask as 1 or changed, which is the same value as
                // changed or 1.
                NumericKeyboard.KeyRows(first as List<*>, second as Function1<*, *>, composer as Composer, updateChangedFlags(1 or changed))
                Unit
            }
            14 -> {
                simpleButtonsBottom(first as List<*>, second as Modifier, composer as Composer, updateChangedFlags(1 or changed))
                Unit
            }
            15 -> {
                ShowZoneGrouping(first as ArrayList<*>, second as List<*>, composer as Composer, updateChangedFlags(1 or changed))
                Unit
            }
            else -> {
                // Reached for selector 16 and for any value not listed above, including negatives.
                ShiftItem(first as String, second as String, composer as Composer, updateChangedFlags(1 or changed))
                Unit
            }
        }
    }
}
