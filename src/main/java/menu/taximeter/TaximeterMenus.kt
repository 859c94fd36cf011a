/*
 * Draws the taximeter's popup menu in Compose and decides which actions it offers from the current
 * trip and car state. taximeterMenuMeasure shows a Popup while the UI view model's detailsOpen is
 * true. It places the popup using the width that taximeterMenu reports through its popupMeasured
 * callback. taximeterMenu collects several state flows and adds menuItem rows only for the actions
 * the current session state allows. Every menuItem runs its action and then closes the popup with
 * setPopupOpen(false, "").
 */
package menu.taximeter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.zIndex
import app.theme2.AppTheme
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.tour2.TourDenormalized
import kotlinx.coroutines.flow.StateFlow
import app.ui.misc.outerShadow
import app.model.TaximeterStates as ConnectionState
import app.model.DriverStatus
import app.model.RideType

/**
 * Draws the dark gray title bar that heads the menu.
 */
@Composable
fun menuHeader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.DarkGray)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Taxameter",
                style = AppTheme.typography.menuHeader,
            )
        }
    }
}

/**
 * Draws one full-width tappable row and reads the UI view model while composing, so it throws if
 * that view model has not been set.
 */
@Composable
fun menuItem(text: String,
             onClick: () -> Unit,
) {
    val viewModel = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 12.dp)
            .clickable {
                onClick()
                // Runs only after onClick returns, so if the action throws, the popup stays open.
                viewModel.setPopupOpen(false, "")
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text,
            style = AppTheme.typography.menuItem,
        )
    }
}

/**
 * Picks the visible rows from the collected flows, so any change in those flows recomposes the
 * menu and refreshes the rows. It passes its own layout coordinates to popupMeasured so the caller
 * can place it.
 */
