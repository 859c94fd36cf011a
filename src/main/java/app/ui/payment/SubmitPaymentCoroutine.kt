/*
 * Sends a finished invoice or voucher payment: values are read from the shared OverlayState into a
 * JSONObject, a Payment goes to TaxiAppState.dispatchAction, and awaitResult waits before the
 * screen's flags are reset. ClickHandler calls setError(true) before launching on IO, and each
 * branch calls setError(false) only after the wait plus 100 ms, so the flag covers the whole
 * submission.
 */
package app.ui.payment

import androidx.compose.runtime.State
import app.permissions.TaxiAppState
import app.featureflags.OverlayState
import app.model.Payment
import app.model.PaymentType2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Mode 0 submits an invoice, and any other value submits a voucher, for what is left to pay: the
 * price (currentTime) less what is paid (startTime), 4500 less 1000 gives 3500.
 */
suspend fun submitPayment(
    mode: Int,
    model: OverlayState,
    startTime: Long,
    currentTime: State<Number>
) {
    when (mode) {
        0 -> {
            val fields = JSONObject().apply {
                // Null or empty values are left out, so the JSON carries only the fields the user
                // filled in.
                if (!model.ready.value.isNullOrEmpty()) {
                    put("name", model.ready.value)
                }
                if (!model.dismissed.value.isNullOrEmpty()) {
                    put(
                        "att",
                        model.dismissed.value
                    )
                }
                if (!model.cancelled.value.isNullOrEmpty()) {
                    put(
                        "reg",
                        model.cancelled.value
                    )
                }
                if (!model.confirmed.value.isNullOrEmpty()) {
                    put(
                        "address",
                        model.confirmed.value
                    )
                }
                if (!model.pending.value.isNullOrEmpty()) {
                    put(
                        "city",
                        model.pending.value
                    )
                }
                // Phone needs a prefix and a non-empty suffix, and is sent as the code, one space
                // and the suffix, as the form shows it.
                if (model.busy.value != null && !model.visible.value.isNullOrEmpty()) {
                    put(
                        "phone",
                        (model.busy.value)?.code + " " + model.visible.value
                    )
                }
                if (!model.closing.value.isNullOrEmpty()) {
                    put(
                        "email",
                        model.closing.value
                    )
                }
            }

            // toLong runs before the subtraction, so a fractional price is cut toward zero: 45.9
            // less 10 paid gives 35.
            TaxiAppState.dispatchAction(
                Payment(
                    type = PaymentType2.INVOICE,
                    amount = currentTime.value.toLong() - startTime,
                    transactionDetails = fields
                )
            )

            // The branch resumes after awaitResult and 100 ms more, then clears muted along with
            // the busy flag.
            awaitResult()
            delay(100)
            model.muted.value = false
            model.setError(false)
        }

        else -> {
            // A voucher sends only the optional ref key, taken from model.selected.
            val fields = JSONObject().apply {
                if (!model.selected.value.isNullOrEmpty()) {
                    put(
                        "ref",
                        model.selected.value
                    )
                }
            }

            TaxiAppState.dispatchAction(
                Payment(
                    type = PaymentType2.VOUCHER,
                    amount = currentTime.value.toLong() - startTime,
                    transactionDetails = fields
                )
            )

            awaitResult()
            delay(100)
            model.paused.value = false
            model.setError(false)
        }
    }
}

/** The dispatch server hears of the payment: the car's status goes out, and the messages sent wait for their answers. */
private suspend fun awaitResult() {
    // The 50 ms wait comes first, then requestSync, and waitForRetry returns last.
    delay(50)
    TaxiAppState.requestSync()
    TaxiAppState.waitForRetry()
}

/** "Gem" of the invoice form (mode 0) and of the voucher (1): the busy flag is set, and [submitPayment] runs on IO. */
class ClickHandler(private val model: OverlayState, private val paid: Long, private val price: State<Number>, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // The flag is set on the clicking thread before the launch, so it is already true when
        // submitPayment starts.
        model.setError(true)
        CoroutineScope(Dispatchers.IO).launch { submitPayment(mode, model, paid, price) }
    }
}
