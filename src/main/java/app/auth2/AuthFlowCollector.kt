/*
 * Runs the stored block in an immediate-mode transaction on the receiver, syncing the session
 * tracker before and refreshing it after whenever no transaction is open at that moment.
 */
package app.auth2

import app.utils.SessionHolder
import utils.TransactionBlock
import utils.TransactionMode
import utils.TransactionScope

class AuthFlowCollector(
    private val kind: Int,
    private val session: SessionHolder,
    private val body: Function1<Any?, Any?>,
) {
    suspend operator fun invoke(receiver: TransactionScope): Any? =
        with(receiver) {

            val startMode = TransactionMode.IMMEDIATE
            // Each tracker call checks inTransaction at its own moment, so a call nested inside an
            // open transaction touches the tracker at neither step.
            if (!receiver.inTransaction()) session.tracker().sync()

            // Kind 0 runs the block as variant 1, any other kind as variant 2.
            val result = receiver.withTransaction(startMode, TransactionBlock(null, body, if (kind == 0) 1 else 2))

            if (!receiver.inTransaction()) session.tracker().refresh()
            result
        }
}
