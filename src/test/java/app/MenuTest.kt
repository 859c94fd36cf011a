package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import app.model.AppDefaults
import app.model.AppSetup
import app.model.BackgroundModeEnabledSetting
import app.model.CarStateSetting
import app.model.DriveState
import app.model.DriverStatus
import app.model.Location2
import app.model.Tariff
import app.model.UnitsSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.theme2.AppTheme
import eu.calvelio.taxi_tablet.BootstrapActivity
import eu.calvelio.taxi_tablet.MainActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main screen's rails and its two menus, tapped as a driver taps them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class MenuTest : OnShiftTest() {
    private fun mainScreen(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }

    private fun taximeterMenuOpen(activity: Activity) {
        if (AppState.getUiViewModel().detailsOpen.value != true) tap(taximeterMenuIcon(activity))
    }

    private fun taximeterMenu(activity: Activity, entry: String) {
        taximeterMenuOpen(activity)
        tap(activity, entry)
    }

    /** Waits for the top bar to show [text] (or a text that begins with it). */
    private fun topBar(activity: Activity, text: String) = waitFor { frames(1); nodes(activity).any { it.bounds.top < 40f && it.node.text()?.startsWith(text) == true } }

    private fun zone(number: Int, name: String, lat: Double) =
        JSONObject().put("number", number).put("name", name).put("center", JSONObject().put("lat", lat).put("lng", 12.55))

    /** The colour drawn at the left of [hit], in its middle's height. */
    private fun colourOf(activity: Activity, hit: Hit): Int {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Beside the icon's word, which is cut out of its shape.
        return bitmap.getPixel((hit.bounds.left + hit.bounds.width * 0.05f).toInt(), hit.bounds.center.y.toInt())
    }

    @Test fun theTopBarShowsTheServerTheGpsAndTheBatteryAndTheRailCountsUnreadMessages() {
        onShift()
        val activity = mainScreen()
        // The top bar's icons: server, GPS, battery (their placeholders: green when all is well, red when not).
        fun icons() = nodes(activity).filter { it.node.description() == "battery" }.sortedBy { it.bounds.left }
        val green = android.graphics.Color.rgb(0x2E, 0x7D, 0x32)
        val red = android.graphics.Color.rgb(0xC6, 0x28, 0x28)
        assertEquals(listOf(green, red, green), icons().map { colourOf(activity, it) })
        // Beside the clock, the car's state in letters that can be read.
        assertTrue(button(activity, "Ledig").bounds.height > 30f)
        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "Kør forsigtigt"))
        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "Husk pause"))
        waitFor { AppState.messageListViewModel!!.unreadCount.value == 2 }
        tap(activity, "OK") // the newest message's popup
        positions().onFix(fix(55.67, 0f))
        frames(10)
        assertEquals(green, colourOf(activity, icons()[1]))
        server.dropConnection()
        waitFor { !AppState.socketManager!!.connected }
        frames(10)
        assertEquals(red, colourOf(activity, icons()[0]))
        button(activity, "2")
    }

    @Test fun theMainMenusThemeEntriesChangeThePalette() {
        onShift()
        val activity = mainScreen()
        mainMenu(activity, "Mørk")
        waitFor { AppTheme.colors.menuBackground == Color(0xFF000000) }
        // The clock stands out from the black bar.
        val clock = nodes(activity).first { it.node.text()?.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) == true }.bounds
        val bar = drawn(activity)
        assertTrue((clock.left.toInt() until clock.right.toInt()).any { x -> android.graphics.Color.red(bar.getPixel(x, clock.center.y.toInt())) > 200 })
        // The whole menu lies on the screen, its entries uncut and its end above the screen's bottom.
        if (AppState.getUiViewModel().menuOpen.value != true) tap(activity, java.text.SimpleDateFormat("dd-MM-yyyy").format(java.util.Date()))
        val menu = button(activity, "Menu").window
        val at = menu.layoutParams as android.view.WindowManager.LayoutParams
        assertTrue(at.x >= 0 && at.x + menu.width <= 1280 && at.y + menu.height <= 800)
        mainMenu(activity, "Grøn")
        waitFor { AppTheme.colors.menuBackground == Color(0xFF4CAF50) }
        shot("theme-green", activity)
    }

    @Test fun theMainMenusModeEntryChangesTheCarsStatusAndTheServerHearsOfIt() {
        onShift()
        val activity = mainScreen()
        val before = server.await("status")!!.getInt("state")
        // The shift's status as a ride's end leaves it (the soon state chosen during the ride), the car free again.
        onMain { TaxiAppState.shiftsDao.updateDriverStatus(TaxiAppState.currentShifts.value, TaxiAppState.serialNumberStateFlow.value, DriverStatus.ONCALL, Location2(), 0L) }
        waitFor { decodedState() == AppDefaults.AVAILABLE }
        mainMenu(activity, "Pause")
        waitFor { meter[CarStateSetting.instance] == "PAUSE" }
        waitFor { decodedState() == AppDefaults.PAUSE }
        // The next status message carries the new status word, and the car that the server set the tablet up for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val status = server.await("status")!!
        assertNotEquals(before, status.getInt("state"))
        assertEquals(21, status.getInt("car"))
    }

    @Test fun refreshingTheConfigurationAsksTheServerForItAgain() {
        onShift()
        val activity = mainScreen()
        val sessions = server.sessions
        mainMenu(activity, "Genopfrisk konfiguration")
        waitFor { server.sessions > sessions && AppState.socketManager!!.connection?.setupReceived == true }
    }

    /** "Nulstil konfiguration" clears the tablet's set-up and starts the app again at its launcher. */
    @Test fun resettingTheConfigurationClearsTheSetUpAndRestartsTheApp() {
        onShift()
        val activity = mainScreen()
        val settings = AppState.getBluetoothViewModel().repository
        onMain { settings.set(AppSetup.DEFAULT, true) }
        mainMenu(activity, "Nulstil konfiguration")
        waitFor { settings[AppSetup.DEFAULT] == false }
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == BootstrapActivity::class.java.name }
    }

    /** "App Indstillinger" opens the app's page in the system settings, "System Indstillinger" the system settings. */
    @Test fun theMainMenusSettingsEntriesOpenTheAppsAndTheSystemsSettings() {
        onShift()
        val activity = mainScreen()
        mainMenu(activity, "App Indstillinger")
        val app = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.action)
        assertEquals("package:" + activity.packageName, app.dataString)
        mainMenu(activity, "System Indstillinger")
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
    }

    /**
     * Free driving puts the car on "Fri Kørsel" (occupied, no ride); start on the first tariff, change it while driving,
     * stop, declare the ride in vain; start at a fixed price.
     */
    @Test fun theTaximeterMenusEntriesReachTheTaximeter() {
        onShift()
        val activity = mainScreen()
        taximeterMenu(activity, "Fri Kørsel")
        waitFor { decodedState() == AppDefaults.OCCUPIED }
        assertEquals("STOPPED", meter[DriveState.DEFAULT])
        taximeterMenu(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" && meter[Tariff.DEFAULT] == 1 }
        val ride = TaxiAppState.currentRides.value
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        // Within 3 s of the start a change only reprices the start: the driver changes a few seconds on.
        passes(4000)
        taximeterMenu(activity, "Skift: Nat")
        waitFor { meter[Tariff.DEFAULT] == 2 }
        taximeterMenu(activity, "Stop")
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        taximeterMenu(activity, "Fejltur")
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" }
        waitFor { ride(ride)?.ride?.end != null }
        // A ride ended in vain takes nothing in, however far it drove.
        assertEquals(0L, meter[UnitsSetting.instance])

        taximeterMenu(activity, "Start: Fast Pris")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" && meter[Tariff.DEFAULT] == 99 }
        assertEquals(9900L, TaxiAppState.currentPrice.value)
        assertEquals(ride + 1, TaxiAppState.currentRides.value)
    }

    /** The rail's taximeter icon opens the tariff menu; a tariff there closes it and starts the taximeter on that tariff. */
    @Test fun theTariffMenuStartsTheTaximeterOnTheTariffChosen() {
        onShift()
        val activity = mainScreen()
        tap(icons(activity, Rect(1160f, 0f, 1280f, 800f)).first())
        tap(activity, "Nat")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" && meter[Tariff.DEFAULT] == 2 }
        assertEquals(false, AppState.tripStateViewModel!!.menuVisible.value)
    }

    /** With a tour assigned, the rail's meter icon starts the meter on the tour's own tariff. */
    @Test fun theRailsMeterIconStartsAnAssignedTourOnItsTariff() {
        onShift()
        onMain { meter.set(app.model.RidesCount.DEFAULT, 1) }
        assignTour(506, """"tariff":2""")
        waitFor { meter[DriveState.DEFAULT] == "ASSIGNED" }
        val activity = mainScreen()
        // The tour's slip is printing, with its notice over the screen.
        click(icons(activity, Rect(1160f, 0f, 1280f, 800f)).first())
        waitFor { meter[DriveState.DEFAULT] == "STARTED" && meter[Tariff.DEFAULT] == 2 }
    }

    /** A street ride driven off: 20 s later the soon overlay offers the zone search and the car's next status. */
    private fun soonOverlay(): Activity {
        val activity = mainScreen()
        taximeterMenu(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        // The options show 20 s after the screen drew the driving status word; a later change of the word, drawn late
        // under load, starts that wait again.
        waitFor { frames(2); (AppState.stateViewModel!!.stateHolder.value.toInt() and 0x390) == 0x380 }
        waitFor { frames(2); shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(21)); frames(2); "Tilkald" in screenTexts(activity) }
        return activity
    }

    /** While driving, "SNART ..." offers the car's zone and a zone search: letters typed find the zone, and a tap on it tells the server; the heartbeat names the zone. */
    @Test fun theSoonZoneSearchFindsAZoneByNameAndSendsTheCarSoonFreeThere() {
        onShift()
        server.push(JSONObject().put("type", "zones").put("zones", org.json.JSONArray().put(zone(6, "Centrum", 55.67)).put(zone(41, "Lufthavnen", 55.62))))
        val activity = soonOverlay()
        // The zone the car stands in (the nearest) is offered as it is.
        button(activity, "Zone 6")
        tap(activity, "Vælg Zone")
        button(activity, "Centrum")
        tap(activity, "L")
        tap(activity, "U")
        waitFor { "LU" in screenTexts(activity) && "Centrum" !in screenTexts(activity) }
        // Clicked as the accessibility service clicks it: the filtered list may still be moving its rows.
        click(button(activity, "Lufthavnen"))
        waitFor { server.received.any { it.optString("type") == "soon" && it.optInt("zone") == 41 } }
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); server.received.any { it.optString("type") == "status" && it.optInt("soon") == 41 } }
    }

    /** The car stands in the nearest zone the server sent: the top bar names it (zone 5, "STATION"); the heartbeat sends it and since when. */
    @Test fun theCarIsInTheNearestZoneOnTheTopBarAndInTheHeartbeat() {
        onShift()
        server.push(JSONObject().put("type", "zones").put("zones", org.json.JSONArray().put(zone(5, "Banegården", 55.67)).put(zone(4, "Nord", 55.70))))
        val activity = mainScreen()
        positions().onFix(fix(55.67, 0f))
        topBar(activity, "STATION")
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); server.received.any { it.optString("type") == "status" && it.optInt("zone") == 5 && it.optLong("since") > 0 } }
    }

    /** A zone sent without its centre's latitude is left out, and the zones after it are still taken. */
    @Test fun aZoneWithoutItsCentresLatitudeIsLeftOutAndTheZonesAfterItAreTaken() {
        onShift()
        val noLatitude = JSONObject().put("number", 4).put("name", "Nord").put("center", JSONObject().put("lng", 12.55))
        server.push(JSONObject().put("type", "zones").put("zones", org.json.JSONArray().put(noLatitude).put(zone(5, "Banegården", 55.67))))
        val activity = mainScreen()
        positions().onFix(fix(55.67, 0f))
        topBar(activity, "STATION")
    }

    /** The soon overlay's "Tilkald" tells the server the car is soon on call, and once acknowledged the car is ON CALL. */
    @Test fun theSoonOverlaysStatusOptionIsSentAndBecomesTheCarsState() {
        onShift()
        val activity = soonOverlay()
        tap(activity, "Tilkald")
        waitFor { server.received.any { it.optString("type") == "soon" && it.optInt("soon") == 11 && it.optInt("zone") == 0 } }
        waitFor { frames(2); meter[CarStateSetting.instance] == "ONCALL" }
        // The word reads the ride's soon state, and the overlay, its question answered, stays away.
        waitFor { decodedState() == AppDefaults.SOON_ONCALL }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        frames(10)
        assertFalse("Tilkald" in screenTexts(activity))
    }

    /** A tour's ride stores its pick-up and, as it stops, its drop-off: the tour's stops that the server finds at the car's positions; the top bar names its states. */
    @Test fun aDrivenRideStoresItsPickUpAndItsDropOff() {
        onShift()
        onMain { meter.set(app.model.RidesCount.DEFAULT, 1) }
        fun stop(index: Int, street: String, latitude: Double) =
            """{"index":$index,"zone":3,"street":"$street","house":"1","postal":"1620","city":"København V","position":[$latitude,12.55]}"""
        server.push(JSONObject("""{"type":"tour","attributes":[],"data":{"tourId":508,"type":1,"orderTime":1700000000,"tariff":1},
            "persons":[{"number":1,"sequence":0,"reference":"R","addressIndex":[0,1],"name":"Anna","pickupTime":1700000600,"persons":1}],
            "addresses":[${stop(0, "Vesterbrogade", 55.67)},${stop(1, "Hammerichsgade", 55.67 + 1000 / 111_320.0)}],"notes":[]}"""))
        waitFor { meter[DriveState.DEFAULT] == "ASSIGNED" }
        val activity = mainScreen()
        // The top bar names each of the ride's states in Danish.
        topBar(activity, "Fremkørsel")
        positions().onFix(fix(55.67, 0f))
        waitFor { TaxiAppState.currentLocation.value.position.latitude == 55.67 }
        click(icons(activity, Rect(1160f, 0f, 1280f, 800f)).first())
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        topBar(activity, "Startet")
        val ride = TaxiAppState.currentRides.value
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        topBar(activity, "I bevægelse")
        taximeterMenu(activity, "Stop")
        topBar(activity, "Betaling")
        waitFor { ride(ride)!!.addresses.size == 2 }
        assertEquals(listOf("Vesterbrogade", "Hammerichsgade"), ride(ride)!!.addresses.map { it.street })
    }

    /** A soon choice the server refuses leaves the ride as it was, so the overlay offers it again. */
    @Test fun aRefusedSoonChoiceIsOfferedAgain() {
        onShift()
        server.nackTypes += "soon"
        val activity = soonOverlay()
        tap(activity, "Tilkald")
        waitFor { server.received.any { it.optString("type") == "soon" } }
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); frames(2); "Tilkald" in screenTexts(activity) }
        assertEquals(AppDefaults.DRIVING, decodedState())
    }

    /** An offer let time out during a started ride leaves the ride's word (the timeout puts a free car's tour state back). */
    @Test fun anOfferTimingOutDuringARideLeavesTheRide() {
        onShift()
        val activity = mainScreen()
        taximeterMenu(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        server.push(JSONObject().put("type", "assignment").put("startZone", 5).put("tourType", "now")
            .put("attributes", "").put("timeout", System.currentTimeMillis() / 1000 + 3))
        waitFor { frames(1); server.received.any { it.optString("type") == "assignmentAnswer" && it.optString("answer") == "timeout" } }
        passes(500)
        assertEquals(AppDefaults.STARTED, decodedState())
    }

    /**
     * A trip declared in vain from the taximeter menu asks why and ends on the reason as a ride in vain: a tour assigned
     * and not yet started is given up with its booked ride, and a booking in payment ends.
     */
    @Test fun aTripInVainEndsOnTheReason() {
        onShift()
        onMain { meter.set(app.model.RidesCount.DEFAULT, 3) }
        fun tour(id: Int) = server.push(JSONObject("""{"type":"tour","data":{"tourId":$id,"type":3,"orderTime":1700000000},
            "persons":[{"number":1,"sequence":0,"reference":"R-17","addressIndex":[0],"name":"Anna Hansen","pickupTime":1700000600,"persons":2}],
            "addresses":[{"index":0,"zone":12,"street":"Vesterbrogade","house":"1","city":"København V","position":[56.15,10.2]}],"notes":[]}"""))
        tour(501)
        waitFor { meter[DriveState.DEFAULT] == "ASSIGNED" }
        val activity = mainScreen()
        fun inVain(reason: String) {
            taximeterMenu(activity, "Forgæves")
            button(activity, "Hvorfor er turen forgæves?")
            tap(activity, reason)
            waitFor { frames(1); meter[DriveState.DEFAULT] == "STOPPED" && "Hvorfor er turen forgæves?" !in screenTexts(activity) }
        }
        inVain("Ingen kunde")
        waitFor { ride(4)?.ride?.status == app.model.RideStatus.INVAIN }
        tour(502)
        waitFor { meter[DriveState.DEFAULT] == "ASSIGNED" }
        taximeterMenu(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        val ride = TaxiAppState.currentRides.value
        driveAKilometre()
        taximeterMenu(activity, "Stop")
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        inVain("Forkert adresse")
        waitFor { ride(ride)?.ride?.status == app.model.RideStatus.INVAIN }
    }

    /** The server offers the main menu's "Background Mode" (flag bit 1) and can lock it (bit 4): a tap switches it only while it is not locked. */
    @Test fun theBackgroundModeSwitchIsOfferedByTheServerAndHeldWhileLocked() {
        onShift()
        val activity = mainScreen()
        val flags = AppState.getBluetoothViewModel()
        fun backgroundMode(bits: Int) = server.push(JSONObject().put("type", "flags").put("flags", org.json.JSONArray().put(JSONObject().put("background_mode", bits))))
        backgroundMode(1)
        waitFor { flags.isDispatcherFlag.value }
        mainMenu(activity, "Background Mode")
        waitFor { AppState.settingsRepository!!.getValueOrDefault(BackgroundModeEnabledSetting.instance) == true }
        backgroundMode(5)
        waitFor { flags.debugModeFlag.value }
        mainMenu(activity, "Background Mode")
        frames(20)
        assertEquals(true, AppState.settingsRepository!!.getValueOrDefault(BackgroundModeEnabledSetting.instance))
    }
}
