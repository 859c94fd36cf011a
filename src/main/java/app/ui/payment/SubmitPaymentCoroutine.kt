package app.ui.payment

import androidx.compose.runtime.State
import app.data.ApiClient
import app.featureflags.OverlayState
import app.model.Payment
import app.model.PaymentType2
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * Mode 0 submits an invoice, and any other value submits a voucher. time is the elapsed value:
 * startTime 1000 and current 4500 give 3500.
 */
suspend fun submitPayment(
    mode: Int,
    model: OverlayState,
    startTime: Long,
    currentTime: State<Number>
) {
    when (mode) {
        0 -> {
            // Keys map from the model's states: ready→name, dismissed→att, cancelled→reg,
            // confirmed→address, pending→city, closing→email. Null or empty values are left out,
            // so an empty form sends {}.
            val fields = JSONObject().apply {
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
                // Phone is sent only when both parts are present, joined with one space as the
                // form displays it.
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

            ApiClient.submit(
                Payment(
                    type = PaymentType2.INVOICE,
                    time = currentTime.value.toLong() - startTime,
                    fields = fields
                )
            )

            // The flags reset only after the result arrives plus 100 ms. If submit or awaitResult
            // throws, neither is reset.
            ApiClient.awaitResult()
            delay(100)
            model.muted.value = false
            model.setError(false)
        }

        else -> {
            // An empty or null reference sends an empty fields object.
            val fields = JSONObject().apply {
                if (!model.selected.value.isNullOrEmpty()) {
                    put(
                        "ref",
                        model.selected.value
                    )
                }
            }

            ApiClient.submit(
                Payment(
                    type = PaymentType2.VOUCHER,
                    time = currentTime.value.toLong() - startTime,
                    fields = fields
                )
            )

            ApiClient.awaitResult()
            delay(100)
            model.paused.value = false
            model.setError(false)
        }
    }
}
