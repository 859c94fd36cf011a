/*
 * Builds the app's dropdown menu as a popup whose entries depend on live state collected from the
 * view models held in AppState. MainMenuMeasure shows the popup only while the UI view model's
 * menuOpen is true, and MainMenu decides which sections appear from the driver mode, the current
 * screen, the trip lock, the printer setting and the dispatcher flag. MenuHeader,
 * MenuItemCheckbox, MenuItemInfo and MenuItemRegular are the building blocks. Regular items close
 * the menu after their action, while checkbox items leave it open so the checkmark can change in
 * place.
 */
package app.menu

import android.app.Activity
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.zIndex
import app.model.CarFilter
import app.model.CarGrouping
import app.model.SortMode
import app.permissions.TaxiAppState
import app.model.DriverStatus
import app.model.AppMode as Screen
import app.permissions.AppState
import app.printer.ConnectionState
import app.theme2.AppTheme
import app.ui.common.MenuTopBar
import app.ui.misc.outerShadow

@Composable fun MainMenu() {
    // View models come from AppState in two ways: getter calls, and nullable properties that throw
    // IllegalStateException at composition time if they are still unset.
    val screenViewModel = AppState.getUiViewModel()
    val filterViewModel = AppState.getOverlayViewModel()
    val timerViewModel = AppState.getTripStateViewModel()
    val taximeterViewModel = AppState.getStateViewModel()
    val clockViewModel = AppState.clockViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val socketManager = AppState.getSocketManager()
    val vehicleViewModel = AppState.vehicleViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val configurationViewModel = AppState.getBluetoothViewModel()
    val dialogViewModel = AppState.getRoutesViewModel()
    val routesViewModel = AppState.getSettingsViewModel()
    val settingsViewModel = AppState.settingsViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val printerManager = AppState.printerManager
    val sumupLogin = AppState.sumUpLogin

    // Each collectAsState subscribes this composable to a flow, so any change below recomposes the
    // menu and re-evaluates which sections are shown.
    val isDispatcher by configurationViewModel.isDispatcherFlag.collectAsState()
    val skipGpsCheck by configurationViewModel.skipGpsCheckFlag.collectAsState()
    val debugMode by configurationViewModel.debugModeFlag.collectAsState()
    val currentScreen by screenViewModel.currentScreen.collectAsState()
    val centralName by configurationViewModel.centralName.collectAsState()
    val configName by configurationViewModel.configName.collectAsState()
    val carNumber by configurationViewModel.carNumber.collectAsState()
    val driverNumber by TaxiAppState.currentDriver.collectAsState()
    val statusFlow by taximeterViewModel.statusFlow.collectAsState()
    val tripState by taximeterViewModel.tripState.collectAsState()
    val serverStatus by taximeterViewModel.serverStatus.collectAsState()
    val appMode by taximeterViewModel.appMode.collectAsState()
    val driverStatus by taximeterViewModel.driverStatus.collectAsState()
    screenViewModel.activeDialog.collectAsState()
    val zoneChangeSound by configurationViewModel.zoneChangeSound.collectAsState()
    val isCompact by vehicleViewModel.busy.collectAsState()
    val theme by configurationViewModel.theme.collectAsState()
    val connectionState by printerManager.connectionState.collectAsState()
    val printerEnabled by configurationViewModel.printerEnabled.collectAsState()

    val menuWidth = 260.dp
    // The cast yields null when the composition's context is not an Activity, and that null is
    // passed unchanged to the two socketManager configuration calls.
    val activity = LocalContext.current as? Activity

    // Width is clamped between 20% and 40% of the screen width, and IntrinsicSize.Max sizes it to
    // the widest entry inside that range. On an 800 dp screen the menu is 160 to 320 dp wide, and
    // height is capped near 747 dp on an 800 dp tall screen, with longer content scrolling.
    Box(
        modifier = Modifier
            .widthIn(
                min = (AppTheme.screenWidth.dpValue * 0.2f).dp,
                max = (AppTheme.screenWidth.dpValue * 0.4f).dp
            )
            .width(IntrinsicSize.Max)
            .heightIn(max = (AppTheme.screenHeight.dpValue * 0.93333334f).dp)
            .outerShadow()
            .verticalScroll(rememberScrollState())
            .zIndex(5f)
    ) {
    Column(modifier = Modifier.background(AppTheme.colors.menuBackground)) {

    MenuTopBar()

    // While appMode is OFFDUTY, the car view, duty, mode and SMS sections are all left out.
    if (appMode != DriverStatus.OFFDUTY) {
        // Car filter, grouping and sort choices are only offered while the car overview screen is
        // showing.
        if (currentScreen == Screen.CAR_OVERVIEW) {
            MenuHeader("Visning")
            MenuItemRegular("Alle vogne", { vehicleViewModel.setCarMode(CarFilter.ALL_CARS) })
            MenuItemRegular("Online vogne", { vehicleViewModel.setCarMode(CarFilter.ONLINE_CARS) })
            MenuItemRegular("Tilgængelige vogne", { vehicleViewModel.setCarMode(CarFilter.AVAILABLE_CARS) })
            MenuItemRegular("Ledige vogne", { vehicleViewModel.setCarMode(CarFilter.FREE_CARS) })
            // The new checked value passed in is ignored. Every tap flips busy (compact), and the
            // checkmark only reflects isCompact.
            MenuItemCheckbox(isCompact, "Kompakt", { vehicleViewModel.busy.value = !isCompact })
            MenuHeader("Gruppér efter")
            MenuItemRegular("Intet", { vehicleViewModel.setSortOrder(CarGrouping.NONE) })
            MenuItemRegular("Zone (numerisk)", { vehicleViewModel.setSortOrder(CarGrouping.BY_ZONE_NUMERIC) })
            MenuItemRegular("Zone (afstand)", { vehicleViewModel.setSortOrder(CarGrouping.BY_ZONE_DISTANCE) })
            MenuItemRegular("Vognmand", { vehicleViewModel.setSortOrder(CarGrouping.BY_OWNER) })
            MenuHeader("Sortér efter")
            MenuItemRegular("Vogn nummer", { vehicleViewModel.setSearchMode(SortMode.BY_NUMBER) })
            MenuItemRegular("Længst ledige", { vehicleViewModel.setSearchMode(SortMode.BY_QUEUE) })
            MenuItemRegular("Afstand", { vehicleViewModel.setSearchMode(SortMode.BY_DISTANCE) })
        }


        // Duty

        if (tripState.isLocked.not()) {
            MenuHeader("Vagt")
            if (printerEnabled) {
                MenuItemRegular("Udskriv Rapport", {
                    // ReportBuilder is constructed and invoked on each tap, with 4 as its third
                    // argument.
                    ReportBuilder(
                        filterViewModel,
                        printerManager, 4
                    ).invoke()
                })
            }
            MenuItemRegular("Udlæg", { screenViewModel.setScreen(Screen.EXPENSE) })
            MenuItemRegular("Afslut vagt", {
                timerViewModel.setActive(true)
            })

            MenuHeader("Skift tilstand")
            // Each mode entry is shown only when it differs from the current appMode, so the
            // active mode is never offered; for example, in PAUSE only Ledig and Tilkald appear.
            if(appMode != DriverStatus.AVAILABLE)
                MenuItemRegular("Ledig", { AppState.getStateViewModel().setAppMode(DriverStatus.AVAILABLE) })
            if(appMode != DriverStatus.PAUSE)
                MenuItemRegular("Pause", { AppState.getStateViewModel().setAppMode(DriverStatus.PAUSE) })
            if(appMode != DriverStatus.ONCALL)
                MenuItemRegular("Tilkald", { AppState.getStateViewModel().setAppMode(DriverStatus.ONCALL) })
        }

        MenuHeader("SMS")
        MenuItemRegular("Tur Tilbud", { timerViewModel.setShown(false)  })
    }

    val context = LocalContext.current
    // The variable is nullable because versionName may be null; the final info row then shows N/A
    // instead.
    var version: String? = "Unknown"
    try {
        version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        // version stays "Unknown"
    }

    // The printer section does not depend on appMode, so it also appears while off duty.
    if(printerEnabled) {
        MenuHeader("Printer Status")
        // The else branch covers any ConnectionState other than the three listed, showing Fejl.
        val buttonText = when (connectionState) {
            ConnectionState.DISCONNECTED -> "Ikke forbundet!"
            ConnectionState.CONNECTING -> "Forbinder..."
            ConnectionState.CONNECTED -> "Forbundet"
            else -> "Fejl"
        }
        // Tapping connects (ReportBuilder 0 prints what is pending) in every state, including while already connected.
        MenuItemRegular(buttonText, { ReportBuilder(filterViewModel, printerManager, 0).invoke() })
        // The test entries only exist while the printer reports CONNECTED.
        if(connectionState == ConnectionState.CONNECTED) {
            MenuItemRegular("Test: Print", { printerManager.sendTest() })
            MenuItemRegular("Test: Tur", { ReportBuilder(filterViewModel, printerManager, 2).invoke() })
            MenuItemRegular("Test: Konto tur", { ReportBuilder(filterViewModel, printerManager, 3).invoke() })
        }
    }

    if(appMode != DriverStatus.OFFDUTY) {
        MenuHeader("Farve Tema")
        // Standard is checked for any theme value other than the three named strings; for example,
        // a theme of "blue" marks Standard. The value passed in by the checkbox is ignored, and
        // the checkmark follows theme once it changes.
        MenuItemCheckbox(theme != "pink" && theme != "green" && theme != "dark", "Standard", { configurationViewModel.setTheme(MenuOption.STANDARD) })
        MenuItemCheckbox(theme == "dark", "Mørk", { configurationViewModel.setTheme(MenuOption.DARK) })
        MenuItemCheckbox(theme == "green", "Grøn", { configurationViewModel.setTheme(MenuOption.GREEN) })
        MenuItemCheckbox(theme == "pink", "Pink", { configurationViewModel.setTheme(MenuOption.PINK) })
    }

    // SYSTEM

    MenuHeader("System")
    // The value received here is the negation of zoneChangeSound, computed by MenuItemCheckbox.
    MenuItemCheckbox(zoneChangeSound, "Lyd ved zone skifte", { configurationViewModel.setZoneChangeSound(it) })
    // Only dispatchers see this entry. Its checkmark reads skipGpsCheck, while a tap passes the
    // flipped value and the current debugMode to setBackgroundMode.
    if(isDispatcher)
        MenuItemCheckbox(skipGpsCheck, "Background Mode", { configurationViewModel.setBackgroundMode(it, debugMode) })


    MenuHeader("Teknisk")

    // These rows print the states' toString output unchanged and are not clickable.
    MenuItemInfo("${statusFlow}")
    MenuItemInfo("${appMode}")
    MenuItemInfo("${driverStatus}")
    MenuItemInfo("${tripState}")
    MenuItemInfo("${serverStatus}")
    MenuItemInfo("Konfig: ${configName}")
    MenuItemInfo("Central: ${centralName}")
    MenuItemInfo("Vogn: ${carNumber}")
    MenuItemInfo("Chauffør: ${driverNumber}")
    MenuItemInfo(version ?: "N/A")

    MenuItemRegular("Genopfrisk konfiguration", { socketManager.refreshConfiguration(activity) })
    MenuItemRegular("App Konfiguration", { screenViewModel.openConfiguration() })
    MenuItemRegular("App Indstillinger", { AppState.openAppSettings(context) })
    MenuItemRegular("System Indstillinger", { AppState.openSystemSettings() })
    MenuItemRegular("Nulstil konfiguration", { socketManager.resetConfiguration(configurationViewModel, activity) })
    }
    }
}

