/*
 * A single suspend lambda runs one of several background jobs, chosen by the stage number it is
 * built with. The two Any? arguments are cast to the types each stage expects, so a caller has to
 * pair a stage with matching arguments or the cast throws. The stages insert a message, run a zone
 * dispatch in a transaction, or copy a flow into a produceState scope. Others record a card
 * payment from a result intent or start the session depending on a vehicle flag. Any other stage
 * checks off-duty status every minute until the scope is cancelled.
 */
package app.featureflags

import android.content.Intent
import androidx.compose.runtime.ProduceStateScope
import androidx.room.util.performSuspending
import app.message.Message2
import app.network2.ServiceHolder
import app.network2.Zone
import app.permissions.TaxiAppState
import app.model.Payment
import app.tour2.TourDispatch
import app.model.PaymentType2
import app.utils.AbstractEncoder
import com.fenvevo.merchant.reader.models.TransactionInfo
import eu.calvelio.taxi_tablet.SocketService
import eu.calvelio.taxi_tablet.Taxi_Tablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import org.json.JSONObject

class TaskCoroutine(
    private val stage: Int,
    private var firstArg: Any?,
    private var secondArg: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Stage 6 has no branch of its own and falls to else, which reads the tablet from secondArg.
     */
    constructor(tablet: Taxi_Tablet) : this(6, null, tablet)

    /** The shape R8 gave the launch sites: stage, an unused continuation slot, then the two arguments. */
    constructor(stage: Int, completion: kotlin.coroutines.Continuation<*>?, firstArg: Any?, secondArg: Any?) : this(stage, firstArg, secondArg)

    override suspend fun invoke(scope: CoroutineScope) {
        when (stage) {
            1 -> {
                val vm = firstArg as MessagesViewModel
                val message = secondArg as Message2
                val dao = vm.messagesDao
                // Room's performSuspending runs the insert as a write (read-only false) inside a
                // transaction (true).
                performSuspending(dao.client, false, true, { connection -> dao.buffer.insertAndReturnId(connection, message) })
            }
            2 -> {
                val repo = firstArg as TaxiViewModel
                val zones = secondArg as Zone
                val serviceHolder = repo.serviceHolder as ServiceHolder
                performSuspending(serviceHolder.client, false, true, TourDispatch(3, serviceHolder, zones))
            }
            3 -> {
                val flow = firstArg as Flow<Any?>
                val sharedFlow = secondArg as ProduceStateScope<Any?>
                // Suspends until the flow completes. Each value replaces the produced state, so
                // only the latest one stays.
                flow.collect { value -> sharedFlow.value = value }
            }
            4 -> {
                val intent = firstArg as Intent
                val listener = secondArg as DialogViewModel
                val txInfo = intent.getParcelableExtra<TransactionInfo>("tx-info")
                // Without tx-info no payment is recorded, and the error shown warns that the
                // payment may still have been approved.
                if (txInfo == null) {
                    listener.showError("Der opstod en fejl i svaret fra SumUp, betalingen kan være godkendt!")
                } else {
                    val state = TaxiAppState
                    // amount is a Double in whole currency units. For example, 42.75 × 100 = 4275,
                    // and Math.round settles any fractional remainder.
                    val amount = Math.round(txInfo.amount * 100)
                    val txCode = intent.getStringExtra("smp-tx-code")
                    val extras = JSONObject()
                        .put("smp-tx-code", intent.getStringExtra("smp-tx-code"))
                        .put("foreign-tx-id", intent.getStringExtra("foreign-tx-id"))
                        .put("tx-info", txInfo)
                    val payment = Payment(PaymentType2.SUMUP, amount, transactionCode = txCode, transactionDetails = extras)
                    // The payment is dispatched first, then a sync is requested, then the code
                    // waits.
                    state.dispatchAction(payment)
                    state.requestSync()
                    state.waitForRetry()
                }
            }
            5 -> {
                val viewModel = firstArg as FeatureFlagsViewModel
                val controller = secondArg as SocketService
                val flagValue = viewModel.vehicleFlag.value.toInt()
                if (AbstractEncoder.checkVehicleFlag(flagValue)) {
                    val state = TaxiAppState
                    // started works as a "seen before" mark. The first passing check only sets it.
                    // Later passes start the session when connected, or try to start one when not
                    // offline.
                    if (controller.started && TaxiAppState.currentState.value.connected) {
                        state.startAsync(null)
                    } else if (controller.started && !TaxiAppState.currentState.value.offline) {
                        state.tryStartSession()
                    }
                    controller.started = true
                } else {
                    // A failed flag check clears the mark, so the next passing check is treated as
                    // the first one again.
                    controller.started = false
                }
            }
            else -> {
                val tablet = secondArg as Taxi_Tablet
                // delay also throws on cancellation, so checkOffduty runs only after a full minute
                // has passed.
                while (scope.isActive) {
                    delay(60000L)
                    tablet.checkOffduty()
                }
            }
        }
    }
}
