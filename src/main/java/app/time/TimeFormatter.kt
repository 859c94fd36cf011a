package app.time

import app.featureflags.BookingViewModel
import app.featureflags.TerminalStateViewModel
import app.model.Car
import app.model.CarOption
import app.model.LookupAddress
import app.model.Note
import app.model.PhonePrefix
import app.network.CipherType
import app.network.SecureChannelListener
import app.network.ServerConnection
import app.network.SocketManager
import devicehelpers.AppUtils
import kotlinx.coroutines.Job
import androidx.compose.runtime.collectAsState
import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The app's clock and time texts. Times are epoch seconds, as the dispatch server sends them.
 */
object TimeFormatter {
    private val clock = DateTimeFormatter.ofPattern("HH:mm")
    private val dateTime = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    /** Now, in epoch seconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() / 1000

    /** Now, in epoch milliseconds. */
    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis()

    /** Now, in epoch seconds: the timestamp of a status update. */
    @JvmStatic
    fun timestamp(): Long = now()

    /** Clock time (HH:mm) of an epoch-seconds time, in the device's zone. */
    @JvmStatic
    fun formatTime(time: Long): String = clock.format(Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()))

    /** Date and clock time of an epoch-seconds time, in the device's zone. */
    @JvmStatic
    fun format(time: Long): String = dateTime.format(Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()))

    /** A duration in seconds as H:MM, with :SS added when [seconds] is set. */
    @JvmStatic
    @JvmOverloads
    fun formatDuration(duration: Long, seconds: Boolean = true): String {
        val h = duration / 3600
        val m = duration % 3600 / 60
        val s = duration % 60
        return if (seconds) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(h, m)
    }

    /**
     * Sends the tour of a booking form to the dispatch server: a "newTourBeta" request, which the
     * server acknowledges under that name (TelegramHandler kind 4). [listener] hears how it went.
     */
    @JvmStatic
    fun launchAction(socket: SocketManager, form: BookingViewModel, listener: SecureChannelListener): Job = socket.send(
        tourRequest(
            form.customerState.value.label, form.name.value, form.phonePrefix.value, form.phoneNumber.value, form.customerId.value,
            form.dateTime.value, form.minutesUntilPickup.value, listOfNotNull(form.fromAddress.value, form.toAddress.value),
            form.passengerCount.value, form.attributes.value, form.selectedCars.value, form.deselectedCars.value, form.notes.value,
        ), listener, 10_000L
    )

    /** The same request from the create-booking sheet: its stops lie between pickup and destination. */
    @JvmStatic
    fun launchAction(socket: SocketManager, form: TerminalStateViewModel, listener: SecureChannelListener): Job = socket.send(
        tourRequest(
            form.typeFlow.value.label, form.amountFlow.value, form.cardFlow.value, form.authFlow.value, form.receiptFlow.value,
            form.pickupFlow.value, null, listOfNotNull(form.linkedFlow.value) + form.listFlow.value + listOfNotNull(form.resultFlow.value),
            form.seatCount.value, form.selectedAttributes.value, form.historyFlow.value, form.filterFlow.value, form.sortFlow.value,
        ).also {
            it.json.put("urgent", form.cancelledFlow.value).put("payment", form.payment.value?.name)
                .put("price", form.price.value).put("discount", form.discount.value)
        },
        listener, 10_000L
    )

    private fun tourRequest(
        tourType: String, name: String?, prefix: PhonePrefix?, phone: String?, customer: Int?, pickupTime: LocalDateTime?,
        inMinutes: Int?, addresses: List<LookupAddress>, persons: Int?, attributes: List<CarOption>, cars: List<Car>,
        excludedCars: List<Car>, notes: List<Note>,
    ): app.model.Message2 {
        val json = JSONObject().put("type", "newTourBeta").put("id", "newTourBeta").put("tourType", tourType)
            .put("name", name).put("phone", phone?.let { (prefix?.code ?: "") + it }).put("customer", customer)
            .put("pickupTime", pickupTime?.atZone(ZoneId.systemDefault())?.toEpochSecond()).put("inMinutes", inMinutes)
            .put("addresses", JSONArray(addresses.map { JSONObject().put("address", it.address).put("hash", it.hash) }))
            .put("persons", persons).put("attributes", JSONArray(attributes.map { it.code }))
            .put("cars", JSONArray(cars.map { it.number })).put("excludedCars", JSONArray(excludedCars.map { it.number }))
            .put("notes", JSONArray(notes.map { JSONObject().put("type", it.type.name).put("text", it.text) }))
        AppUtils.putVehicleState(json)
        return ServerConnection.encodeMessage(json, CipherType.ChaCha20)
    }

    /** The pickup time box of the create-booking sheet (ComposableLambda2 2): a tap opens the date dialog. */
    @androidx.compose.runtime.Composable
    fun show(viewModel: TerminalStateViewModel) {
        val time = viewModel.pickupFlow.collectAsState().value
        app.booking.notes.IconBox(isUrgent = false, iconRes = eu.calvelio.taxi_tablet.R.drawable.datetime,
            text = time?.let { format(it.atZone(ZoneId.systemDefault()).toEpochSecond()) } ?: "Afhentningstid") { viewModel.expandedFlow.value = true }
    }
}
