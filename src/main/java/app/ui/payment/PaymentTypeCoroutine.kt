/*
 * Dispatches a Payment of the given type, with id as its amount, then waits 50 ms and requests a
 * sync. It suspends in waitForRetry before clearing the tour view model's reset flag and the
 * overlay's error flag.
 */
package app.ui.payment

import app.featureflags.OverlayState
import app.featureflags.TourViewModel
import app.model.Payment
import app.model.PaymentType2
import app.permissions.TaxiAppState
import kotlinx.coroutines.delay

suspend fun PaymentTypeCoroutine(paymentType2: PaymentType2, id: Long, tourViewModel: TourViewModel, overlayState: OverlayState) {
    TaxiAppState.dispatchAction(
        Payment(
            type = paymentType2,
            amount = id
        )
    )

    // Attempt to sync immediately
    delay(50)
    TaxiAppState.requestSync()
    TaxiAppState.waitForRetry()

    tourViewModel.setResetAll(false)
    overlayState.setError(false)
}
