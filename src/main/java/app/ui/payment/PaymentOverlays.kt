package app.ui.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.featureflags.OverlayState
import app.featureflags.TourViewModel
import app.model.Payment
import app.model.PaymentStatus
import app.model.PaymentType2
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.ride.RidePayments
import app.ui.misc.FlowStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.overlay.keyboard.CashValue
import ui.overlay.keyboard.IntegerValue

// The payment selection's overlays that stand under R8's names only (SwitchComposable 2, 3, 4, 14, 15), each
// shown while its OverlayState flag is set, over the value editors of ui.overlay.keyboard, as BaseUtils.SelectFlatPay
// shows the FlatPay amount. An amount dialog's "Gem" runs DoubleAction with its variant (PaymentSyncJob's payment
// type) on the amount typed: less than what is left splits the payment, and the rest is paid another way.

/** What is left to pay on the ride on the meter, in øre: its fare less its PAID payments. */
@Composable
private fun remaining(): Long {
    val routesViewModel = AppState.routesViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val price by TaxiAppState.currentPrice.collectAsState()
    val ride by TaxiAppState.currentRides.collectAsState()
    val serial by TaxiAppState.serialNumberStateFlow.collectAsState()
    val query = remember(ride, serial) { AppState.database.serialNumberDao().observeRideTables(ride, serial) }
    val payments: List<RidePayments> by FlowStates.collectAsState(query, routesViewModel.items.value)
    return price - payments.sumOf { if (it.status == PaymentStatus.PAID) it.amount else 0L }
}

/** An amount dialog (kroner) over what is left, while [open] is set: "Gem" pays through DoubleAction [variant]. */
@Composable
private fun AmountOverlay(viewModel: OverlayState, open: MutableStateFlow<Boolean>, header: String, variant: Int) {
    val tourViewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val shown by open.collectAsState()
    val isBusy by viewModel.isBusy.collectAsState()
    if (shown) {
        val left = remaining()
        if (left > 0) {
            val onConfirm = remember(viewModel, tourViewModel) { DoubleAction(viewModel, tourViewModel, variant) }
            CashValue(left / 100.0, left / 100.0, 1.0, header, "Afbryd", isBusy, onConfirm, null, false, { open.value = false })
        }
    }
}

/** Records [payment] as the payment buttons' jobs do: busy while it runs on IO, the server hears of it, the selection closes. */
private fun launchPayment(viewModel: OverlayState, tourViewModel: TourViewModel, payment: Payment) {
    viewModel.setError(true)
    CoroutineScope(Dispatchers.IO).launch {
        TaxiAppState.dispatchAction(payment)
        TaxiAppState.requestSync()
        TaxiAppState.waitForRetry()
        tourViewModel.setResetAll(false)
        viewModel.setError(false)
    }
}

/** "Konto" on a ride whose tour has no account (tourWithdraw): what is left goes to the account number entered. */
@Composable
fun AccountPaymentOverlay(viewModel: OverlayState) {
    val tourViewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val shown by viewModel.tourWithdraw.collectAsState()
    if (shown) {
        val left = remaining()
        IntegerValue(null, 0L, 1L, 99_999_999L, 1L, "Konto nummer:", onSubmit = { account ->
            launchPayment(viewModel, tourViewModel, Payment(PaymentType2.ACCOUNT, left, transactionDetails = JSONObject().put("account", account)))
        }, onDismiss = { viewModel.setTourWithdraw(false) })
    }
}

/** A long press on "Kontant" (customInfo): the cash received. */
@Composable
fun CashPaymentOverlay(viewModel: OverlayState) = AmountOverlay(viewModel, viewModel.customInfo, "Modtaget kontant:", 0)

/** "Rabat" (failed): a discount off what is left. */
@Composable
fun DiscountPaymentOverlay(viewModel: OverlayState) {
    val tourViewModel = AppState.tripStateViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val shown by viewModel.failed.collectAsState()
    val isBusy by viewModel.isBusy.collectAsState()
    if (shown) {
        val left = remaining()
        CashValue(null, 0.0, 1.0, "Rabat:", "Afbryd", isBusy, { kroner: Double ->
            launchPayment(viewModel, tourViewModel, Payment(PaymentType2.DISCOUNT, minOf(Math.round(kroner * 100), left)))
        }, null, false, { viewModel.failed.value = false })
    }
}

/** A long press on "MobilePay" (update): the amount received through MobilePay. */
@Composable
fun MobilePayOverlay(viewModel: OverlayState) = AmountOverlay(viewModel, viewModel.update, "Modtaget via MobilePay:", 2)

/** A long press on "SumUp" (info): the amount the customer paid by card on the phone. */
@Composable
fun PhonePaymentOverlay(viewModel: OverlayState) = AmountOverlay(viewModel, viewModel.info, "Betalt via telefon:", 3)