@Composable
fun taximeterMenu(
    popupMeasured: (coordinates: LayoutCoordinates) -> Unit,
) {
    val uiViewModel = AppState.getUiViewModel()
    val tripStateViewModel = AppState.getTripStateViewModel()
    val driverViewModel = AppState.getDriverViewModel()
    val routesViewModel = AppState.getRoutesViewModel()
    val settingsViewModel = AppState.tourRepository!!
    val clockViewModel = AppState.clockViewModel
    val timerViewModel = AppState.stateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val bluetoothViewModel = AppState.getBluetoothViewModel()

    val deviceInfo by TaxiAppState.currentCarState.collectAsState()
    val sessionState by driverViewModel.sessionState.collectAsState()
    val batterySource by TaxiAppState.currentTariff.collectAsState()
    val rateSource by TaxiAppState.lockStateFlow.collectAsState()
    val ride by routesViewModel.tariffFlow.collectAsState()
    val tour by (settingsViewModel.getPrimaryFlow() as StateFlow<TourDenormalized?>).collectAsState()
    val disableInvainFlag by (bluetoothViewModel.disableInvainFlag as StateFlow<Boolean>).collectAsState()
    // Defaults to 0 when there is no tour, so any value below 1 means no fixed tariff and every
    // shift stays available.
    val fixedTariff = tour?.tour?.fixedTariff ?: 0

    val sumupLogin = AppState.sumUpLogin
    val localContext = LocalContext.current
    val timerState by timerViewModel.carCard.collectAsState()
    val owners by AppState.clockViewModelState!!.owners.collectAsState()
    val paddingTop by uiViewModel.paddingTop.collectAsState()
    val shifts = TaxiAppState.defaultPrices
    shifts.keys.toList()

    // Keeps the width between 20% and 50% of the screen, sized to the widest row. On a 400 dp
    // screen that is 80 to 200 dp. Height is capped near 93% of the screen and scrolls beyond
    // that. The size is reported on every placement.
    val menuModifiers = Modifier
        .widthIn( min = (AppTheme.screenWidth.inDp * 0.20f).dp,
            max = (AppTheme.screenWidth.inDp * 0.50f).dp,
        )
        .width( IntrinsicSize.Max )
        .heightIn(max = (AppTheme.screenHeight.inDp * 0.93333332f).dp,)
        .outerShadow()
        .verticalScroll( rememberScrollState() )
        .zIndex(5f,)
        .onGloballyPositioned { popupMeasured(it) }

    Box(
        modifier = menuModifiers,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.menuBackground, ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            menuHeader()
            // While the session is in PAYMENT, the driver can always resume. Forgæves is offered
            // only for booking rides and Fejltur only for street rides, and both need the lock
            // state to be false.
            if (sessionState == ConnectionState.PAYMENT) {
                menuItem("Genoptag") {
                    TaxiAppState.tripResume()
                }
                if (ride.type == RideType.BOOKING && !rateSource && !disableInvainFlag ) {
                    menuItem("Forgæves") { tripStateViewModel.nobec() }
                }
                if (ride.type == RideType.STREET && !rateSource) {
                    menuItem("Fejltur") { AppState.clockViewModel!!.fejltur() }
                }
            }
            if (sessionState.canStart) {
                // With a fixed tariff set on the tour, only that shift may be started
                val items = shifts.entries.filter {
                    // With fixedTariff 2, only the entry with key 2 passes the filter. With
                    // fixedTariff 0, every entry passes.
                    if (fixedTariff >= 1 && fixedTariff != it.key.toInt()) { false } else true
                }
                items.forEach { item ->
                    menuItem("Start: " + item.value["name"]) {
                        TaxiAppState.select(item.key)
                    }
                }
            }
            // 99 is the tariff chosen by "Start: Fast Pris" below, so a fixed-price trip gets no
            // shift-change rows.
            if (sessionState.isRunning && batterySource.toInt() != 99 )  {
                if (fixedTariff < 1) {
                    // Lists every shift except the current one. If keys 1, 2 and 3 exist and the
                    // current tariff is 1, the menu shows Skift rows for 2 and 3.
                    val otherShifts = shifts.filterKeys { it.toInt() != batterySource.toInt() }
                    otherShifts.forEach { shiftItem ->
                        menuItem("Skift: ${ shiftItem.value["name"] }") {
                            TaxiAppState.shift(shiftItem.key.toInt())
                        }
                    }
                }
            }
            if (sessionState.isRunning) {
                menuItem("Stop" ) {
                    tripStateViewModel.noshow()
                }
            }

            // Fast Pris is not offered when the tour fixes a tariff, because only that tariff may
            // be started.
            if (sessionState.canStart) {
                if (fixedTariff < 1) {
                    menuItem("Start: Fast Pris") {
                        TaxiAppState.select(99)
                    }
                }
            }

            // Shown only when there is no trip and the car is not already OCCUPIED, so tapping it
            // cannot put the car into OCCUPIED twice.
            if (!sessionState.hasTrip && deviceInfo != DriverStatus.OCCUPIED) {
                menuItem("Fri Kørsel") {
                    TaxiAppState.updateCarState(DriverStatus.OCCUPIED)
                }
            }

            // A second Forgæves path, for a trip that exists but has not started yet. It calls a
            // different view model action than the PAYMENT one.
            if (sessionState.hasTrip && !sessionState.isTripStarted && !disableInvainFlag ) {
                menuItem("Forgæves") {
                    tripStateViewModel.dbnostpf()
                }
            }
        }
    }
}

/**
 * Opens the menu popup and keeps its measured width in remembered state so the popup can be
 * aligned to the right edge.
 */
@Composable
fun taximeterMenuMeasure() {
    val uiViewModel = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val detailsOpen by uiViewModel.detailsOpen.collectAsState()
    val popupHorizontalSize = remember{ mutableIntStateOf(0) }
    if (detailsOpen == true) {
        // The x offset is 97.5% of the screen width minus the menu width, so the menu's right edge
        // stays 2.5% from the screen edge. For example, a 1080 px screen and a 300 px menu give x
        // 753. The width starts at 0, so the first layout places the left edge at 1053. The
        // measured width then triggers recomposition and moves the popup. The y offset is a
        // thirtieth of the height, for example 80 px on 2400 px.
        Popup(
            alignment = Alignment.TopStart,
            offset = IntOffset(
                (AppTheme.screenWidth.inPx * 0.975f - popupHorizontalSize.intValue).toInt(),
                (AppTheme.screenHeight.inPx * (1/30f)).toInt(),
            ),
            onDismissRequest = { uiViewModel.setPopupOpen(false, "") },
            content = {
                taximeterMenu { popupHorizontalSize.intValue = it.size.width.toInt() }
            }
        )
    }
}
