package app

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.compose.runtime.mutableStateOf
import androidx.room.util.performSuspending
import app.menu.StateActionCall
import app.model.ControlSetting
import app.model.OccupiedCount
import app.model.PrinterDevice
import app.model.PrinterEnabled
import app.model.RidesCount
import app.model.TotalSetting
import app.model.UnitsSetting
import app.permissions.AppState
import app.shift.Shifts
import app.tour2.TourDenormalized
import app.tour2.TourDenormalizedQuery
import app.tour2.TourRepository
import eu.calvelio.taxi_tablet.MainActivity
import java.util.UUID
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import printer.ThermalPrinterStandIn

/** The printer is the stand-in on the far end of the Bluetooth socket; the screens are drawn on a tablet's screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "da-w1280dp-h800dp-land")
class PrintTest : OnShiftTest() {
    private val mac = "00:11:22:33:44:55"
    private val tour = """{"type":"tour","data":{"tourId":502,"type":1,"orderTime":1700000000,"fixedPrice":32500},
        "persons":[{"number":1,"sequence":0,"reference":"AF1764","addressIndex":[0,1],"name":"Anna","pickupTime":1700000600,"persons":2}],
        "addresses":[{"index":0,"zone":1,"street":"Åstvej","house":"10","postal":"7190","city":"Billund"},
                     {"index":1,"zone":2,"alias":"Billund Airport","street":"Passagerterminalen","house":"10","postal":"7190","city":"Billund"}],
        "notes":[{"type":"IMPORTANT","text":"Meget bagage","author":"Central"}]}"""

    private lateinit var activity: android.app.Activity

    private fun openMainScreen() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** A printer named "TM-P20", paired with the tablet and set to Star or ESC/POS commands. */
    private fun pairedPrinter(star: Boolean): ThermalPrinterStandIn {
        shadowOf(AppState.appContext as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName("TM-P20")
        shadowOf(adapter).setBondedDevices(setOf(device))
        // Its end of the serial-port socket that the app opens to it.
        val socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        return ThermalPrinterStandIn(star, shadowOf(socket).outputStreamSink)
    }

    private fun setting(key: app.driver.DefaultKeyHolder, value: Any) = onMain { AppState.bluetoothViewModel!!.repository.set(key, value) }

    private fun savedTour(): TourDenormalized? = onMain {
        performSuspending(AppState.database, true, true, TourDenormalizedQuery(AppState.tourRepository!!.dao as TourRepository, 0))
    } as TourDenormalized?

    /** The texts printed since [from], once the slip's last line, [last], is out. */
    private fun printed(printer: ThermalPrinterStandIn, last: String, from: Int = 0): List<String> {
        waitFor { printer.lines.drop(from).any { it.text == last } }
        return printer.lines.drop(from).map { it.text }.filter { it.isNotEmpty() }
    }

    /** The main menu's [entry]: the top bar's date opens the menu, unless it is open, and the entry is tapped in it. */
    private fun menuEntry(entry: String) {
        // A print's dialog closes the menu when it shows: the menu is opened once the last print's dialog has closed.
        waitFor { !AppState.getOverlayViewModel().visible.value }
        frames(10)
        mainMenu(activity, entry)
    }

    @Test fun aTourFromDispatchPrintsOnlyItsAccountSlipOnThePrinterAndInTheCommandsChosenInTheSettings() {
        // The settings screen shows while a driver is signed on.
        onShift()
        val printer = pairedPrinter(star = false)
        openMainScreen()
        menuEntry("App Konfiguration")
        tap(activity, "Genopfrisk liste")
        tap(activity, "TM-P20")
        tap(activity, "ESC/POS")
        waitFor { AppState.bluetoothViewModel!!.receiptFlag.value == mac && AppState.bluetoothViewModel!!.driverTypeRepositoryFlag.value.name == "ESCPOS" }

        // A tour without an account prints nothing as it arrives.
        importTour(tour)
        waitFor { savedTour() != null }
        passes(1000)
        assertEquals(emptyList<Any>(), printer.lines)
        importTour(JSONObject(tour).apply { getJSONObject("data").put("account", 300) }.toString())
        fun slip(account: Int) = listOf("[image 384x384]", "KONTO TUR", "Konto nummer: $account", "Anna", "Fra: Åstvej 10, 7190 Billund", "Til: Billund Airport",
            "Passagerterminalen 10,", "7190 Billund", "Fast Pris:", "325,00", "Anna", "Dette er ikke en kvittering!")
        assertEquals(slip(300), printed(printer, "Dette er ikke en kvittering!"))
        assertEquals(listOf(true, 2), printer.lines.first { it.text == "325,00" }.let { listOf(it.bold, it.size) })

        // Two account tours arriving back to back print a slip each, in turn, the second's lines not mixed into the first's.
        val from = printer.lines.size
        for (account in listOf(301, 302)) importTour(JSONObject(tour).apply { getJSONObject("data").put("account", account) }.toString())
        waitFor { printer.lines.drop(from).count { it.text == "Dette er ikke en kvittering!" } == 2 }
        assertEquals(slip(301) + slip(302), printer.lines.drop(from).map { it.text }.filter { it.isNotEmpty() })
    }

    @Test fun withPrintingOffATourIsNotPrintedOnArrivalButItsSlipAndNotesPrintFromItsActions() {
        val printer = pairedPrinter(star = true)
        setting(PrinterDevice.DEFAULT, mac)
        setting(PrinterEnabled.DEFAULT, false)
        waitFor { AppState.bluetoothViewModel!!.receiptFlag.value == mac && !AppState.bluetoothViewModel!!.printerAltFlag.value }
        importTour(tour)
        waitFor { savedTour()?.notes?.isNotEmpty() == true }
        passes(1000)
        assertEquals(emptyList<Any>(), printer.lines)

        val shown = mutableStateOf(savedTour())
        StateActionCall(AppState.getOverlayViewModel(), AppState.printerManager, shown, 0).invoke()
        assertEquals(listOf("[image 384x384]", "HASTER", "Anna", "Fra: Åstvej 10, 7190 Billund", "Til: Billund Airport", "Passagerterminalen 10,",
            "7190 Billund", "Fast Pris:", "325,00", "Anna", "Dette er ikke en kvittering!"), printed(printer, "Dette er ikke en kvittering!"))
        // The notes are printed once the slip's job is done, as its dialog covers the screen until then.
        waitFor { AppState.printerManager.lines.isEmpty() && !AppState.getOverlayViewModel().visible.value }
        val from = printer.lines.size
        StateActionCall(AppState.getOverlayViewModel(), AppState.printerManager, shown, 1).invoke()
        assertEquals(listOf("[image 384x384]", "NOTER", "Meget bagage", "Anna"), printed(printer, "Anna", from))
        // An important note is bold, underlined and large.
        assertEquals(listOf(true, true, 2), printer.lines.last { it.text == "Meget bagage" }.let { listOf(it.bold, it.underline, it.size) })
    }

    @Test fun theShiftReportPrintsTheShiftsTotalsFromTheMainMenu() {
        onShift()
        val printer = pairedPrinter(star = true)
        setting(PrinterDevice.DEFAULT, mac)
        onMain {
            // The shift began at 5000 m driven, 3000 m of them occupied: 1000 of 5000 since.
            AppState.database.rideDao().beginTrip(7, "SN1", 0, here, 1000L, 0L, 0, 5000L, 3000L, 0L)
            meter.setAll(listOf(UnitsSetting.instance, RidesCount.DEFAULT, TotalSetting.instance, OccupiedCount.DEFAULT, ControlSetting.instance),
                listOf(12300L, 2, 10000L, 4000L, 12000L))
        }
        waitFor { (AppState.settingsViewModel!!.summary.value as Shifts).startOccupied == 3000L }
        openMainScreen()
        menuEntry("Udskriv Rapport")
        val lines = printed(printer, "Dette er ikke en afregning!")
        assertEquals(listOf("VAGT RAPPORT", "Indkørt:", "123,00", "Antal ture:", "2"), lines.subList(1, 6))
        assertEquals(listOf("BELÆGNING:", "20"), lines.subList(lines.indexOf("BELÆGNING:"), lines.indexOf("BELÆGNING:") + 2))
        assertEquals(listOf("TIL VOGNMANDEN:", "61,50"), lines.subList(lines.indexOf("TIL VOGNMANDEN:"), lines.indexOf("TIL VOGNMANDEN:") + 2))
        assertEquals(listOf("Kilometer:", "10,00"), lines.subList(lines.indexOf("Kilometer:"), lines.indexOf("Kilometer:") + 2))
    }

    @Test fun theMainMenuConnectsThePrinterAndPrintsTheTestPageAndTheTestTrip() {
        val printer = pairedPrinter(star = true)
        setting(PrinterDevice.DEFAULT, mac)
        openMainScreen()
        menuEntry("Ikke forbundet!")
        waitFor { AppState.printerManager.connectionState.value == app.printer.ConnectionState.CONNECTED }
        // Its print (of nothing) is done once the printing dialog has closed.
        waitFor { !AppState.getOverlayViewModel().visible.value }

        menuEntry("Test: Print")
        assertEquals(listOf("Test: Billede", "[image 384x384]", "Test: Karakterer", "abcdefghijklmnopqrstuvxyzæøå", "ABCDEFGHIJKLMNOPQRSTUVXYZÆØÅ",
            "Test: Venstre", "Test: Center", "Test: Højre"), printed(printer, "Test: Højre"))
        assertEquals(listOf(0, 1, 2), listOf("Test: Venstre", "Test: Center", "Test: Højre").map { t -> printer.lines.first { it.text == t }.align })
        val from = printer.lines.size

        menuEntry("Test: Tur")
        assertEquals(listOf("[image 384x384]", "Fra: Hotel Svanen", "Nordmarksvej 8, 7190 Billund", "Til: Billund Airport", "Passagerterminalen 10,",
            "7190 Billund", "Magenta Cyan"), printed(printer, "Magenta Cyan", from))
    }

    @Test fun withNoPairedPrinterTheMainMenusPrintSaysSo() {
        openMainScreen()
        menuEntry("Ikke forbundet!")
        // The print gives up after five seconds.
        button(activity, "Kunne ikke udskrive, tjek tilsluttet printer!")
    }
}
