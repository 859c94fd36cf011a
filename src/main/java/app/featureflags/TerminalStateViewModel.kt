package app.featureflags

import androidx.lifecycle.ViewModel
import app.model.CarOption
import app.model.Note
import app.model.InputStateValue
import app.model.CustomerState
import app.model.TransitType
import app.model.Car
import app.model.LookupAddress
import app.model.PaymentType2
import app.model.PhonePrefix
import app.model.TourFormType
import app.gesture.ComposeButton
import app.gesture.Result
import java.time.LocalDateTime
import app.network.SecureChannelListener
import app.booking.notes.StateToggleAction
import app.permissions.AppState
import app.time.TimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Only the type comes from outside. Every other field starts from a fixed default: booleans false,
 * nullable values null, lists empty. A MutableStateFlow emits only when the new value differs from
 * the current one, so assigning the current value again notifies no collector.
 */
class TerminalStateViewModel(initialType: CustomerState) : ViewModel() {

    /** The form the new-tour menu asked for (TourViewModel.tourType): a now tour or a prebooked one. */
    constructor(form: TourFormType) : this(if (form == TourFormType.BOOKED_TOUR) CustomerState.BOOKED else CustomerState.NOW) {
        layoutFlow.value = if (form == TourFormType.BOOKED_TOUR) Result.PREBOOKED else Result.DEFAULT
    }


    @JvmField val typeFlow: MutableStateFlow<CustomerState> = MutableStateFlow(initialType)
    @JvmField val enabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val expandedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val editingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val visibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val dialogFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val busyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val savingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val syncingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val readyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val warningFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val errorFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val selectedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val pendingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val retryFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val lockedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val confirmFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val pickupFlow: MutableStateFlow<LocalDateTime?> = MutableStateFlow(null)
    private val dropoffFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val cancelledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField val amountFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    @JvmField val receiptFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    @JvmField val cardFlow: MutableStateFlow<PhonePrefix?> = MutableStateFlow(null)
    @JvmField val authFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    @JvmField val signatureFlow: MutableStateFlow<CharSequence?> = MutableStateFlow(null)
    private val commentFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val contactFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField val extraFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    @JvmField val linkedFlow: MutableStateFlow<LookupAddress?> = MutableStateFlow(null)
    @JvmField val noteFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    @JvmField val resultFlow: MutableStateFlow<LookupAddress?> = MutableStateFlow(null)
    @JvmField val tripFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    @JvmField val referenceFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    @JvmField val modeFlow: MutableStateFlow<TransitType> = MutableStateFlow(TransitType.FLIGHT)
    /**
     * Starts at 10 rather than 0.
     */
    @JvmField val countFlow: MutableStateFlow<Int> = MutableStateFlow(10)
    @JvmField val listFlow: MutableStateFlow<List<LookupAddress>> = MutableStateFlow(emptyList())
    @JvmField val detailFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    /** The cars asked for (the vehicle dialog's first list); filterFlow holds those left out. */
    @JvmField val historyFlow: MutableStateFlow<List<Car>> = MutableStateFlow(emptyList())
    @JvmField val filterFlow: MutableStateFlow<List<Car>> = MutableStateFlow(emptyList())
    @JvmField val sortFlow: MutableStateFlow<List<Note>> = MutableStateFlow(emptyList<Note>())
    /**
     * Begins as NEW, and modeFlow begins as FLIGHT, so collectors always see a non-null first
     * value.
     */
    @JvmField val statusFlow: MutableStateFlow<InputStateValue> = MutableStateFlow(InputStateValue.NEW)
    @JvmField val indexFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val noteFlow2: MutableStateFlow<Note> = MutableStateFlow(Note())

    fun setConfirmed(value: Boolean) {
        confirmFlow.value = value
        return
    }

    fun setDialogVisible(value: Boolean) {
        dialogFlow.value = value
        return
    }

