package app.gesture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.booking.notes.NoteCallbacks
import app.booking.notes.ResetAction
import app.booking.notes.StateToggleAction
import app.featureflags.TerminalStateViewModel
import app.model.LookupAddress
import app.model.PaymentType2
import app.model.TourFormType
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.button.NormalButton
import ui.overlay.keyboard.CarsSelector
import ui.overlay.keyboard.CashValue
import ui.overlay.keyboard.DiscountValue
import ui.overlay.keyboard.IntegerValue
import ui.overlay.keyboard.NameValue
import ui.overlay.keyboard.PhoneValue
import ui.overlay.keyboard.TextValueTextField
import ui.overlay.keyboard.dateTimeDialog
import ui.overlay.layout.FloatingScreen
import java.time.LocalDateTime

// The dialogs of the create-booking sheet (CreateBooking). Each shows while its flag is set (the
// box's tap sets it) and writes its value through R8's callbacks of the sheet (NoteCallbacks,
// ResetAction, StateToggleAction), on the value editors of ui.overlay.keyboard.

/** A box's label: the string resource of that name, or the name itself. */
fun String.localized(): String {
    val context = AppState.appContext
    val id = context.resources.getIdentifier(this, "string", context.packageName)
    return if (id != 0) context.getString(id) else this
}

/** A box's text in the sheet's style. */
@Composable
fun CustomDefaultText(text: String, center: Boolean, color: Color, size: TextStyle, textStyle: TextStyle) {
    Text(text, color = color, style = size.merge(textStyle), textAlign = if (center) TextAlign.Center else TextAlign.Start)
}

/** The sheet's footer: "Afbryd", "Send & Opret Kopi" and "Send Tur" (OverlayContentLambda 0). */
@Composable
fun CreateBookingActions(viewModel: TerminalStateViewModel, tour: TourFormType?) {
    val tourViewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val isBusy = viewModel.syncingFlow.collectAsState()
    val origin = viewModel.linkedFlow.collectAsState()
    val destination = viewModel.resultFlow.collectAsState()
    val attributes = viewModel.selectedAttributes.collectAsState()
    val cars = viewModel.historyFlow.collectAsState()
    val persons = viewModel.seatCount.collectAsState()
    OverlayContentLambda(tourViewModel, viewModel, isBusy, origin, destination, attributes, cars, persons)(currentComposer, 0)
}

/** A free-text address editor over the app's text field: "Gem" hands on the text. */
@Composable
internal fun AddressEditor(title: String, initial: String?, onSubmit: (String) -> Unit, onCancel: () -> Unit) {
    val text = remember { mutableStateOf(initial ?: "") }
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { androidx.compose.runtime.withFrameNanos { }; focusRequester.requestFocus() }
    FloatingScreen(
        visible = true,
        onDismiss = onCancel,
        zIndex = 10f,
        header = { Text(title, style = AppTheme.typography.headline) },
        footer = {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                NormalButton("Annuller", onCancel)
                NormalButton("Gem", { onSubmit(text.value.trim()) }, text.value.isNotBlank())
            }
        },
    ) {
        TextValueTextField(text.value, Modifier.width(400.dp), 120, focusRequester, { text.value = it }, {
            if (text.value.isNotBlank()) onSubmit(text.value.trim())
        })
    }
}

/** The pickup (readyFlow) and destination (warningFlow) addresses. */
@Composable
fun AddressDialog(viewModel: TerminalStateViewModel) {
    val pickup by viewModel.readyFlow.collectAsState()
    val destination by viewModel.warningFlow.collectAsState()
    if (pickup) {
        val onSubmit = remember(viewModel) { NoteCallbacks(viewModel, 1) }
        AddressEditor("Fra adresse", viewModel.noteFlow.value, { onSubmit(LookupAddress(it), it) }, StateToggleAction(viewModel, 7))
    }
    if (destination) {
        val onSubmit = remember(viewModel) { NoteCallbacks(viewModel, 4) }
        AddressEditor("Til adresse", viewModel.tripFlow.value, { onSubmit(LookupAddress(it), it) }, StateToggleAction(viewModel, 20))
    }
}

/** A stop between pickup and destination, added to the stops (listFlow) in order. */
@Composable
fun StopsDialog(viewModel: TerminalStateViewModel) {
    val open by viewModel.lockedFlow.collectAsState()
    if (open) {
        val onSubmit = remember(viewModel) { ResetAction(viewModel, 1) }
        AddressEditor("Stop", null, { onSubmit(viewModel.listFlow.value + LookupAddress(it)) }, { viewModel.lockedFlow.value = false })
    }
}

