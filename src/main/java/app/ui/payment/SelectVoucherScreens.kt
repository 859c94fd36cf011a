/*
 * Runs the voucher overlay from OverlayState flags. The paused flag shows the voucher screen,
 * dirty opens the reference keyboard, and selected holds the entered reference. SelectVoucher adds
 * up the amounts of the paid rides for the current ride and serial number. It shows the payment
 * buttons, footer and keyboard only while the current price is still above that sum.
 */
package app.ui.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.featureflags.OverlayState
import app.model.PaymentStatus
import app.permissions.AppState
import app.permissions.TaxiAppState
import ui.overlay.keyboard.NameValue
import ui.overlay.layout.floatingScreen
import app.ui.misc.FlowStates

@Composable
fun SelectRefVoucher(overlayState: OverlayState) {
    val flowNumber = overlayState.dirty.collectAsState()
    val selected = overlayState.selected.collectAsState()

    // Cancel clears dirty but leaves selected untouched, so an earlier reference stays and
    // prefills the keyboard the next time it opens.
    if (flowNumber.value) {
        NameValue(
            selected.value,
            "Fly nummer eller Reference:",
            5,
            textLimit = 60,
            onSubmit = { overlayState.setSelected(it) },
            onCancel = { overlayState.setDirty(false) },
        )
    }
}

/**
 * Shows the voucher prompt while the current price is not covered by the paid rides.
 */
@Composable
fun SelectVoucher(overlayState: OverlayState) {
    // Both view models must be set on AppState before this composes; if either is missing,
    // composition throws.
    val routesViewModel = AppState.routesViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    val driverViewModel =
        AppState.driverViewModelState ?: throw IllegalStateException("ViewModel not initialized!")
    val database = AppState.database
    val getCurrentRide = database.serialNumberDao()
    val selected = overlayState.error.collectAsState()
    val getCurrentPrice = TaxiAppState.currentPrice.collectAsState()
    val input = routesViewModel.items.collectAsState()
    val flowNumber = overlayState.paused.collectAsState()
    val currentRides = TaxiAppState.currentRides.collectAsState()
    val tourNumber = TaxiAppState.serialNumberStateFlow.collectAsState()

    if (flowNumber.value) {
        // The ride query is rebuilt only when the ride id or serial number changes, so
        // recompositions keep collecting the same source.
        val rideSnapshot = remember(currentRides.value, tourNumber.value) {
            getCurrentRide.observeRideTables(
                rideId = currentRides.value,
                serialNumber = tourNumber.value,
            )
        }

        // Only PAID rides count toward the total. For example, rides of 300 PAID, 200 pending and
        // 150 PAID sum to 450, and the total is turned into a Long so it can be subtracted from
        // the price.
        val paid = FlowStates.collectAsState(rideSnapshot, input.value).value
            .fold(0.toUInt()) { total, feedRide ->
                total + (if (feedRide.status == PaymentStatus.PAID) feedRide.amount.toUInt() else 0u)
            }
            .toLong()

        // With a price of 500 and 450 paid, the remaining 50 shows the screen. With a price of
        // 450, the screen and the reference keyboard both disappear.
        if (getCurrentPrice.value - paid > 0) {
            val reference = overlayState.selected.collectAsState()

            floatingScreen(
                footer = { OverlayLambda(overlayState, selected, getCurrentPrice, paid, reference)() },
                content = { SelectPaymentButtons(overlayState, reference, 1)() },
                zIndex = 3f,
            )
            SelectRefVoucher(overlayState)
        }
    }
}

/** The reference keyboard's "Gem": the voucher's reference (selected), and the keyboard closes. */
fun OverlayState.setSelected(text: String) {
    selected.value = text
    // Clearing dirty removes the keyboard from SelectRefVoucher on the next recomposition.
    dirty.value = false
}

fun OverlayState.setDirty(open: Boolean) {
    dirty.value = open
}