    // ui4: the names the create-booking boxes and overlays of BaseUtils read.
    /** The attributes overlay is open (StateToggleAction 3 opens it, 2 closes it). */
    val showAttributesOverlay: MutableStateFlow<Boolean> get() = errorFlow
    /** The transit overlay is open (StateToggleAction 23 opens it, 22 closes it). */
    val showTransitOverlay: MutableStateFlow<Boolean> get() = selectedFlow
    /** How the passenger arrives (FLIGHT first). */
    val transitType: MutableStateFlow<TransitType> get() = modeFlow
    /** The count shown after the transit name ("SK123+2"). */
    val transitCount: MutableStateFlow<Int> get() = countFlow
    /** The flight/train/bus name; null until one is chosen ("Ankommer med"). */
    val transitName: MutableStateFlow<String?> = MutableStateFlow(null)
    /** The car attributes chosen for the booking. */
    val selectedAttributes: MutableStateFlow<List<CarOption>> = MutableStateFlow(emptyList())
    /** The number of seats asked for; more than 7 needs an attribute of type 1. */
    val seatCount: MutableStateFlow<Int?> = MutableStateFlow(null)

    /** The urgent ("HASTER") box flips cancelledFlow, as StateToggleAction 4 does. */
    fun toggleCancelled() {
        cancelledFlow.value = !cancelledFlow.value
    }

    // uiB: the notes box of the create-booking form (app.booking.notes.Notes).
    /**
     * A tap on the note at [index]: [edit] opens the note editor on it (status CHANGE at that index,
     * as StateUpdateAction 0), otherwise the note is removed from sortFlow (StateUpdateAction 1).
     */
    fun updatePair(index: Int, edit: Boolean) {
        if (edit) {
            statusFlow.value = InputStateValue.CHANGE
            indexFlow.value = index
            setConfirmed(true)
        } else {
            sortFlow.value = sortFlow.value.toMutableList().also { it.removeAt(index) }
        }
    }

    /** "Tilføj tur noter": opens the note editor on a new note (StateToggleAction 12). */
    fun addNote() {
        statusFlow.value = InputStateValue.NEW
        setConfirmed(true)
    }

