package app.ui.payment

import app.featureflags.OverlayState
import app.featureflags.TourViewModel
import app.model.Payment
import app.model.PaymentType2
import app.permissions.TaxiAppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.math.roundToLong

/**
 * Records an amount received through FlatPay (the only dialog that hands its amount to this job,
 * as DoubleAction variant 1) on the current ride, syncs, then clears the busy flags, as
 * PaymentTypeCoroutine does for the other payment types. The amount is in kroner; payments are
 * stored in øre.
 */
class PaymentSyncJob(
    private val amount: Double,
    private val tourViewModel: TourViewModel,
    private val overlayState: OverlayState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TaxiAppState.dispatchAction(Payment(type = PaymentType2.FLATPAY, amount = (amount * 100).roundToLong()))
        delay(50)
        TaxiAppState.requestSync()
        TaxiAppState.waitForRetry()
        tourViewModel.setResetAll(false)
        overlayState.setError(false)
    }
}
