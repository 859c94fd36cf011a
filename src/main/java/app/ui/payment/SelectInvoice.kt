/*
 * Shows the invoice-details form in a floating overlay while a ride still has an unpaid balance,
 * and wires each form field to its own on-screen keyboard. invoiceScreen reads the ride's payment
 * rows and subtracts the paid amounts from the current price. Only when the muted flag is set and
 * money remains does it draw the floating screen and the seven keyboard composables. Each field
 * composable watches one boolean flow that opens its keyboard and one string flow holding its
 * text. The OverlayState extensions at the end write submitted text into that string flow and
 * clear the boolean. The same string flows are collected again and passed to the form content and
 * footer, so a saved value appears there on the next recomposition.
 */
package app.ui.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.featureflags.OverlayState
import app.model.PaymentStatus
import app.permissions.AppState
import app.permissions.TaxiAppState
import ui.overlay.keyboard.NameValue
import ui.overlay.keyboard.PhoneValue
import androidx.compose.runtime.currentComposer
import app.model.PhonePrefix
import kotlinx.coroutines.flow.MutableStateFlow
import ui.overlay.layout.floatingScreen
import app.ui.misc.FlowStates

@Composable
fun invoiceScreen(overlayState: OverlayState) {
    // Throws IllegalStateException while AppState has no driver view model, so this screen cannot
    // compose before it is set.
    val driverViewModel = AppState.driverViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val routesViewModel = AppState.routesViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    // The DAO is used only inside the muted branch, to observe the payment rows for the current
    // ride and serial number.
    val rideDao = AppState.database.serialNumberDao()
    /**-----------------------------------------------------------------------------
     *  | Observe Driver & Ride Data
     * ---------------------------------------*/
    val errorState = overlayState.error.collectAsState()
    val currentPrice = TaxiAppState.currentPrice.collectAsState()

    val finalRoutes by routesViewModel.items.collectAsState()
    // The muted flag gates the whole screen: while it is false, nothing below is composed.
    val detailedRideInfoState by overlayState.muted.collectAsState()

    val currentRide by TaxiAppState.currentRides.collectAsState()
    val currentSerialState by TaxiAppState.serialNumberStateFlow.collectAsState()

    if (detailedRideInfoState) {

        // Keyed on currentRide and currentSerialState, so the DAO flow is rebuilt only when one of
        // them changes. The routes view model's items are the initial list until that flow emits.
        val payments by FlowStates.collectAsState(remember(currentRide, currentSerialState) {
            rideDao.observeRideTables(currentRide, currentSerialState)
        }, initialValue = finalRoutes)

        // Sum of all payments already marked as paid
        val isPaid = payments.sumOf { payment ->
            if (payment.status == PaymentStatus.PAID) payment.amount.toUInt() else 0u
        }.toULong()

        // Worked example: a price of 300 with PAID rows of 100 and 50 and a PENDING row of 80
        // gives isPaid 150 and remainingPrice 150, so the form is shown. Once the paid rows reach
        // 300 or more, remainingPrice is 0 or less and nothing is drawn.
        val remainingPrice = currentPrice.value - isPaid.toLong()
        if (remainingPrice > 0L) {
            /**-----------------------------------------------------------------------------
             *  | Form Values
             * ---------------------------------------*/
            val ready = overlayState.ready.collectAsState()
            // The flow names do not follow the fields. ready holds the name, dismissed Att,
            // cancelled the reg number, confirmed the address, pending the city, busy the phone
            // prefix, visible the phone number and closing the email.
            val att = overlayState.dismissed.collectAsState()
            val reg = overlayState.cancelled.collectAsState()
            val address = overlayState.confirmed.collectAsState()
            val city = overlayState.pending.collectAsState()
            val phonePrefix = overlayState.busy.collectAsState()
            val visible = overlayState.visible.collectAsState()
            val closing = overlayState.closing.collectAsState()

            /**----------------------------------------
             *  | Main Form Container
             * ---------------------------------------*/
            floatingScreen(
                zIndex = 3f,
                footer = {
                    ComposableSection(
                        overlayState,
                        errorState,
                        currentPrice,
                        isPaid.toLong(),
                        ready,
                        closing
                    ).invoke(currentComposer, 0)
                },
                content = {
                    InvoiceFormContent(
                        overlayState,
                        ready,
                        att,
                        reg,
                        address,
                        city,
                        phonePrefix,
                        visible,
                        closing
                    )()
                }
            )

            /**-----------------------------------------------------------------------------
             *  | Form Fields (Sequential UI)
             * ---------------------------------------*/

            nameField(overlayState = overlayState)
            // Each field below is composed after the floating screen and draws its keyboard only
            // while its own open flag is true.
            attField(overlayState = overlayState)
            regField(overlayState = overlayState)
            addressField(overlayState = overlayState)
            cityField(overlayState = overlayState)
            phoneField(overlayState = overlayState)
            emailField(overlayState = overlayState)
        }
    }
}

/**
 * The opening flag opens this keyboard and ready supplies its current text. Both the submit and
 * cancel callbacks end in field(), which clears opening.
 */
@Composable
fun nameField(overlayState: OverlayState) {
    val opening by overlayState.opening.collectAsState()
    val ready by overlayState.ready.collectAsState()

    if (opening) {
        NameValue(
            ready,
            label = "Firma/Kunde navn:",
            textLimit = 60,
            onSubmit = { overlayState.onNameChange(it) },
            onCancel = { overlayState.onNameKeyboardBarClick() }
        )
    }
}

/**
 * The active flag opens the keyboard and dismissed holds the Att text.
 */
