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
 * Records an amount received through an amount dialog of the payment selection (DoubleAction's variant: 0 cash,
 * 1 FlatPay, 2 MobilePay, 3 the card paid on the phone) on the current ride, syncs, then clears the busy flags, as
 * PaymentTypeCoroutine does for the payment buttons. The amount is in kroner; payments are stored in øre.
 */
class PaymentSyncJob(
    private val amount: Double,
    private val tourViewModel: TourViewModel,
    private val overlayState: OverlayState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    private val types = listOf(PaymentType2.CASH, PaymentType2.FLATPAY, PaymentType2.MOBILEPAY, PaymentType2.SUMUP)

    override suspend fun invoke(scope: CoroutineScope) {
        TaxiAppState.dispatchAction(Payment(type = types[variant], amount = (amount * 100).roundToLong()))
        delay(50)
        TaxiAppState.requestSync()
        TaxiAppState.waitForRetry()
        tourViewModel.setResetAll(false)
        overlayState.setError(false)
    }
}
