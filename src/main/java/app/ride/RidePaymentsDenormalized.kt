/*
 * Holds one denormalized payment record keyed by event and ride for kotlinx.serialization; details
 * is a JSONObject encoded through JsonObjectSerializer and starts empty when absent.
 */
package app.ride

import app.json.JsonObjectSerializer
import app.model.PaymentStatus
import app.model.PaymentType2
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class RidePaymentsDenormalized(
    val id: Int,
    val event: Int,
    val ride: Int,
    val serialNumber: String = "",
    val time: Long,
    val type: PaymentType2,
    val status: PaymentStatus,
    val amount: Long,
    val transaction: String?,

    @Serializable(with = JsonObjectSerializer::class)
    val details: JSONObject = JSONObject(),
)
