/*
 * Packs one of three composable bodies into a single class: the constructor that is called fixes
 * kind, and the four untyped captured slots hold its arguments until invoke casts them back and
 * composes the matching body. Kind 0 lays out a bottom row of two slots, payment select buttons
 * and a kind 1 instance rebuilt from its own captures. Kind 1 is a save button. Kind 2 is the
 * phone prefix popup. The constructors for kinds 0 and 1 take the same types in a different order,
 * so argument order alone picks the kind.
 */
package app.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntOffset
import app.tablet.util.BaseUtils
import app.theme2.AppTheme
import app.ui.button.NormalButton
import app.featureflags.OverlayState
import app.ui.misc.MeasureComposable as ListComposable
import app.model.PhonePrefix as TicketValue
import androidx.compose.ui.unit.IntSize
import ui.overlay.keyboard.ListPhonePrefixes
import ui.overlay.layout.SimpleButtonsBottom

class OverlayLambda {
    /**
     * Only 0 or 1 selects its own branch in invoke; kind 2 is handled by the else branch.
     */
    private val kind: Int
    /**
     * The meaning of each captured slot depends on kind, and invoke must read the slots back in
     * exactly the order that kind's constructor stored them.
     */
    private val captured1: Any
    private val captured2: Any
    private val captured3: Any
    private val captured4: Any
    /**
     * Forwarded by kind 0 into kind 1, where it goes to the ClickHandler; it stays 0 for kind 2.
     */
    private val amount: Long
    /**
     * Only kind 2 gets a real offset; kinds 0 and 1 keep IntOffset.Zero.
     */
    private val offset: IntOffset

    /**
     * Kind 2 is the phone prefix list (the popup of PhonePrefixOverlay): its measured size goes to
     * currentTicketValue. Its offset limits the height and its amount is unused.
     */
    constructor(
        offset: IntOffset,
        currentTicketValue: MutableState<IntSize>,
        ticketValueItems: List<TicketValue>,
        payModeButtonText: String,
        onClick: (TicketValue) -> Unit,
    ) {
        kind = 2
        captured1 = currentTicketValue
        captured2 = ticketValueItems
        captured3 = payModeButtonText
        captured4 = onClick
        this.offset = offset
        amount = 0L
    }

    /**
     * Kind 1 is the save button; it takes payModesAvailable before amount and timeoutSwitch, which
     * is what tells this overload apart from kind 0's.
     */
    constructor(
        viewModel: OverlayState,
        payModesAvailable: State<Long>,
        amount: Long,
        timeoutSwitch: State<Boolean>,
        addOnsButtonText: State<String?>,
    ) {
        kind = 1
        captured1 = viewModel
        captured2 = payModesAvailable
        captured3 = timeoutSwitch
        captured4 = addOnsButtonText
        this.amount = amount
        offset = IntOffset.Zero
    }

    /**
     * Kind 0 is the voucher's cancel and save button row; the Long state is the fare, amount what is paid.
     */
    constructor(
        viewModel: OverlayState,
        timeoutSwitch: State<Boolean>,
        payModesAvailable: State<Long>,
        amount: Long,
        addOnsButtonText: State<String?>,
    ) {
        kind = 0
        captured1 = viewModel
        captured2 = timeoutSwitch
        captured3 = payModesAvailable
        captured4 = addOnsButtonText
        this.amount = amount
        offset = IntOffset.Zero
    }

    /**
     * As an operator, an instance is composed by calling it like a function, e.g.
     * OverlayLambda(...)().
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = captured1 as OverlayState
                val timeoutSwitch = captured2 as State<Boolean>
                val payModesAvailable = captured3 as State<Long>
                val addOnsButtonText = captured4 as State<String?>
                // The second slot calls the kind 1 constructor, passing the same captures in that
                // constructor's order, and composes it at once.
                SimpleButtonsBottom(
                    listOf<@Composable () -> Unit>(
                        { SelectPaymentButtons(viewModel, timeoutSwitch, 2)() },
                        { OverlayLambda(viewModel, payModesAvailable, amount, timeoutSwitch, addOnsButtonText)() },
                    ),
                    Modifier,
                )
            }
            1 -> {
                val viewModel = captured1 as OverlayState
                val payModesAvailable = captured2 as State<Long>
                val timeoutSwitch = captured3 as State<Boolean>
                val addOnsButtonText = captured4 as State<String?>

                // Saving needs the timeout switch off and a non-null add-ons text, e.g. false with
                // "x" enables the button, while a null text disables it.
                val enabled = !timeoutSwitch.value && addOnsButtonText.value != null
                // The handler is rebuilt only when the view model, the pay modes state or amount
                // changes; timeoutSwitch and the add-ons text only affect enabled, so they are not
                // keys.
                val onClick = remember(viewModel, payModesAvailable, amount) {
                    ClickHandler(viewModel, amount, payModesAvailable, 1)
                }
                NormalButton(
                    "Gem",
                    onClick,
                    enabled,
                )
            }

            else -> {
                // Any kind other than 0 or 1 ends up here, and the casts assume kind 2's slot
                // order.
                val currentTicketValue = captured1 as MutableState<IntSize>
                val ticketValueItems = captured2 as List<TicketValue>
                val payModeButtonText = captured3 as String
                val onClick = captured4 as (TicketValue) -> Unit

                // The popup is at most a third of the window width, and its height reaches at most
                // from offset.y to the window bottom, e.g. a 1200 px window with offset.y 300
                // allows 900 px.
                Box(
                    modifier = Modifier
                        .widthIn(max = BaseUtils.pxToDp(AppTheme.windowWidth.px / 3))
                        .clip(AppTheme.overlayShape)
                        .background(AppTheme.overlayColor)
                        .heightIn(max = BaseUtils.pxToDp(AppTheme.windowHeight.px - offset.y)),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Built once and kept across recompositions; it writes the received size into
                    // the same MutableState that the list also gets.
                    val onSelect = remember { { value: IntSize -> currentTicketValue.value = value } }
                    ListComposable(
                        onSelect,
                        { ListPhonePrefixes(ticketValueItems, payModeButtonText, offset, currentTicketValue, onClick) },
                    )
                }
            }
        }
    }
}
