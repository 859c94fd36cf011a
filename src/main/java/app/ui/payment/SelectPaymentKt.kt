/*
 * Composes the payment selection screen while the trip's loading flag is true. Three view models
 * come from the shared app state, and a missing one throws. Payment rows for the current ride and
 * serial number are observed and totalled by type into paid, account, invoice, voucher and other
 * amounts, which feed a floating screen whose footer switches from payment methods to ending the
 * ride once the paid total covers the price. A single remembered OverlayState is shared by that
 * footer and by every payment overlay composed after the screen.
 */
@file:JvmName("SelectPaymentKt")
package app.ui.payment

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.model.PaymentStatus
import app.model.PaymentType2
import app.theme2.AppTheme
import app.featureflags.OverlayState
import app.featureflags.TaximeterViewModel as RouteViewModel
import app.featureflags.DashboardViewModel as TaximeterViewModel
import app.featureflags.TourViewModel
import app.ui.misc.FlowStates
import app.tablet.util.BaseUtils
import ui.overlay.layout.FloatingScreen

@Composable
fun SelectPayment() {
    val tourViewModel: TourViewModel = AppState.tripStateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val driverViewModel: TaximeterViewModel = AppState.driverViewModelState
        ?: throw IllegalStateException("ViewModel not initialized!")

    val routesViewModel: RouteViewModel = AppState.routesViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    // Fetched on every composition but only used when the remembered query is created.
    val rideRepository = AppState.database.serialNumberDao()

    val visible = tourViewModel.loadingFlag.collectAsState()
    val currentPrice = TaxiAppState.currentPrice.collectAsState()
    val currentRides = TaxiAppState.currentRides.collectAsState()
    val serialNumber = TaxiAppState.serialNumberStateFlow.collectAsState()
    val itemRoutes = routesViewModel.items.collectAsState()

    // When the flag turns false, nothing below is composed and the remembered overlay state and
    // query are dropped, so the next opening starts with fresh ones.
    if (visible.value) {
        val overlayState = remember { OverlayState() }
        // The query is recreated only when the ride number or the serial number changes
        val rideFlow = remember(currentRides.value.toInt(), serialNumber.value) {
            rideRepository.observeRideTables(currentRides.value.toInt(), serialNumber.value)
        }
        val svl = FlowStates.collectAsState(rideFlow, itemRoutes.value)
        val rl = svl.value
        // Only PAID rows count, and the Int total is reinterpreted as unsigned before widening,
        // e.g. a total of -1 becomes 4294967295.
        val paidPrice = rl.sumOf { if (it.status == PaymentStatus.PAID) it.amount.toInt() else 0 }.toUInt().toLong()
        val accountPrice = rl.sumOf { if (it.status == PaymentStatus.PAID && it.type == PaymentType2.ACCOUNT) it.amount.toInt() else 0 }.toUInt().toLong()
        // Each item list holds exactly the rows counted in the matching total.
        val accountItems = rl.filter { it.status == PaymentStatus.PAID && it.type == PaymentType2.ACCOUNT }
        val invoicePrice = rl.sumOf { if (it.status == PaymentStatus.PAID && it.type == PaymentType2.INVOICE) it.amount.toInt() else 0 }.toUInt().toLong()
        val invoiceItems = rl.filter { it.status == PaymentStatus.PAID && it.type == PaymentType2.INVOICE }
        val voucherPrice = rl.sumOf { if (it.status == PaymentStatus.PAID && it.type == PaymentType2.VOUCHER) it.amount.toInt() else 0 }.toUInt().toLong()
        val voucherItems = rl.filter { it.status == PaymentStatus.PAID && it.type == PaymentType2.VOUCHER }

        // Other is every PAID row that is not account, invoice or voucher, so the four totals
        // split the paid rows, e.g. 100 account, 50 cash and 30 voucher add up to a paidPrice of
        // 180.
        val paidByOthers = rl.sumOf { if (it.status == PaymentStatus.PAID && it.type != PaymentType2.ACCOUNT && it.type != PaymentType2.INVOICE && it.type != PaymentType2.VOUCHER) it.amount.toInt() else 0 }.toUInt().toLong()
        val paidByOtherItems = rl.filter { it.status == PaymentStatus.PAID && it.type != PaymentType2.ACCOUNT && it.type != PaymentType2.INVOICE && it.type != PaymentType2.VOUCHER }

        // With a price of 200, a paid total of 150 leaves 50 and shows the payment methods, while
        // a paid total of 200 shows EndRide; the dismiss lambda toggles select payment on the trip
        // view model.
        FloatingScreen(
            Modifier
                .widthIn(min = (AppTheme.screenWidth.value * 0.5f).dp, max = (AppTheme.screenWidth.value * 0.8f).dp)
                .heightIn(max = (AppTheme.screenHeight.value * 0.8f).dp),
            true,
            { tourViewModel.toggleSelectPayment() },
            0f,
            { SelectPaymentTitle(currentPrice) },
            { if (currentPrice.value - paidPrice > 0) PaymentMethods(overlayState) else EndRide(overlayState) },
            { SelectPaymentContent(paidPrice, accountPrice, paidByOthers, paidByOtherItems, accountItems, invoicePrice, invoiceItems, voucherPrice, voucherItems, currentPrice)() },
        )
        // These overlays are composed every time the screen is visible, and each gets the same
        // overlayState that the footer buttons act on.
        AccountPaymentOverlay(overlayState)
        invoiceScreen(overlayState)
        BaseUtils.SelectFlatPay(overlayState)
        CashPaymentOverlay(overlayState)
        MobilePayOverlay(overlayState)
        PhonePaymentOverlay(overlayState)
        SelectVoucher(overlayState)
        DiscountPaymentOverlay(overlayState)
        // EndRideOverlay(overlayState)  -- EndRide is the footer above once the ride is paid
    }
}