/**
 * Wraps MainMenu in a Popup anchored to the top end of the screen and mounts it only while
 * menuOpen holds true.
 */
@Composable fun MainMenuMeasure() {
    val viewModel = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")

    // Reading .value directly still subscribes, so a change to menuOpen recomposes and adds or
    // removes the popup.
    val open = viewModel.menuOpen.collectAsState().value

    if (open == true) {
        // Places the menu near the top right corner of the screen, its right edge at 97.5% of the width whatever its entries' width
        val offset = IntOffset(
            x = -(AppTheme.screenWidth.px * 0.025f).toInt(),
            y = (AppTheme.screenHeight.px * 0.033333335f).toInt()
        )
        // When the Popup asks to be dismissed, for example after a tap outside it, hideMenu is
        // called; the popup leaves only once menuOpen stops being true.
        Popup(
            alignment = Alignment.TopEnd,
            offset = offset,
            onDismissRequest = { viewModel.hideMenu() },
            content = {
                MainMenu()
            }
        )
    }
}


/**
 * Draws a full-width dark gray band with 8 dp padding that separates menu sections.
 */
@Composable
fun MenuHeader(text: String) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.DarkGray)
        .padding(8.dp)) {
        Column {
            Text(text = text, style = AppTheme.styles.menuHeader)
        }
    }
}