    // The create-booking sheet (app.gesture.CreateBooking): its layout, the values its dialogs set
    // beside the flows above (NoteCallbacks, ResetAction), and the request it sends.
    /** The sheet's layout: DEFAULT is the now tour's, PREBOOKED the prebooked tour's. */
    @JvmField val layoutFlow: MutableStateFlow<Result?> = MutableStateFlow(null)
    /** A layout chosen explicitly, over [layoutFlow]; NOT_SET while none is. */
    val nowType: MutableStateFlow<Result.NowType> = MutableStateFlow(Result.NowType.NOT_SET)
    /** The persons asked for (ResetAction 0 writes it); the seat count the attribute rule reads. */
    val caseFlow: MutableStateFlow<Int?> get() = seatCount
    /** How the tour is to be paid, and its dialog. */
    val payment: MutableStateFlow<PaymentType2?> = MutableStateFlow(null)
    val paymentDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** The agreed price in kroner, and its dialog. */
    val price: MutableStateFlow<Double?> = MutableStateFlow(null)
    val priceDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** The discount in kroner, and its dialog. */
    val discount: MutableStateFlow<Double?> = MutableStateFlow(null)
    val discountDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * What a tap on each box of the sheet does: it opens the dialog of its value (the flag that the
     * dialog shows on), toggles the urgent flag, or opens the note editor.
     */
    val selectActionMap: Map<ComposeButton, () -> Unit> = run<Map<ComposeButton, () -> Unit>> {
        // The box taps of R8's StateToggleAction where it has them (its kinds open these dialogs).
        val customer = StateToggleAction(this, 10)
        val phone = StateToggleAction(this, 17)
        val persons = StateToggleAction(this, 1)
        val from = StateToggleAction(this, 8)
        val to = StateToggleAction(this, 21)
        val stops = { lockedFlow.value = true }
        val extras = StateToggleAction(this, 3)
        val vehicle = StateToggleAction(this, 6)
        val pay = { paymentDialog.value = true }
        val cost = { priceDialog.value = true }
        val rebate = { discountDialog.value = true }
        val date = { expandedFlow.value = true }
        val time = { editingFlow.value = true }
        val notes = StateToggleAction(this, 12)
        mapOf(
            ComposeButton.NOW_TOUR_TOP_LEFT to customer, ComposeButton.NOW_TOUR_TOP_CENTER to phone,
            ComposeButton.NOW_TOUR_TOP_RIGHT to persons, ComposeButton.NOW_TOUR_UPPER_LEFT to from,
            ComposeButton.NOW_TOUR_UPPER_CENTER to to, ComposeButton.NOW_TOUR_UPPER_RIGHT to stops,
            ComposeButton.NOW_TOUR_MIDDLE_LEFT to extras, ComposeButton.NOW_TOUR_MIDDLE_RIGHT to vehicle,
            ComposeButton.NOW_TOUR_LOWER_LEFT to pay, ComposeButton.NOW_TOUR_LOWER_CENTER_LEFT to StateToggleAction(this, 4),
            ComposeButton.NOW_TOUR_LOWER_CENTER_RIGHT to rebate, ComposeButton.NOW_TOUR_LOWER_RIGHT to cost,
            ComposeButton.NOW_TOUR_BOTTOM to notes,
            ComposeButton.PREBOOKED_HEADER to date, ComposeButton.PREBOOKED_TOP_LEFT to customer,
            ComposeButton.PREBOOKED_TOP_CENTER to phone, ComposeButton.PREBOOKED_TOP_RIGHT to time,
            ComposeButton.PREBOOKED_UPPER_LEFT to from, ComposeButton.PREBOOKED_UPPER_RIGHT to to,
            ComposeButton.PREBOOKED_MIDDLE to stops, ComposeButton.PREBOOKED_LOWER_LEFT to persons,
            ComposeButton.PREBOOKED_LOWER_CENTER_LEFT to extras, ComposeButton.PREBOOKED_LOWER_CENTER_RIGHT to vehicle,
            ComposeButton.PREBOOKED_LOWER_RIGHT to pay, ComposeButton.PREBOOKED_BOTTOM to notes,
            ComposeButton.SELF_ASSIGNED_HEADER to date, ComposeButton.SELF_ASSIGNED_TOP_LEFT to customer,
            ComposeButton.SELF_ASSIGNED_TOP_CENTER to phone, ComposeButton.SELF_ASSIGNED_TOP_RIGHT to time,
            ComposeButton.SELF_ASSIGNED_UPPER to stops, ComposeButton.SELF_ASSIGNED_MIDDLE_LEFT to from,
            ComposeButton.SELF_ASSIGNED_MIDDLE_RIGHT to to, ComposeButton.SELF_ASSIGNED_LOWER_LEFT to persons,
            ComposeButton.SELF_ASSIGNED_LOWER_CENTER to extras, ComposeButton.SELF_ASSIGNED_LOWER_RIGHT to cost,
            ComposeButton.SELF_ASSIGNED_BOTTOM to notes,
        )
    }

    /**
     * "Send Tur" ([copy] false) and "Send & Opret Kopi" ([copy] true): sends the tour request
     * (TimeFormatter.launchAction) while syncingFlow is set. Once the server has it, "Send Tur"
     * closes the sheet and the copy keeps the form for the next tour.
     */
    fun setCopyState(copy: Boolean) {
        val socketManager = AppState.socketManager ?: throw IllegalStateException("SocketManager not initialized!")
        val tours = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val messages = AppState.requireDialogViewModel()
        syncingFlow.value = true
        TimeFormatter.launchAction(socketManager, this, object : SecureChannelListener {
            override fun onStarted() {
                syncingFlow.value = false
                messages.showText("Turen er oprettet!")
                if (!copy) tours.setTour(false, null)
            }

            override fun onWarning(error: String) {
                syncingFlow.value = false
                messages.showMessage("Serveren anerkendte ikke oprettelsen, turen kan være oprettet alligevel, kontakt administrator, før du prøver igen")
            }

            override fun onError(error: String) = onFailure(error)

            override fun onFailure(error: String) {
                syncingFlow.value = false
                messages.showMessage("Fejl ved oprettelse af tur!")
            }
        })
    }

}
