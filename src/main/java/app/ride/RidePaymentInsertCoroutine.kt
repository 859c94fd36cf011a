/*
 * Holds payment values captured at construction and forwards them, in the same order, to
 * RideRepository.recordPayment when the instance is invoked.
 */
package app.ride

import app.model.Location2
import app.model.PaymentType2
import org.json.JSONObject

internal class RidePaymentInsertCoroutine(
    private val repository: RideRepository,
    private val rideId: Int,
    private val serialNumber: String,
    private val amount: Long,
    private val paymentType: PaymentType2,
    private val transactionAmount: Long,
    private val transaction: String,
    private val details: JSONObject,
    private val location: Location2,
) {

    suspend operator fun invoke() {
        // details is passed as the same JSONObject reference, so changes made to it before invoke
        // reach the repository.
        repository.recordPayment(
            rideId,
            serialNumber,
            amount,
            paymentType,
            transactionAmount,
            transaction,
            details,
            location
        )
    }
}