/** The customer's name (loadingFlow) and phone (dialogFlow). */
@Composable
fun CustomerDialog(viewModel: TerminalStateViewModel) {
    val name by viewModel.loadingFlow.collectAsState()
    val phone by viewModel.dialogFlow.collectAsState()
    if (name) {
        val onSubmit = remember(viewModel) { ResetAction(viewModel, 2) }
        NameValue(viewModel.amountFlow.value, "Kundens navn", textLimit = 40, onSubmit = { onSubmit(it) }, onCancel = StateToggleAction(viewModel, 9))
    }
    if (phone) {
        val onSubmit = remember(viewModel) { NoteCallbacks(viewModel, 3) }
        PhoneValue(viewModel.authFlow.value, false, viewModel.cardFlow.value, "Telefon nummer", { number, prefix -> onSubmit(prefix, number) },
            StateToggleAction(viewModel, 15), StateToggleAction(viewModel, 16))
    }
}

/** The pickup's day, on the date-time wheels (expandedFlow). */
@Composable
fun DateDialog(viewModel: TerminalStateViewModel) {
    val open by viewModel.expandedFlow.collectAsState()
    if (open) PickupDialog(viewModel) { viewModel.expandedFlow.value = false }
}

/** The pickup's time, on the date-time wheels (editingFlow). */
@Composable
fun TimeDialog(viewModel: TerminalStateViewModel) {
    val open by viewModel.editingFlow.collectAsState()
    if (open) PickupDialog(viewModel) { viewModel.editingFlow.value = false }
}

@Composable
private fun PickupDialog(viewModel: TerminalStateViewModel, close: () -> Unit) {
    dateTimeDialog(viewModel.pickupFlow.value ?: LocalDateTime.now(), { viewModel.pickupFlow.value = it; close() }, close)
}

/** The number of persons (busyFlow). */
@Composable
fun PassengersDialog(viewModel: TerminalStateViewModel) {
    val open by viewModel.busyFlow.collectAsState()
    if (open) {
        val onSubmit = remember(viewModel) { ResetAction(viewModel, 0) }
        IntegerValue(viewModel.seatCount.value?.toLong(), 1L, 1L, 16L, 1L, "Antal personer", onSubmit = { onSubmit(it) },
            onDismiss = StateToggleAction(viewModel, 0))
    }
}

/** How the tour is to be paid: one button per way. */
@Composable
fun PaymentDialog(viewModel: TerminalStateViewModel) {
    val open by viewModel.paymentDialog.collectAsState()
    if (open) {
        val close = { viewModel.paymentDialog.value = false }
        FloatingScreen(visible = true, onDismiss = close, zIndex = 10f, header = { Text("Betaling", style = AppTheme.typography.headline) }, footer = null) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                listOf(PaymentType2.CASH to "Kontant", PaymentType2.SUMUP to "Kort", PaymentType2.ACCOUNT to "Konto",
                    PaymentType2.INVOICE to "Faktura", PaymentType2.MOBILEPAY to "MobilePay").forEach { (type, label) ->
                    NormalButton(label, { viewModel.payment.value = type; close() })
                }
            }
        }
    }
}

/** The agreed price, on the cash keypad. */
@Composable
fun PriceDialog(viewModel: TerminalStateViewModel) {
    val open by viewModel.priceDialog.collectAsState()
    if (open) {
        val close = { viewModel.priceDialog.value = false }
        CashValue(viewModel.price.value, 0.0, 0.0, "Pris", null, false, { viewModel.price.value = it; close() }, null, true, close)
    }
}

/** A discount in kroner off the price, typed or taken as a percentage of it; at most the price. */
@Composable
fun DiscountDialog(viewModel: TerminalStateViewModel) {
    val open by viewModel.discountDialog.collectAsState()
    if (open) {
        val close = { viewModel.discountDialog.value = false }
        val price = viewModel.price.value ?: 0.0
        DiscountValue(viewModel.discount.value, price, price, "Annullér", false,
            { amount, _ -> viewModel.discount.value = amount; close() }, true, close)
    }
}

/** The cars asked for and left out (retryFlow). */
@Composable
fun VehicleDialog(viewModel: TerminalStateViewModel) {
    val open by viewModel.retryFlow.collectAsState()
    if (open) {
        val onSubmit = remember(viewModel) { NoteCallbacks(viewModel, 0) }
        CarsSelector(viewModel.historyFlow.value, viewModel.filterFlow.value, { chosen, left -> onSubmit(chosen, left) }, StateToggleAction(viewModel, 5))
    }
}
