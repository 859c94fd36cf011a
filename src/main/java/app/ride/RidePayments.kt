/*
 * Holds one payment; details defaults to a new empty JSONObject per instance, transaction to null.
 */
package app.ride

import app.model.PaymentStatus
import app.model.PaymentType2
import org.json.JSONObject

data class RidePayments (
    val id: Int = 0,
    val event: Int = 0,
    val type: PaymentType2,
    val status: PaymentStatus,
    val amount: Long,
    val transaction: String? = null,
    val details: JSONObject = JSONObject(),
)
