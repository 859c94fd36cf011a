/*
 * Shows the payment-method buttons for the current ride and sends each tap either to a pay call or
 * to an overlay on the OverlayState passed in. It reads the ride price, the ride's stored payments
 * and its tour from shared flows and database queries, then subtracts the amounts already marked
 * paid to get what is still owed. Which buttons appear depends on whether the tour has an account,
 * on the loading flag and on three feature flags, while the error flag turns most of them off.
 * Card payments go through payByCard, which checks for a SumUp session first and then starts the
 * SDK checkout with the amount in kroner.
 */
package app.ui.payment

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import app.ui.button.LongPressButton
import app.ui.button.NormalFillWidthButton
import app.permissions.TaxiAppState as AppState
import core.dashboardViewModel
import core.database
import core.featureFlagsViewModel
import core.rideViewModel
import core.sumupLogin
import core.taxiViewModel
import core.taximeterViewModel
import app.ui.misc.FlowStates.collectAsState as collectAsStateWithInitial
import app.model.PaymentStatus
import app.theme2.AppTheme.dimens
import app.theme2.AppTheme.screen as screenSize
import app.featureflags.OverlayState
import app.model.OverlayStates
import androidx.compose.runtime.State
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.merchant.reader.api.SumUpLogin
import com.fenvevo.merchant.reader.api.SumUpPayment
import java.math.BigDecimal
import java.util.UUID

/**
 * Taps call pay with a method number (0 from Kontant and Konto, 2 from FlatPay, 3 from MobilePay)
 * or open an overlay through viewModel.show; long presses call other setters on the same
 * OverlayState.
 */