@Composable
fun attField(overlayState: OverlayState) {
    val active by overlayState.active.collectAsState()
    val expanded by overlayState.dismissed.collectAsState()

    if (active) {
        NameValue(
            expanded,
            label = "Att:",
            textLimit = 60,
            onSubmit = { overlayState.onAttChange(it) },
            onCancel = { overlayState.onAttKeyboardBarClick() }
        )
    }
}

/**
 * The enabled flag opens the keyboard and cancelled holds the reg number.
 */
@Composable
fun regField(overlayState: OverlayState) {
    val enabled by overlayState.enabled.collectAsState()
    val confirmed by overlayState.cancelled.collectAsState()

    if (enabled) {
        NameValue(
            confirmed,
            label = "CVR/Reg nummer:",
            textLimit = 60,
            onSubmit = { overlayState.onRegChange(it) },
            onCancel = { overlayState.onRegKeyboardBarClick() }
        )
    }
}

/**
 * The locked flag opens the keyboard and confirmed holds the address.
 */
@Composable
fun addressField(overlayState: OverlayState) {
    val locked by overlayState.locked.collectAsState()
    val hidden by overlayState.confirmed.collectAsState()

    if (locked) {
        NameValue(
            hidden,
            label = "Adresse:",
            textLimit = 60,
            onSubmit = { overlayState.onAddressChange(it) },
            onCancel = { overlayState.onAddressKeyboardBarClick() }
        )
    }
}

/**
 * The hidden flag opens the keyboard and pending holds the city.
 */
@Composable
fun cityField(overlayState: OverlayState) {
    val pending by overlayState.hidden.collectAsState()
    val city by overlayState.pending.collectAsState()

    if (pending) {
        NameValue(
            city,
            label = "By:",
            textLimit = 60,
            onSubmit = { overlayState.onCityChange(it) },
            onCancel = { overlayState.onCityKeyboardBarClick() }
        )
    }
}

/**
 * The warning flag opens the keyboard, visible holds the number and busy holds the prefix. The
 * cancel and prefix callbacks go to ActionSwitch codes 21 and 22 rather than to field().
 */
@Composable
fun phoneField(overlayState: OverlayState) {
    val warning by overlayState.warning.collectAsState()
    val phonePrefix by overlayState.busy.collectAsState()
    val queue by overlayState.visible.collectAsState()

    if (warning) {
        PhoneValue(
            queue, false,
            phonePrefix,
            "Telefon nummer:",
            { number, prefix -> overlayState.onPhoneChange(number, prefix) },
            { overlayState.onPhoneShowKeyboard() },
            { overlayState.onPhonePrefixSelected() }
        )
    }
}

/**
 * The expanded flag opens the keyboard and closing holds the email text.
 */
@Composable
fun emailField(overlayState: OverlayState) {
    val emailVisible by overlayState.expanded.collectAsState()
    val closing by overlayState.closing.collectAsState()

    if (emailVisible) {
        NameValue(
            closing,
            label = "Mail adresse:",
            textLimit = 60,
            onSubmit = { overlayState.onEmailChange(it) },
            onCancel = { overlayState.onEmailKeyboardBarClick() }
        )
    }
}

// The invoice form's keyboards: "Gem" stores the field's text in the flow that submitPayment sends and closes the
// keyboard (the flag that the field's box opened, ActionSwitch's pairs); its cancel only closes it.
private fun OverlayState.field(value: MutableStateFlow<String>, open: MutableStateFlow<Boolean>, text: String?) {
    // A null text means cancel, so the stored value is left as it was.
    if (text != null) value.value = text
    // The flag is cleared on both paths, so saving and cancelling each remove the keyboard on the
    // next recomposition.
    open.value = false
}
/**
 * Each pair passes the same value and open flows that the matching field composable reads; for
 * example, the name keyboard writes ready and clears opening. If only one side of a pair is
 * changed, a keyboard saves into another field's flow or never closes.
 */
fun OverlayState.onNameChange(text: String) = field(ready, opening, text)
fun OverlayState.onNameKeyboardBarClick() = field(ready, opening, null)
fun OverlayState.onAttChange(text: String) = field(dismissed, active, text)
fun OverlayState.onAttKeyboardBarClick() = field(dismissed, active, null)
fun OverlayState.onRegChange(text: String) = field(cancelled, enabled, text)
fun OverlayState.onRegKeyboardBarClick() = field(cancelled, enabled, null)
fun OverlayState.onAddressChange(text: String) = field(confirmed, locked, text)
fun OverlayState.onAddressKeyboardBarClick() = field(confirmed, locked, null)
fun OverlayState.onCityChange(text: String) = field(pending, hidden, text)
fun OverlayState.onCityKeyboardBarClick() = field(pending, hidden, null)
fun OverlayState.onEmailChange(text: String) = field(closing, expanded, text)
fun OverlayState.onEmailKeyboardBarClick() = field(closing, expanded, null)
/** The phone keyboard's "Gem": the number (visible) and its prefix (busy). */
fun OverlayState.onPhoneChange(number: String, prefix: PhonePrefix) {
    // The prefix is stored before field() clears warning, so both the prefix and the number are
    // set by the time the keyboard closes.
    busy.value = prefix
    field(visible, warning, number)
}
/** Its cancel. */
fun OverlayState.onPhoneShowKeyboard() = ActionSwitch(this, 21).invoke()
/** Its delete: the number and its prefix are unset (ActionSwitch 22). */
fun OverlayState.onPhonePrefixSelected() = ActionSwitch(this, 22).invoke()
