package app

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.util.performSuspending
import app.menu.StateActionCall
import app.model.ControlSetting
import app.model.Message2
import app.model.OccupiedCount
import app.model.PrinterDevice
import app.model.PrinterEnabled
import app.model.RidesCount
import app.model.TotalSetting
import app.model.UnitsSetting
import app.permissions.AppState
import app.tour2.TourDenormalized
import app.tour2.TourDenormalizedQuery
import app.tour2.TourRepository
import eu.calvelio.taxi_tablet.MainActivity
import java.time.Duration
import java.util.UUID
import kotlin.coroutines.ContinuationInterceptor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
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

    @Before fun framesByTheClock() = ShadowChoreographer.setPaused(true)

    /**
     * Compose's main dispatcher outlives a test: when a test ends with its dispatch or frame pending (a screen
     * still animating), the message is cleared with the test and the dispatcher waits for it for ever, so that
     * no later screen recomposes. Its schedule is emptied before each test.
     */
    @Before fun freshComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(main)) {
            (field("toRunTrampolined").get(main) as MutableCollection<*>).clear()
            (field("toRunOnFrame").get(main) as MutableCollection<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(main, false)
            field("scheduledFrameDispatch").setBoolean(main, false)
        }
    }

    private fun openMainScreen() = Robolectric.buildActivity(MainActivity::class.java).setup()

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

    private fun importTour(json: String) = AppState.socketManager!!.settingsStore.getValue("tour").invoke(Message2(JSONObject(json)))

    private fun savedTour(): TourDenormalized? = onMain {
        performSuspending(AppState.database, true, true, TourDenormalizedQuery(AppState.tourRepository!!.dao as TourRepository, 0))
    } as TourDenormalized?

    /** The texts printed since [from], once the slip's last line, [last], is out. */
    private fun printed(printer: ThermalPrinterStandIn, last: String, from: Int = 0): List<String> {
        waitFor { printer.lines.drop(from).any { it.text == last } }
        return printer.lines.drop(from).map { it.text }.filter { it.isNotEmpty() }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The laid-out node showing [text] in the topmost window (the activity's or a popup) that has one; [scrolled]: one scrolled out of sight too. */
    @Suppress("UNCHECKED_CAST")
    private fun find(text: String, scrolled: Boolean = false): Pair<ViewRootForTest, SemanticsNode>? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && (scrolled || node.boundsInRoot.width > 0f)) node
            else node.children.firstNotNullOfOrNull { find(it) }
        return views.toList().filter { it.isAttachedToWindow }.flatMap { composeRoots(it) }.reversed().firstNotNullOfOrNull { root ->
            root.measureAndLayoutForTest()
            find(root.semanticsOwner.unmergedRootSemanticsNode)?.let { root to it }
        }
    }

    private fun frames(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /** A finger's swipe up the middle of [root]'s window, which scrolls its list down. */
    private fun swipeUp(root: ViewRootForTest) {
        val x = root.view.width / 2f
        val y = root.view.height * 0.8f
        val down = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            frames(2)
            root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - step * 40f, 0))
        }
        frames(10)
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 400f, 0))
        frames(3)
    }

    /** A finger's tap on [text], once it shows; a list that holds it below its edge is scrolled down first. */
    private fun tap(text: String) {
        var found: Pair<ViewRootForTest, SemanticsNode>? = null
        waitFor {
            found = find(text)
            if (found == null) find(text, scrolled = true)?.let { (root, _) -> swipeUp(root) }
            found != null
        }
        val (root, node) = found!!
        val at = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        frames(3)
        root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        frames(3)
    }

    /** The main menu's [entry]: the menu opens by its flag (the menu button's part), and the entry is tapped in it. */
    private fun menuEntry(entry: String) {
        AppState.getUiViewModel().menuOpen.value = true
        tap(entry)
    }

    @Test fun aTourFromDispatchPrintsItsAccountSlipOnThePrinterAndInTheCommandsChosenInTheSettings() {
        val printer = pairedPrinter(star = false)
        openMainScreen()
        menuEntry("App Konfiguration")
        tap("Genopfrisk liste")
        tap("TM-P20")
        tap("ESC/POS")
        waitFor { AppState.bluetoothViewModel!!.receiptFlag.value == mac && AppState.bluetoothViewModel!!.driverTypeRepositoryFlag.value.name == "ESCPOS" }

        importTour(JSONObject(tour).apply { getJSONObject("data").put("account", 300) }.toString())
        val lines = printed(printer, "Dette er ikke en kvittering!")
        assertEquals(listOf("[image 384x192]", "KONTO TUR", "Konto nummer: 300", "Anna", "Fra: Åstvej 10, 7190 Billund", "Til: Billund Airport",
            "Passagerterminalen 10,", "7190 Billund", "Fast Pris:", "325,00", "Anna", "Dette er ikke en kvittering!"), lines)
        assertEquals(listOf(true, 2), printer.lines.first { it.text == "325,00" }.let { listOf(it.bold, it.size) })
    }

    @Test fun withPrintingOffATourIsNotPrintedOnArrivalButItsSlipAndNotesPrintFromItsActions() {
        val printer = pairedPrinter(star = true)
        setting(PrinterDevice.DEFAULT, mac)
        setting(PrinterEnabled.DEFAULT, false)
        waitFor { AppState.bluetoothViewModel!!.receiptFlag.value == mac && !AppState.bluetoothViewModel!!.printerAltFlag.value }
        importTour(tour)
        waitFor { savedTour()?.notes?.isNotEmpty() == true }
        val end = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > end }
        assertEquals(emptyList<Any>(), printer.lines)

        val shown = mutableStateOf(savedTour())
        StateActionCall(AppState.getOverlayViewModel(), AppState.printerManager, shown, 0).invoke()
        assertEquals(listOf("[image 384x192]", "NU", "Anna", "Fra: Åstvej 10, 7190 Billund", "Til: Billund Airport", "Passagerterminalen 10,",
            "7190 Billund", "Fast Pris:", "325,00", "Anna", "Dette er ikke en kvittering!"), printed(printer, "Dette er ikke en kvittering!"))
        val from = printer.lines.size
        StateActionCall(AppState.getOverlayViewModel(), AppState.printerManager, shown, 1).invoke()
        assertEquals(listOf("[image 384x192]", "NOTER", "Meget bagage", "Anna"), printed(printer, "Anna", from))
        // An important note is bold, underlined and large.
        assertEquals(listOf(true, true, 2), printer.lines.last { it.text == "Meget bagage" }.let { listOf(it.bold, it.underline, it.size) })
    }

    @Test fun theShiftReportPrintsTheShiftsTotalsFromTheMainMenu() {
        onShift()
        val printer = pairedPrinter(star = true)
        setting(PrinterDevice.DEFAULT, mac)
        onMain {
            meter.setAll(listOf(UnitsSetting.instance, RidesCount.DEFAULT, TotalSetting.instance, OccupiedCount.DEFAULT, ControlSetting.instance),
                listOf(12300L, 2, 10000L, 4000L, 12000L))
        }
        openMainScreen()
        menuEntry("Udskriv Rapport")
        val lines = printed(printer, "Dette er ikke en afregning!")
        assertEquals(listOf("VAGT RAPPORT", "Indkørt:", "123,00", "Antal ture:", "2"), lines.subList(1, 6))
        assertEquals(listOf("BELÆGNING:", "40"), lines.subList(lines.indexOf("BELÆGNING:"), lines.indexOf("BELÆGNING:") + 2))
        assertEquals(listOf("TIL VOGNMANDEN:", "246,00"), lines.subList(lines.indexOf("TIL VOGNMANDEN:"), lines.indexOf("TIL VOGNMANDEN:") + 2))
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
        assertEquals(listOf("Test: Billede", "[image 384x192]", "Test: Karakterer", "abcdefghijklmnopqrstuvxyzæøå", "ABCDEFGHIJKLMNOPQRSTUVXYZÆØÅ",
            "Test: Venstre", "Test: Center", "Test: Højre"), printed(printer, "Test: Højre"))
        assertEquals(listOf(0, 1, 2), listOf("Test: Venstre", "Test: Center", "Test: Højre").map { t -> printer.lines.first { it.text == t }.align })
        val from = printer.lines.size

        menuEntry("Test: Tur")
        assertEquals(listOf("[image 384x192]", "Fra: Hotel Svanen", "Nordmarksvej 8, 7190 Billund", "Til: Billund Airport", "Passagerterminalen 10,",
            "7190 Billund", "Magenta Cyan"), printed(printer, "Magenta Cyan", from))
    }

    @Test fun withNoPairedPrinterTheMainMenusPrintSaysSo() {
        openMainScreen()
        menuEntry("Ikke forbundet!")
        // The print gives up after five seconds.
        waitFor(15_000) { find("Kunne ikke udskrive, tjek tilsluttet printer!") != null }
    }
}
