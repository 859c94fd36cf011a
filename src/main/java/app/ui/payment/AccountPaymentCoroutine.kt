package app.ui.payment

import androidx.compose.runtime.State
import app.featureflags.OverlayState
import app.featureflags.TourViewModel
import app.model.Payment
import app.model.PaymentType2
import app.permissions.TaxiAppState
import app.tour2.TourDenormalized
import kotlinx.coroutines.delay
import org.json.JSONObject

suspend fun AccountPaymentCoroutine(account: Long, tourViewModel: TourViewModel, overlayState: OverlayState, selectedTour: State<TourDenormalized?>) {
    // Throws if no tour is selected. The payment goes to the tour's account (the number its slip prints).
    val json = JSONObject().put("account", selectedTour.value!!.tour.account)
    TaxiAppState.dispatchAction(
        Payment(
            type = PaymentType2.ACCOUNT,
            amount = account,
            transactionDetails = json
        )
    )

    // Attempt to sync immediately
    delay(50)
    // Syncs after a 50 ms pause.
    TaxiAppState.requestSync()
    TaxiAppState.waitForRetry()

    // Flags are reset only after waitForRetry returns.
    tourViewModel.setResetAll(false)
    overlayState.setError(false)
}