@Composable
fun PaymentMethods(
    viewModel: OverlayState,
) {
    // These locals only rename the shared view models from core; the flows read from them below
    // drive what is shown.
    val tripStateViewModel = rideViewModel
    val driverViewModel = dashboardViewModel
    val routesViewModel = taximeterViewModel
    val settingsViewModel = taxiViewModel
    val bluetoothViewModel = featureFlagsViewModel
    // DAOs for the ride's payment rows and for the tour.
    val repository = database.serialNumberDao()
    val tourRepository = database.tourDao()
    // Fails early when the SumUp login has not been initialised
    val sumUpLogin = sumupLogin

    // While this error flag is true, every button except Voucher and the two that open
    // ALL_PAYMENT_OPTIONS_SCREEN is inactive.
    val showNoChangeDialog by viewModel.error.collectAsState()
    val isLoading by viewModel.loading.collectAsState()
    val totalPrice = AppState.currentPrice.collectAsState()
    val currentRideNumber = AppState.currentRides.collectAsState()
    val currentSerialNumber = AppState.serialNumberStateFlow.collectAsState()
    // Keyed on both ride number and serial number, so a new query is built only when one of them
    // changes, not on every recomposition.
    val payments = remember(currentRideNumber.value, currentSerialNumber.value) {
        repository.observeRideTables(currentRideNumber.value, currentSerialNumber.value)
    }
    // The paymentsFlow value is used until the database query emits its first list.
    val currentPayments by collectAsStateWithInitial(
        flow = payments,
        initialValue = routesViewModel.paymentsFlow.collectAsState().value
    )
    val currentData = routesViewModel.rideFlow.collectAsState()
    // Keyed only on the ride number, so the tour id read from rideFlow at that moment stays in use
    // until the ride number changes.
    val tourQuery = remember(currentRideNumber.value) {
        tourRepository.observeTour(currentData.value.tour)
    }
    // Until the tour query emits, the primary flow's current value is used; a null there or a null
    // tour sends the layout into the first branch below.
    val tour = collectAsStateWithInitial(
        flow = tourQuery,
        initialValue = settingsViewModel.primaryFlow.collectAsState().value
    ).value?.tour
    // Passed to pay only by the Konto button of the account branch.
    val currentOrder = settingsViewModel.primaryFlow.collectAsState()
    // Paid amounts are summed as unsigned values
    val alreadyPaid = currentPayments.sumOf { if (it.status == PaymentStatus.PAID) it.amount.toUInt() else 0u }
    // What is still owed: a price of 25000 with one PAID row of 10000 and one unpaid row of 5000
    // leaves 15000, as rows in any other status add 0.
    val total = totalPrice.value - alreadyPaid.toLong()
    // Wrapped in a State so payByCard reads the amount when the SumUp button is tapped rather than
    // the value from an earlier composition.
    val remaining = rememberUpdatedState(total)
    val drivers = driverViewModel.sessionState.collectAsState()
    val autoStart = bluetoothViewModel.autoStartFlag.collectAsState()
    // These three flags decide which terminal buttons join Kontant in the first row.
    val showSumUp = bluetoothViewModel.sumupReaderFlag.collectAsState()
    val showFlatPay = bluetoothViewModel.flatpayTerminalFlag.collectAsState()
    val showMobilePay = bluetoothViewModel.mobilepayTwoFlag.collectAsState()
    // The SumUp click casts this to Activity, so the composable must sit in an Activity's
    // composition or the click throws ClassCastException.
    val context = LocalContext.current
    // The width stays between half and four fifths of the screen width, and inside that range
    // fills what the parent allows.
    Column(
        modifier = Modifier
            .widthIn(
                min = (0.5f * screenSize.width).dp,
                max = (0.8f * screenSize.width).dp,
            )
            .fillMaxWidth(),
        verticalArrangement = dimens.createTourBoxHorizontalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No account on the tour, or loading is true: cash and terminal buttons plus a second row;
        // otherwise only the account payment and a link to all options.
        if (tour?.account == null || isLoading) {
            Row(
                horizontalArrangement = dimens.createTourBoxHorizontalArrangement,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each button's Box gets weight 1f, so the visible buttons split the row evenly,
                // e.g. Kontant plus two flagged terminals take a third each.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.weight(1f)
                ) {
                    // A tap pays the whole remaining total with method 0; a long press opens
                    // UNFINISHED_SCREEN instead of paying.
                    LongPressButton(
                        text = "Kontant",
                        isActive = !showNoChangeDialog,
                        fillWidth = true,
                        onLongPress = {
                            viewModel.show(OverlayStates.UNFINISHED_SCREEN)
                        },
                        onClick = {
                            tripStateViewModel.pay(0, total, viewModel)
                        }
                    );
                }
                // Shown only while the SumUp feature flag is true.
                if (showSumUp.value)
                    Box(contentAlignment = Alignment.Center, modifier = Modifier.weight(1f)) {
                        LongPressButton(
                            text = "SumUp",
                            isActive = !showNoChangeDialog,
                            fillWidth = true,
                            onLongPress = {
                                viewModel.setInfo(true) // the card paid on the phone (PhonePaymentOverlay)
                            }
                        ) {
                            // Unlike the other buttons, this one does not call pay; the card flow
                            // leaves through the SumUp SDK activity.
                            payByCard(remaining, context as Activity, sumUpLogin)
                        };
                    }
                if (showFlatPay.value)
                    Box(contentAlignment = Alignment.Center, modifier = Modifier.weight(1f)) {
                        LongPressButton(
                            text = "FlatPay",
                            isActive = !showNoChangeDialog,
                            fillWidth = true,
                            onLongPress = {
                                viewModel.setUpToDate(true) // the FlatPay amount (BaseUtils.SelectFlatPay)
                            }
                        ) {
                            // FlatPay uses the same pay call as cash, with method 2 and the same
                            // remaining total.
                            tripStateViewModel.pay(
                                2,
                                total,
                                viewModel
                            )
                        };
                    }
                if (showMobilePay.value)
                    Box(contentAlignment = Alignment.Center, modifier = Modifier.weight(1f)) {
                        LongPressButton(
                            text = "MobilePay",
                            isActive = !showNoChangeDialog,
                            fillWidth = true,
                            onLongPress = {
                                viewModel.setUpdate(true) // the MobilePay amount (MobilePayOverlay)
                            }
                        ) {
                            // MobilePay likewise, with method 3.
                            tripStateViewModel.pay(
                                3,
                                total,
                                viewModel
                            )
                        };
                    }
            }
            Row(
                horizontalArrangement = dimens.createTourBoxHorizontalArrangement,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // While loading is true the second row offers the Konto, Faktura, Voucher and
                // Rabat overlays, and Voucher stays enabled even when the error flag is set.
                if (isLoading) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.weight(1f)
                    ) {
                        NormalFillWidthButton(
                            label = "Konto",
                            enabled = !showNoChangeDialog,
                            onClick = {
                                viewModel.show(OverlayStates.CHANGE_TOUR_ACCOUNT)
                            }
                        );
                    }
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.weight(1f)
                    ) {
                        NormalFillWidthButton(
                            label = "Faktura",
                            enabled = !showNoChangeDialog,
                            onClick = {
                                viewModel.show(OverlayStates.INVOICE_SCREEN)
                            }
                        );
                    }
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.weight(1f)
                    ) {
                        NormalFillWidthButton(
                            label = "Voucher",
                            enabled = true,
                            onClick = {
                                viewModel.show(OverlayStates.VOUCHER_PAYMENT_SCREEN)
                            }
                        );
                    }
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.weight(1f)
                    ) {
                        NormalFillWidthButton(
                            label = "Rabat",
                            enabled = !showNoChangeDialog,
                            onClick = {
                                viewModel.show(OverlayStates.DISCOUNT_SCREEN)
                            }
                        );
                    }
                } else {
                    // Otherwise a single button opens ALL_PAYMENT_OPTIONS_SCREEN.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                    ) {
                        NormalFillWidthButton(
                            label = "Vis flere muligheder",
                            enabled = true,
                            onClick = {
                                viewModel.show(OverlayStates.ALL_PAYMENT_OPTIONS_SCREEN)
                            }
                        )
                    }
                }
            }
        } else {
            // Tour with an account and not loading: Konto pays with method 0 like Kontant but also
            // hands pay the primary-flow value held in currentOrder.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
            ) {
                LongPressButton(
                    text = "Konto",
                    isActive = !showNoChangeDialog,
                    fillWidth = true,
                    onLongPress = {
                        viewModel.show(OverlayStates.UNFINISHED_SCREEN)
                    },
                    onClick = {
                        tripStateViewModel.pay(0, total, viewModel, currentOrder.value)
                    }
                )
            }
            // Always enabled, so the full option list stays reachable even while the error flag
            // disables Konto.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
            ) {
                NormalFillWidthButton(
                    label = "Vis alle muligheder",
                    enabled = true,
                    onClick = {
                        viewModel.show(OverlayStates.ALL_PAYMENT_OPTIONS_SCREEN)
                    }
                );
            }
        }

    }

}

