package app.booking.notes

import app.featureflags.TerminalStateViewModel

/**
 * Each caseId stores the incoming value into one flow and then sets a paired flag flow to false.
 * Cases 2 and the last branch also clear a flow. Any caseId other than 0–3 takes the last branch.
 */
class ResetAction(val state: TerminalStateViewModel, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (caseId) {
            0 -> {
                // The value must be a Long. toInt keeps only the low 32 bits, so values outside
                // the Int range wrap.
                val endorsement = (value as Long).toInt()
                state.caseFlow.set(null, endorsement)
                state.busyFlow.set(null, false)
            }
            1 -> {
                val endorsement = value as List<*>
                state.listFlow.set(null, endorsement)
                state.resultFlow.set(null, false)
            }
            2 -> {
                val endorsement = value as String
                state.amountFlow.set(null, endorsement)
                state.receiptFlow.clear(null)
                state.loadingFlow.set(null, false)
            }
            3 -> {
                val endorsement = (value as Long).toInt()
                state.detailFlow.set(null, endorsement)
                state.pendingFlow.set(null, false)
            }
            else -> {
                val endorsement = (value as Long).toInt()
                state.receiptFlow.set(null, endorsement)
                state.amountFlow.clear(null)
                state.visibleFlow.set(null, false)
            }
        }
        return Unit
    }
}