/**
 * Stateless checkbox row: the caller owns the checked state, and a tap reports the opposite of
 * isChecked, so the checkmark changes only when the caller's value does. Unlike regular items, a
 * tap here does not close the menu.
 */
@Composable
fun MenuItemCheckbox(isChecked: Boolean, label: String, onClick: (Boolean) -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(12.dp, 8.dp)
    ) {
        // The click target is the Row inside the padding, so the 12 dp by 8 dp margin around it
        // does not respond to taps.
        Row(
            modifier = Modifier.clickable {
                onClick(!isChecked)
            },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With onCheckedChange null the Checkbox is display-only, so a tap on the box is
            // handled once, by the Row.
            Checkbox(
                checked = isChecked,
                onCheckedChange = null, // handled by row
                modifier = Modifier.size(AppTheme.sizes.checkbox)
            )

            Text(
                text = label,
                style = AppTheme.styles.menuItem,
            )
        }
    }
}

/**
 * Plain padded text row with no click handling, used for read-only status lines.
 */
@Composable
fun MenuItemInfo(text: String) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(12.dp, 8.dp)
    ) {
        Text(text = text, style = AppTheme.styles.menuItem)
    }
}

/**
 * Runs the given action and then calls hideMenu, so every regular entry closes the menu after
 * acting. It throws IllegalStateException during composition if uiViewModel is unset.
 */
@Composable fun MenuItemRegular(text: String, onClick:() -> Unit) {
    val viewModel = AppState.uiViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    // Padding comes before clickable in the modifier chain, so the clickable area excludes the 12
    // dp by 8 dp padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp, 8.dp)
            .clickable(onClick = {
                onClick()
                viewModel.hideMenu()
            })
    ) {
        Text(text = text, style = AppTheme.styles.menuItem)
    }
}
