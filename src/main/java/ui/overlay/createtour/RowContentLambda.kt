/*
 * Renders one of two rows depending on variant, casting the four untyped references and six states
 * to the types that branch needs. Variant 0 draws the cancel button and the two send buttons of
 * the create-tour box, and enables both sends through one condition built from the six states. Any
 * other variant lays out two screen-measured panels side by side: a time keypad that writes each
 * key into the query state, and a keyboard overlay that receives the states passed through. The
 * caller must supply p1 to p4 and states that match the variant. Cast failures surface at run
 * time, and the generic casts are unchecked.
 */
package ui.overlay.createtour

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
import ui.overlay.keyboard.Key
import ui.overlay.keyboard.KeyboardRow
import ui.overlay.keyboard.NumericKeyboard
import java.time.LocalDateTime
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.featureflags.BookingViewModel
import app.featureflags.DialogViewModel
import app.featureflags.TourViewModel
import app.model.CarOption
import app.network.SocketManager
import app.theme2.AppTheme
import app.model.PassengerType
import app.ui.button.ActionButton
import app.ui.button.NormalButton
import app.ui.misc.MeasureAgainstScreen
import app.menu.ActionInvoker
import ui.overlay.keyboard.KeyboardOverlayContent

// Row contents shared by the create-tour and keyboard overlays; `variant` selects which body runs.
class RowContentLambda(
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val isBusy: State<*>,
    val foundAddress: State<*>,
    val usedQuery: State<*>,
    val selectedTourIds: State<*>,
    val selectedTours: State<*>,
    val tourCount: State<*>,
    val variant: Int,
) {
    /**
     * Neither branch reads arg1 or arg2. Every input comes from the constructor fields.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(arg1: Any?, arg2: Any?) {
        when (variant) {
            0 -> {
                val tourViewModel = this.p1 as TourViewModel
                val bookingViewModel = this.p2 as BookingViewModel
                val socketManager = this.p3 as SocketManager
                val dialogViewModel = this.p4 as DialogViewModel
                // With tourCount 8 and no selected option whose typeIds contains 1, both send
                // buttons stay disabled. A tourCount of 7 or null skips that check.
                val selectedOptions = selectedTourIds.value as List<CarOption>
                // Sending needs both addresses, no pending work, a single choice when MT is selected,
                // and for more than 7 passengers at least one option that allows it.
                val canSend = !(isBusy.value as Boolean) && foundAddress.value != null && usedQuery.value != null &&
                    (!selectedOptions.contains(PassengerType.MT.attribute) || (selectedTours.value as List<*>).size == 1) &&
                    (tourCount.value == null || (tourCount.value as Int) <= 7 || selectedOptions.any { tour: CarOption -> tour.typeIds.contains(1) })
                // Cancel goes through an ActionInvoker with code 12 on the tour view model.
                // remember keeps one invoker per view model instance across recompositions.
                ActionButton("Afbryd", remember(tourViewModel) { ActionInvoker(tourViewModel, 12) })
                Row(horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement, verticalAlignment = Alignment.Top) {
                    // Both send buttons share canSend, so they are always enabled or disabled
                    // together. This button uses DispatchAction with code 1. The next uses
                    // DispatchWithFlagAction with code 2 and also receives the tour view model.
                    NormalButton("Send & Opret Kopi", remember(bookingViewModel, socketManager, dialogViewModel) { DispatchAction(bookingViewModel, socketManager, dialogViewModel, 1) }, canSend)
                    NormalButton("Send Tur", remember(bookingViewModel, socketManager, tourViewModel, dialogViewModel) { DispatchWithFlagAction(bookingViewModel, socketManager, tourViewModel, dialogViewModel, 2) }, canSend)
                }
            }

            else -> {
                // In this branch p1 to p4 are mutable states rather than view models. Only the
                // measure callbacks receive address and users.
                val address = this.p1 as MutableState<*>
                val query = this.p2 as MutableState<*>
                val isDirect = this.p3 as MutableState<*>
                val users = this.p4 as MutableState<*>
                Row(modifier = Modifier.padding(AppTheme.misc.overlayContentPadding), horizontalArrangement = AppTheme.misc.createTourBoxHorizontalArrangement, verticalAlignment = Alignment.Top) {
                    // This StateUpdater with code 8 is remembered without keys. It stays bound to
                    // the first address state even if a later call passes another one.
                    MeasureAgainstScreen(remember { StateUpdater(address as MutableState<Any?>, 8) }) {
                        // The clock keypad (R8's lambda 7 over query and isDirect): a key goes to query.
                        NumericKeyboard(listOf(KeyboardRow.TIME_FIRST_ROW, KeyboardRow.TIME_SECOND_ROW, KeyboardRow.TIME_THIRD_ROW, KeyboardRow.TIME_FOURTH_ROW)) { key -> (query as MutableState<Any?>).value = key }
                    }
                    // The users state gets its own StateUpdater with code 9. It is also remembered
                    // without keys, so it keeps the first users state it saw.
                    MeasureAgainstScreen(remember { StateUpdater(users as MutableState<Any?>, 9) }) {
                        // The six constructor states plus query and isDirect are forwarded in this
                        // order. The overlay receives the same state objects, so its writes are
                        // visible to every other reader of them.
                        KeyboardOverlayContent(isBusy as MutableState<Boolean>, query as MutableState<IntSize>, foundAddress as MutableIntState, usedQuery as MutableState<Key>, selectedTourIds as MutableState<Key>, selectedTours as MutableState<Key>, tourCount as MutableState<Key>, isDirect as MutableState<LocalDateTime>)
                    }
                }
            }
        }
    }
}
