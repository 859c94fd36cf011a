package app.featureflags

import androidx.lifecycle.ViewModel
import app.model.Note
import app.types.InputStateValue
import app.types.TerminalType
import app.types.TransitType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Only the type comes from outside. Every other field starts from a fixed default: booleans false,
 * nullable values null, lists empty. A MutableStateFlow emits only when the new value differs from
 * the current one, so assigning the current value again notifies no collector.
 */
class TerminalStateViewModel(initialType: TerminalType) : ViewModel() {

    val typeFlow: MutableStateFlow<TerminalType> = MutableStateFlow(initialType)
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
    val sortFlow: MutableStateFlow<List<ByteArray>> = MutableStateFlow(emptyList<ByteArray>())
    /**
     * Begins as NEW, and modeFlow begins as FLIGHT, so collectors always see a non-null first
     * value.
     */
    val statusFlow: MutableStateFlow<InputStateValue> = MutableStateFlow(InputStateValue.NEW)
    val indexFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val noteFlow2: MutableStateFlow<Note> = MutableStateFlow(Note(null, "", 11))

    fun setConfirmed(value: Boolean) {
        confirmFlow.value = value
        return
    }

    fun setDialogVisible(value: Boolean) {
        dialogFlow.value = value
        return
    }
}
