/*
 * Serializable record of a shift withdrawal; paymentTypes has no default, so input lacking it
 * fails to decode.
 */
package app.shift

import app.model.PaymentType2
import kotlinx.serialization.Serializable

@Serializable
data class ShiftWithdrawsDenormalized(
    val shift: Int = 0,
    val serialNumber: String = "",
    val amount: Int = 0,
    val paymentTypes: PaymentType2,
    val transaction: String = "",
    val details: String = "",
)
