package app.featureflags

import androidx.lifecycle.ViewModel
import app.model.CarOption
import app.model.Note
import app.model.InputStateValue
import app.model.CustomerState
import app.model.TransitType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Only the type comes from outside. Every other field starts from a fixed default: booleans false,
 * nullable values null, lists empty. A MutableStateFlow emits only when the new value differs from
 * the current one, so assigning the current value again notifies no collector.
 */
class TerminalStateViewModel(initialType: CustomerState) : ViewModel() {

    val typeFlow: MutableStateFlow<CustomerState> = MutableStateFlow(initialType)
    val enabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val expandedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val editingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val visibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val dialogFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val busyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val savingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val syncingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val readyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val warningFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val errorFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val selectedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val pendingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val retryFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val lockedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val confirmFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val pickupFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val dropoffFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val cancelledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val amountFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    val receiptFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    val cardFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val authFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    val signatureFlow: MutableStateFlow<CharSequence?> = MutableStateFlow(null)
    private val commentFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val contactFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val extraFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val linkedFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val noteFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val resultFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    val tripFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val referenceFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val modeFlow: MutableStateFlow<TransitType> = MutableStateFlow(TransitType.FLIGHT)
    /**
     * Starts at 10 rather than 0.
     */
    val countFlow: MutableStateFlow<Int> = MutableStateFlow(10)
    val listFlow: MutableStateFlow<List<CharSequence>> = MutableStateFlow(emptyList<CharSequence>())
    val detailFlow: MutableStateFlow<CharSequence?> = MutableStateFlow(null)
    /**
     * ByteArray compares by identity, so a new list holding fresh arrays with equal contents
     * counts as a change and is emitted.
     */
    val historyFlow: MutableStateFlow<List<ByteArray>> = MutableStateFlow(emptyList<ByteArray>())
    val filterFlow: MutableStateFlow<List<CharSequence>> = MutableStateFlow(emptyList<CharSequence>())
    val sortFlow: MutableStateFlow<List<Note>> = MutableStateFlow(emptyList<Note>())
    /**
     * Begins as NEW, and modeFlow begins as FLIGHT, so collectors always see a non-null first
     * value.
     */
    val statusFlow: MutableStateFlow<InputStateValue> = MutableStateFlow(InputStateValue.NEW)
    val indexFlow: MutableStateFlow<Int> = MutableStateFlow(0)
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
}
