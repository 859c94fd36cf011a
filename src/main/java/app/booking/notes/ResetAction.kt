package app.booking.notes

import app.featureflags.TerminalStateViewModel
import app.model.LookupAddress

/**
 * Each caseId stores the incoming value into one flow and then sets a paired flag flow to false
 * (closes its dialog): persons, stops, customer name, detail and customer number.
 * Cases 2 and the last branch also clear a flow. Any caseId other than 0–3 takes the last branch.
 */
class ResetAction(val state: TerminalStateViewModel, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (caseId) {
            0 -> {
                // The value must be a Long. toInt keeps only the low 32 bits, so values outside
                // the Int range wrap.
                val endorsement = (value as Long).toInt()
                state.caseFlow.value = endorsement
                state.busyFlow.value = false
            }
            1 -> {
                val endorsement = value as List<*>
                state.listFlow.value = endorsement as List<LookupAddress>
                state.lockedFlow.value = false
            }
            2 -> {
                val endorsement = value as String
                state.amountFlow.value = endorsement
                state.receiptFlow.value = null
                state.loadingFlow.value = false
            }
            3 -> {
                val endorsement = (value as Long).toInt()
                state.detailFlow.value = endorsement
                state.pendingFlow.value = false
            }
            else -> {
                val endorsement = (value as Long).toInt()
                state.receiptFlow.value = endorsement
                state.amountFlow.value = null
                state.visibleFlow.value = false
            }
        }
        return Unit
    }
}
