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
import ui.overlay.keyboard.phoneValueInput
import ui.overlay.layout.floatingScreen

@Composable
fun invoiceScreen(overlayState: OverlayState) {
    // Composition throws here if the driver view model has not been set on AppState before this
    // screen is shown.
    val driverViewModel = AppState.driverViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    // Same rule for the routes view model. A missing model fails the screen instead of showing an
    // empty form.
    val routesViewModel = AppState.routesViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    val rideDao = AppState.database.serialNumberDao()
    /**-----------------------------------------------------------------------------
     *  | Observe Driver & Ride Data
     * ---------------------------------------*/
    val errorState by overlayState.error.collectAsState()
    // This is a Long, because the remaining amount below is computed as currentPrice minus
    // isPaid.toLong().
    val currentPrice by TaxiAppState.currentPrice.collectAsState()

    val finalRoutes by routesViewModel.settingsFlow.collectAsState()
    val detailedRideInfoState by overlayState.muted.collectAsState()

    val currentRide by TaxiAppState.currentRides.collectAsState()
    val currentSerialState by TaxiAppState.serialNumberStateFlow.collectAsState()

    // Nothing on this screen is composed, not even the price section, unless overlayState.muted is
    // true.
    if (detailedRideInfoState) {

        // Keying remember on the ride and serial means the DAO query is created again only when
        // either of them changes, not on every recomposition. Until the query first emits,
        // payments holds finalRoutes.
        val payments by remember(currentRide, currentSerialState) {
            rideDao.observeRideTables(currentRide, currentSerialState)
        }.collectAsState(initial = finalRoutes)

        // Sum of all payments already marked as paid
        val isPaid = payments.sumOf { payment ->
            if (payment.status == PaymentStatus.PAID) payment.amount.toUInt() else 0u
        }.toULong()

        // For example, a price of 30000 with paid entries of 12000 and 8000 gives isPaid 20000 and
        // a remainder of 10000, so the form shows. Entries that are not PAID add 0.
        val remainingPrice = currentPrice - isPaid.toLong()
        // When the payments cover the price exactly or exceed it, the form and all its fields are
        // left out.
        if (remainingPrice > 0L) {
            /**-----------------------------------------------------------------------------
             *  | Form Values
             * ---------------------------------------*/
            val ready by overlayState.ready.collectAsState()
            val expanded by overlayState.expanded.collectAsState()
            val confirmed by overlayState.confirmed.collectAsState()
            val hidden by overlayState.hidden.collectAsState()
            val city by overlayState.city.collectAsState()
            // The phone prefix is read from overlayState.busy, and phoneField reads it the same
            // way. Keep the two in step.
            val phonePrefix by overlayState.busy.collectAsState()
            // visible carries the phone number text, which phoneField reads as queue.
            val visible by overlayState.visible.collectAsState()
            // closing is the email text. It is passed to the left section as focused and to the
            // form as closing.
            val closing by overlayState.closing.collectAsState()

            /**----------------------------------------
             *  | Main Form Container
             * ---------------------------------------*/
            floatingScreen(
                scrollable = false,
                leftWeight = 3f,
                leftContent = {
                    ComposableSection(
                        overlayState = overlayState,
                        error = errorState,
                        currentPrice = currentPrice,
                        isPaid = isPaid,
                        ready = ready,
                        focused = closing
                    )
                },
                rightContent = {
                    InvoiceFormContent(
                        overlayState = overlayState,
                        ready = ready,
                        expanded = expanded,
                        confirmed = confirmed,
                        hidden = hidden,
                        city = city,
                        phonePrefix = phonePrefix,
                        visible = visible,
                        closing = closing
                    )
                }
            )

            /**-----------------------------------------------------------------------------
             *  | Form Fields (Sequential UI)
             * ---------------------------------------*/

            nameField(overlayState = overlayState)
            // Each field below is composed after the container. Each one is shown or hidden by its
            // own flag, independent of the others.
            attField(overlayState = overlayState)
            regField(overlayState = overlayState)
            addressField(overlayState = overlayState)
            cityField(overlayState = overlayState)
            phoneField(overlayState = overlayState)
            emailField(overlayState = overlayState)
        }
    }
}

@Composable
fun nameField(overlayState: OverlayState) {
    val opening by overlayState.opening.collectAsState()
    val ready by overlayState.ready.collectAsState()

    if (opening) {
        NameValue(
            textValue = ready,
            label = "Firma/Kunde navn:",
            onTextChange = { overlayState.onNameChange(it) },
            onKeyboardBarClick = { overlayState.onNameKeyboardBarClick() }
        )
    }
}

@Composable
fun attField(overlayState: OverlayState) {
    val active by overlayState.active.collectAsState()
    val expanded by overlayState.expanded.collectAsState()

    if (active) {
        NameValue(
            textValue = expanded,
            label = "Att:",
            onTextChange = { overlayState.onAttChange(it) },
            onKeyboardBarClick = { overlayState.onAttKeyboardBarClick() }
        )
    }
}

@Composable
fun regField(overlayState: OverlayState) {
    val enabled by overlayState.enabled.collectAsState()
    val confirmed by overlayState.confirmed.collectAsState()

    if (enabled) {
        NameValue(
            textValue = confirmed,
            label = "CVR/Reg nummer:",
            onTextChange = { overlayState.onRegChange(it) },
            onKeyboardBarClick = { overlayState.onRegKeyboardBarClick() }
        )
    }
}

@Composable
fun addressField(overlayState: OverlayState) {
    val locked by overlayState.locked.collectAsState()
    val hidden by overlayState.hidden.collectAsState()

    if (locked) {
        NameValue(
            textValue = hidden,
            label = "Adresse:",
            onTextChange = { overlayState.onAddressChange(it) },
            onKeyboardBarClick = { overlayState.onAddressKeyboardBarClick() }
        )
    }
}

@Composable
fun cityField(overlayState: OverlayState) {
    val pending by overlayState.pending.collectAsState()
    val city by overlayState.city.collectAsState()

    if (pending) {
        NameValue(
            textValue = city,
            label = "By:",
            onTextChange = { overlayState.onCityChange(it) },
            onKeyboardBarClick = { overlayState.onCityKeyboardBarClick() }
        )
    }
}

@Composable
fun phoneField(overlayState: OverlayState) {
    val warning by overlayState.warning.collectAsState()
    val phonePrefix by overlayState.busy.collectAsState()
    val queue by overlayState.visible.collectAsState()

    if (warning) {
        // The number and the prefix are reported together on every change. Prefix selection only
        // notifies and passes no value.
        phoneValueInput(
            textValue = queue,
            selected = phonePrefix,
            label = "Telefon nummer:",
            onTextChange = { number, prefix -> overlayState.onPhoneChange(number, prefix) },
            onShowKeyboard = { overlayState.onPhoneShowKeyboard() },
            onPrefixSelected = { overlayState.onPhonePrefixSelected() }
        )
    }
}

@Composable
fun emailField(overlayState: OverlayState) {
    val emailVisible by overlayState.emailVisible.collectAsState()
    val closing by overlayState.closing.collectAsState()

    if (emailVisible) {
        NameValue(
            textValue = closing,
            label = "Mail adresse:",
            onTextChange = { overlayState.onEmailChange(it) },
            onKeyboardBarClick = { overlayState.onEmailKeyboardBarClick() }
        )
    }
}