/**
 * The SumUp button's click (R8's SwitchFunction0 kind 9): without a login the SDK's login screen opens instead of the
 * checkout, and the driver taps again to pay; else the SDK's checkout takes the ride's price, whose result
 * MainActivity records.
 */
internal fun payByCard(totalAmountCents: State<*>, activity: Activity, sumUpLogin: SumUpLogin) {
    // Request code 1 here and 1001 for the checkout differ, so results returned to the activity
    // can be told apart by code.
    if (!SumUpAPI.isLoggedIn()) {
        SumUpAPI.openLoginActivity(activity, sumUpLogin, 1)
    } else {
        val paymentBuilder = SumUpPayment.builder()
        // The amount in kroner with its øre (what is left after a part in cash may hold half a krone).
        val kronerAmount = BigDecimal.valueOf((totalAmountCents.value as Number).toLong(), 2)

        // A new random UUID as the foreign transaction id gives each checkout attempt its own id,
        // so a retry never reuses one; the SDK's own success and failure screens are skipped.
        val payment = paymentBuilder
            .total(kronerAmount)
            .currency(SumUpPayment.Currency.DKK)
            .title("Taxi Ride")
            .addAdditionalInfo("Vogn", "0")
            .foreignTransactionId(UUID.randomUUID().toString())
            .skipSuccessScreen()
            .skipFailedScreen()
            .build()

        // The SDK result comes back to the activity under request code 1001.
        SumUpAPI.checkout(activity, payment, 1001)
    }
}
