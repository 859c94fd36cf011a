package ui.overlay.createtour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.featureflags.BookingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.gesture.AddressEditor
import app.model.CarOption
import app.model.LookupAddress
import app.model.CustomerState
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.button.NormalButton
import eu.calvelio.taxi_tablet.R
import ui.overlay.keyboard.AttributeSelector
import ui.overlay.keyboard.CarsSelector
import ui.overlay.keyboard.IntegerValue
import ui.overlay.keyboard.NameValue
import ui.overlay.keyboard.PhoneValue
import ui.overlay.keyboard.TransitSelector
import ui.overlay.layout.FloatingScreen
import ui.overlay.layout.FullScreen
import app.tablet.util.BaseUtils.Companion.SelectDateTime

/** The passenger counts the passengers dialog offers. */
val passengerItems: List<Int> = (1..8).toList()

/** The now tour's footer: "Afbryd", "Send & Opret Kopi" and "Send Tur" (RowContentLambda 0). */
@Composable
fun TourAction(viewModel: BookingViewModel) {
    val tourViewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val socketManager = AppState.socketManager ?: throw IllegalStateException("SocketManager not initialized!")
    val dialogViewModel = AppState.requireDialogViewModel()
    val isSaving = viewModel.isSaving.collectAsState()
    val from = viewModel.fromAddress.collectAsState()
    val to = viewModel.toAddress.collectAsState()
    val attributes = viewModel.attributes.collectAsState()
    val cars = viewModel.selectedCars.collectAsState()
    val persons = viewModel.passengerCount.collectAsState()
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        RowContentLambda(tourViewModel, viewModel, socketManager, dialogViewModel, isSaving, from, to, attributes, cars, persons, 0)(null, null)
    }
}

/** The box beside the customer's name: the form's list ([BookingViewModel.list]); a tap opens it. */
@Composable
fun showList(viewModel: BookingViewModel) {
    val list by viewModel.list.collectAsState()
    IconBox(activated = false, iconRes = R.drawable.menu_more, text = if (list.isEmpty()) "Liste" else "${list.size}") {
        viewModel.showList.value = true
    }
}

object ListComposable {
    /** The list box of the now tour's form, the same as [showList]. */
    @Composable
    fun ListBox(viewModel: BookingViewModel) = showList(viewModel)

    /** The list dialog (the list box's): the form's list, an item a row; "OK" closes it. */
    @Composable
    fun ListDialog(viewModel: BookingViewModel) {
        val show by viewModel.showList.collectAsState()
        val list by viewModel.list.collectAsState()
        if (show) {
            FloatingScreen(visible = true, onDismiss = { viewModel.showList.value = false }, zIndex = 9f,
                header = { Text("Liste", style = AppTheme.typography.headline) },
                footer = { NormalButton("OK", { viewModel.showList.value = false }) }) {
                Column { list.forEach { Text(it.toString(), style = AppTheme.typography.bodyMedium) } }
            }
        }
    }
}

/** The prebooked form's list dialog ([ListComposable.ListDialog]). */
@Composable
fun showListOverlay(viewModel: BookingViewModel) = ListComposable.ListDialog(viewModel)

/** The now tour's cars dialog ([showButton]). */
object IconComposable {
    @Composable
    fun IconDialog(viewModel: BookingViewModel) = showButton(viewModel)
}

/** The now tour's passengers dialog ([formatTime] with [passengerItems]). */
object NumberFormatter {
    @Composable
    fun NumberDialog(viewModel: BookingViewModel) = formatTime(viewModel, passengerItems)
}

/** The now tour's notes ([NoteField]). */
object DateTimeSyncEffect {
    @Composable
    fun Sync(viewModel: BookingViewModel) = NoteField(viewModel)
}

/** The cars dialog (the cars box's): the cars asked for and left out, by number. */
@Composable
fun showButton(viewModel: BookingViewModel) {
    val show by viewModel.showFilterPicker.collectAsState()
    val selected by viewModel.selectedCars.collectAsState()
    if (show) {
        CarsSelector(selected, viewModel.deselectedCars.value, { chosen, left ->
            viewModel.selectedCars.value = chosen
            viewModel.deselectedCars.value = left
            viewModel.includeFilter.value = chosen.map { it.number }
            viewModel.excludeFilter.value = left.map { it.number }
            viewModel.showFilterPicker.value = false
        }, { viewModel.showFilterPicker.value = false })
    }
}

