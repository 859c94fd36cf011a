/*
 * Builds the settings screen from state flows held by a shared view model and printer manager, and
 * recomposes whenever any collected flow emits. Three payment boxes appear only while their enable
 * flags are true, and each is wired to a remembered ThemeClickHandler with its own number. Printer
 * rows go into one list box whose driver choices, device picker and refresh row exist only while
 * the printer-enabled flag is true. Clicks go back to the view model through ThemeClickHandler or
 * TourDispatch, or to the printer manager for a refresh.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import app.menu.ThemeClickHandler
import app.model.SettingsBoxLine
import app.permissions.AppState
import app.printer.PrinterModel as PrinterDriver
import app.theme2.AppTheme
import app.tour2.TourDispatch
import app.ui.layout.SettingsBoxList
import app.ui.layout.SettingsBoxSingle

@Composable
fun SettingsScreen() {
    // Composition fails with IllegalStateException if AppState.bluetoothViewModel is still null,
    // so it must be set before this screen is shown.
    val viewModel = AppState.bluetoothViewModel ?: error("ViewModel not initialized!")
    val printerManager = AppState.printerManager
    // Each collectAsState subscribes for as long as this composable stays in composition, and a
    // new emission from any of these flows recomposes the whole screen.
    val sumupOverlaySettingFlag by viewModel.sumupCardFlag.collectAsState()
    val terminalClicked by viewModel.sumupReaderFlag.collectAsState()
    val readerClicked by viewModel.sumupTerminalFlag.collectAsState()
    val flatpaySettingFlag by viewModel.flatpayCardFlag.collectAsState()
    val flatpayReaderFlag by viewModel.flatpayTerminalFlag.collectAsState()
    val flatpayTerminalFlag by viewModel.flatpayReaderFlag.collectAsState()
    val mobilepayOnOff by viewModel.mobilepayOneFlag.collectAsState()
    val mobilepayActiveClicked by viewModel.mobilepayTwoFlag.collectAsState()
    val mobilepayConnectClicked by viewModel.mobilepayThreeFlag.collectAsState()
    val connectionState by printerManager.connectionState.collectAsState()
    val statusText by printerManager.statusText.collectAsState()
    val pairedDevices by printerManager.pairedDevices.collectAsState()
    val printerSettingFlag by viewModel.printerAltFlag.collectAsState()
    val driverTypeRepositoryFlag by viewModel.driverTypeRepositoryFlag.collectAsState()
    val printerDispatchNameFlag by viewModel.receiptFlag.collectAsState()
    val nameALlFlag by viewModel.printerExtraFlag.collectAsState()
    val contentOuterPadding = AppTheme.misc.contentOuterPadding
    val contentBoxSpacing = AppTheme.misc.contentBoxSpacing
    Column(
        modifier = Modifier.fillMaxWidth().padding(contentOuterPadding),
        verticalArrangement = Arrangement.spacedBy(contentBoxSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The cast requires the flow to hold a Boolean. The row's two flags are taken from
        // sumupReaderFlag and then sumupTerminalFlag, in that order.
        if (sumupOverlaySettingFlag as Boolean) {
            // Remember keyed on viewModel keeps one handler per box across recompositions and
            // builds a new one only when the view model instance changes.
            SettingsBoxSingle(
                SettingsBoxLine(
                    "SumUp betaling (midlertidig indstilling)",
                    AppTheme.typography.title,
                    true,
                    terminalClicked,
                    readerClicked,
                    remember(viewModel) { ThemeClickHandler(viewModel, 5) }
                )
            )
        }
        if (flatpaySettingFlag as Boolean) {
            SettingsBoxSingle(
                SettingsBoxLine(
                    "FlatPay betaling",
                    AppTheme.typography.title,
                    true,
                    flatpayReaderFlag,
                    flatpayTerminalFlag,
                    remember(viewModel) { ThemeClickHandler(viewModel, 6) }
                )
            )
        }
        if (mobilepayOnOff as Boolean) {
            SettingsBoxSingle(
                SettingsBoxLine(
                    "MobilePay betaling",
                    AppTheme.typography.title,
                    true,
                    mobilepayActiveClicked,
                    mobilepayConnectClicked,
                    remember(viewModel) { ThemeClickHandler(viewModel, 7) }
                )
            )
        }
        // The list is rebuilt on every recomposition, and its row order is the order shown:
        // header, enable toggle, then the optional printer rows.
        val printerSettings = mutableListOf<SettingsBoxLine>().apply {
            add(
                SettingsBoxLine(
                    title = "Printer Indstillinger",
                    textStyle = AppTheme.typography.title
                )
            )
            // checkboxEnabled2 comes from printerExtraFlag for this toggle and for the driver
            // rows, but the device rows leave it at its default.
            add(
                SettingsBoxLine(
                    title = "Printer Aktiveret",
                    textStyle = AppTheme.typography.body,
                    checkbox = true,
                    checked = printerSettingFlag,
                    checkboxEnabled2 = nameALlFlag,
                    onClickAction = remember(viewModel) { ThemeClickHandler(viewModel, 8) }
                )
            )
            // When printerSettingFlag is false, the list holds only the header and the toggle.
            if (printerSettingFlag) {
                add(
                    SettingsBoxLine(
                        title = "Printer Driver:",
                        textStyle = AppTheme.typography.body.copy(fontStyle = FontStyle.Italic),
                    )
                )
                // One row is added per PrinterDriver entry, and only the entry equal to
                // driverTypeRepositoryFlag is checked. For example, if the flag holds the second
                // entry, exactly that row shows checked. The remember keys include the driver, so
                // a slot that shifts to another entry builds a fresh TourDispatch.
                PrinterDriver.entries.forEach { driver ->
                    add(
                        SettingsBoxLine(
                            title = driver.label,
                            textStyle = AppTheme.typography.body,
                            checkbox = true,
                            checked = driverTypeRepositoryFlag == driver,
                            checkboxEnabled2 = nameALlFlag,
                            onClickAction = remember(viewModel, driver) { TourDispatch(5, viewModel, driver) }
                        )
                    )
                }
                add(
                    SettingsBoxLine(
                        title = "Vælg Printer:",
                        textStyle = AppTheme.typography.body.copy(fontStyle = FontStyle.Italic),
                    )
                )
                // A device is checked by comparing receiptFlag with its address, not its name, so
                // two devices with the same name still select separately. Remember keyed on device
                // recreates the dispatcher if a different device lands in the same slot.
                pairedDevices.forEach { device ->
                    add(
                        SettingsBoxLine(
                            title = device.name,
                            textStyle = AppTheme.typography.body,
                            checkbox = true,
                            checked = printerDispatchNameFlag == device.address,
                            onClickAction = remember(viewModel, device) { TourDispatch(6, viewModel, device) }
                        )
                    )
                }
                // This lambda is not remembered and is a new instance on each recomposition. The
                // device rows are built only from the pairedDevices flow collected above, so a
                // refresh shows up only through that flow.
                add(
                    SettingsBoxLine(
                        title = "Genopfrisk liste",
                        textStyle = AppTheme.typography.body,
                        onClickAction = { printerManager.refreshPairedDevices() }
                    )
                )
            }
        }
        // All printer rows render in one box, unlike the payment settings, which each get their
        // own.
        SettingsBoxList(printerSettings)
    }
}