/** The pickup-in dialog (the "Hentes om" box's): the minutes until the pickup, on the keypad (FormFieldSetter 2). */
@Composable
fun showNumbers(viewModel: BookingViewModel) {
    val show by viewModel.showCount.collectAsState()
    if (show) {
        val setter = remember(viewModel) { FormFieldSetter(viewModel, 2) }
        IntegerValue(viewModel.minutesUntilPickup.value?.toLong(), 15L, 0L, 1440L, 5L, "Hentes om (minutter)",
            onSubmit = { setter(it) }, onDismiss = { viewModel.showCount.value = false })
    }
}

/** The customer's name dialog (the "Kundens navn" box's): the name goes to the form (FormFieldSetter 3). */
@Composable
fun showCard(viewModel: BookingViewModel) {
    val show by viewModel.showName.collectAsState()
    if (show) {
        val setter = remember(viewModel) { FormFieldSetter(viewModel, 3) }
        NameValue(viewModel.name.value, "Kundens navn", textLimit = 40, onSubmit = { setter(it) }, onCancel = { viewModel.showName.value = false })
    }
}

/** The passengers dialog: one button per count of [items]; the choice goes to the form (FormFieldSetter 4). */
@Composable
fun formatTime(viewModel: BookingViewModel, items: List<Int>) {
    val show by viewModel.showPassengers.collectAsState()
    if (show) {
        val setter = remember(viewModel) { FormFieldSetter(viewModel, 4) }
        FloatingScreen(visible = true, onDismiss = { viewModel.showPassengers.value = false }, zIndex = 9f,
            header = { Text("Antal personer", style = AppTheme.typography.headline) }, footer = null) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items.forEach { count -> NormalButton("$count", { setter(count.toLong()) }) }
            }
        }
    }
}

/**
 * An address box's search ([show]), as the create-booking sheet's AddressDialog: the address typed goes to [address]
 * and its query to [query], and the search closes, as TourActionLambda 3 and its default case store them.
 */
@Composable
private fun AddressSearch(title: String, show: MutableStateFlow<Boolean>, query: MutableStateFlow<String>, address: MutableStateFlow<LookupAddress>) {
    val shown by show.collectAsState()
    if (shown) {
        AddressEditor(title, query.value, {
            address.value = LookupAddress(it)
            query.value = it
            show.value = false
        }, { show.value = false })
    }
}

/** The pickup search of the "Fra adresse" box. */
object JsonUtils {
    @Composable
    fun BookingDialog(viewModel: BookingViewModel) =
        AddressSearch("Fra adresse", viewModel.showPickupSearch, viewModel.pickupQuery, viewModel.fromAddress)
}

/** The destination search of the "Til adresse" box. */
object ApiClient {
    @Composable
    fun BookingOverlay(viewModel: BookingViewModel) =
        AddressSearch("Til adresse", viewModel.showDestinationSearch, viewModel.destinationQuery, viewModel.toAddress)
}

/** The prebooked form's pickup search ([JsonUtils.BookingDialog]). */
@Composable
fun bindState(viewModel: BookingViewModel) = JsonUtils.BookingDialog(viewModel)

/** The prebooked form's destination search ([ApiClient.BookingOverlay]). */
@Composable
fun showListHeader(viewModel: BookingViewModel) = ApiClient.BookingOverlay(viewModel)

/**
 * The arrival dialog (the "Ankommer med" box's): the flight, train or bus, picked by its icon, its name and the count
 * after it go to the form.
 */
@Composable
fun showIcon(viewModel: BookingViewModel) {
    val show by viewModel.showTransit.collectAsState()
    if (show) {
        TransitSelector(viewModel.transitName.value, viewModel.transitType.value, viewModel.extraPassengers.value, { type, name, count ->
            viewModel.transitType.value = type
            viewModel.transitName.value = name
            viewModel.extraPassengers.value = count
            viewModel.showTransit.value = false
        }, { viewModel.showTransit.value = false })
    }
}

object CardComposable {
    /** The now tour's name dialog ([showCard]). */
    @Composable
    fun CardDialog(viewModel: BookingViewModel) = showCard(viewModel)

    /**
     * The attributes dialog (the "Attributter" box's): the form's attributes, of which a tap takes one out, and those of
     * [offered] not chosen, of which a tap adds one; "Gem" hands the choice to the form.
     */
    @Composable
    fun CardOverlay(viewModel: BookingViewModel, offered: List<CarOption>) {
        val show by viewModel.showAttributes.collectAsState()
        if (show) {
            AttributeSelector(viewModel.attributes.value, offered, {
                viewModel.attributes.value = it
                viewModel.showAttributes.value = false
            }, { viewModel.showAttributes.value = false })
        }
    }
}

/** The prebooked form's attributes dialog ([CardComposable.CardOverlay]; its attributes are the form's). */
@Composable
fun showCards(viewModel: BookingViewModel) = CardComposable.CardOverlay(viewModel, emptyList())

/** The phone dialog: the prefix and number go to the form and close it. */
@Composable
fun CreateTourPhoneOverlay(viewModel: BookingViewModel) {
    val show by viewModel.phoneInputVisible.collectAsState()
    val number by viewModel.phoneNumber.collectAsState()
    val prefix by viewModel.phonePrefix.collectAsState()
    if (show) {
        PhoneValue(number, false, prefix, "Telefon nummer", { typed, chosen ->
            viewModel.phonePrefix.value = chosen
            viewModel.phoneNumber.value = typed
            viewModel.setPhoneInputVisible(false)
        }, { viewModel.setPhoneInputVisible(false) }, {
            viewModel.phoneNumber.value = null
            viewModel.setPhoneInputVisible(false)
        })
    }
}

/**
 * "Opret egen afhentning": a tour the driver takes himself, from now or a time, saved with "Gem Tur"
 * (DirectBookingContent). Shown while the tour view model's shown flag is set.
 */
@Composable
fun DirectBooking() {
    val tourViewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val socketManager = AppState.socketManager ?: throw IllegalStateException("SocketManager not initialized!")
    val dialogViewModel = AppState.requireDialogViewModel()
    val shown by tourViewModel.shown.collectAsState()
    if (shown as Boolean) {
        val viewModel = remember { BookingViewModel(CustomerState.NOW) }
        val isSaving = viewModel.isSaving.collectAsState()
        val from = viewModel.fromAddress.collectAsState()
        val to = viewModel.toAddress.collectAsState()
        val now = viewModel.nowSelected.collectAsState()
        val dateTime = viewModel.dateTime.collectAsState()
        val minutes = viewModel.minutesUntilPickup.collectAsState()
        val name = viewModel.name.collectAsState()
        val customer = viewModel.customerId.collectAsState()
        val phone = viewModel.phoneNumber.collectAsState()
        FullScreen(true, { Text("Opret egen afhentning", Modifier.padding(AppTheme.dimens.headerPadding), style = AppTheme.typography.headline) }, true,
            { TourActionLambda(viewModel, 2)(null, null) },
            {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                    DirectBookingContent(tourViewModel, viewModel, socketManager, dialogViewModel, isSaving, from, to, now, dateTime, minutes, name, customer, phone).invoke()
                }
            })
        // The dialogs of the form's boxes, as the prebooked form has them.
        JsonUtils.BookingDialog(viewModel)
        ApiClient.BookingOverlay(viewModel)
        showNumbers(viewModel)
        showCard(viewModel)
        SelectDateTime(viewModel)
        NoteField(viewModel)
        CreateTourPhoneOverlay(viewModel)
    }
}

/** The direct booking's form: when (now, in minutes, at a time), the customer, the addresses and the notes. */
@Composable
fun DirectBookingDefaultLayout(viewModel: BookingViewModel) {
    Column(Modifier.fillMaxWidth().fillMaxHeight().padding(8.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        val row = Modifier.fillMaxWidth()
        Row(row.weight(1f), horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            Box(Modifier.weight(1f)) { SelectNowBox(viewModel) }
            Box(Modifier.weight(1f)) { SelectInTimeBox(viewModel) }
            Box(Modifier.weight(1f)) { SelectDateTimeBox(viewModel) }
        }
        Row(row.weight(1f), horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            Box(Modifier.weight(1f)) { SelectNameBox(viewModel) }
            Box(Modifier.weight(1f)) { SelectPhoneBox(viewModel) }
        }
        Row(row.weight(1f), horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            Box(Modifier.weight(1f)) { SelectFromAddressBox(viewModel) }
            Box(Modifier.weight(1f)) { SelectToAddressBox(viewModel) }
        }
        Row(row.weight(2f)) { Box(Modifier.weight(1f)) { NotesBox(viewModel) } }
    }
}
