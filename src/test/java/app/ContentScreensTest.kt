package app

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.model.AppSetup
import app.model.CentralSetting
import app.permissions.AppState
import eu.calvelio.taxi_tablet.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The content screens of the main screen, reached from the left rail as a driver reaches them, over the stand-in dispatch server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class ContentScreensTest : OnShiftTest() {
    private fun main(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The left rail's [index]th button from the top (activity, cars overview, tour orders, shift, messages). */
    private fun rail(activity: Activity, index: Int) {
        fun buttons() = nodes(activity).filter { it.bounds.right < 150f && it.node.config.getOrNull(SemanticsActions.OnClick) != null }
            .distinctBy { it.bounds.top.toInt() }.sortedBy { it.bounds.top }
        waitFor { frames(1); buttons().size > index }
        tap(buttons()[index])
    }

    /** The main menu's [entry]; the top bar's date opens the menu. */
    private fun menu(activity: Activity, entry: String) = mainMenu(activity, entry)

    /** Whether [text] stands on a light row of pixels: light letters, or the light card under them. */
    private fun light(activity: Activity, text: String): Boolean {
        val screen = drawn(activity)
        val b = nodes(activity).first { it.node.text() == text }.bounds
        return (b.left.toInt() until b.right.toInt()).any { x -> screen.getPixel(x, b.center.y.toInt()).let { android.graphics.Color.red(it) > 200 && android.graphics.Color.green(it) > 200 && android.graphics.Color.blue(it) > 200 } }
    }

    private fun shows(activity: Activity, text: String) = nodes(activity).any { it.node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    @Test fun aMessageFromTheServerPopsUpShowsOnTheMessagesScreenAndIsMarkedRead() {
        onShift()
        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "Kør forsigtigt"))
        val messages = AppState.messageListViewModel!!
        waitFor { messages.messagesFlow.value.isNotEmpty() && messages.unreadCount.value == 1 }
        val activity = main()
        button(activity, "Fra: Central")
        assertTrue(shows(activity, "Kør forsigtigt"))
        shot("message-popup", activity)
        tap(activity, "OK")
        frames(5)
        assertFalse(shows(activity, "Fra: Central"))
        rail(activity, 4)
        button(activity, "Central")
        tap(activity, "Kør forsigtigt")
        shot("messages", activity)
        assertEquals(0, messages.unreadCount.value)
        // A second message is listed below the first, under the list's headings.
        server.push(JSONObject().put("type", "message").put("sender", "Vognmand").put("message", "Husk kvittering"))
        tap(activity, "OK")
        val rows = listOf("Central", "Vognmand").map { sender -> button(activity, sender).bounds }
        assertTrue("$rows", rows[0].top >= rows[1].bottom || rows[1].top >= rows[0].bottom)
        assertTrue(shows(activity, "Modtaget") && shows(activity, "Fra"))
        // The list starts below the right menu's top box (the clock), not under it.
        val clock = nodes(activity).first { it.node.text()?.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) == true }.bounds
        assertTrue("${button(activity, "Modtaget").bounds} $clock", button(activity, "Modtaget").bounds.top >= clock.bottom)
    }

    /** A message longer than its popup scrolls there, with the arrow that tells of more below. */
    @Test fun aLongMessageScrollsInItsPopup() {
        onShift()
        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", (1..60).joinToString("\n") { "Linje $it" }))
        waitFor { AppState.messageListViewModel!!.messagesFlow.value.isNotEmpty() }
        val activity = main()
        button(activity, "Fra: Central")
        waitFor { nodes(activity).any { it.node.description() == "more content" } }
        val range = nodes(activity).firstNotNullOf { it.node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange) }
        assertTrue(range.maxValue() > 0f)
    }

    /** A sensitive message shows its text only once tapped, in its popup and on the messages screen. */
    @Test fun aSensitiveMessageShowsItsTextOnlyOnceTapped() {
        onShift()
        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "Kode 4711").put("sensitive", true))
        waitFor { AppState.messageListViewModel!!.messagesFlow.value.isNotEmpty() }
        val activity = main()
        button(activity, "Fra: Central")
        assertFalse(shows(activity, "Kode 4711"))
        tap(activity, "Vis besked")
        assertTrue(shows(activity, "Kode 4711"))
        tap(activity, "OK")
        rail(activity, 4)
        button(activity, "Central")
        assertFalse(shows(activity, "Kode 4711"))
        tap(activity, "Tryk for at se")
        waitFor { shows(activity, "Kode 4711") }
        // A newer message comes in above the open one: the open one stays open, the new one hidden.
        passes(1100)
        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "Kode 1234").put("sensitive", true))
        waitFor { frames(1); screenTexts(activity).count { it == "Tryk for at se" } == 2 }
        assertTrue(shows(activity, "Kode 4711"))
        assertFalse(shows(activity, "Kode 1234"))
    }

    @Test fun theCarOverviewShowsTheCarsTheServerSentFilteredAndGroupedByZone() {
        onShift()
        val zone = JSONObject().put("number", 3).put("name", "Centrum").put("center", JSONObject().put("lat", 55.67).put("lng", 12.55))
        server.push(JSONObject().put("type", "zones").put("zones", JSONArray().put(zone)))
        server.push(JSONObject().put("type", "cars").put("cars", JSONArray()
            .put(JSONObject().put("car", 12).put("online", true).put("zone", 3).put("state", 3))
            .put(JSONObject().put("car", 14).put("online", false).put("zone", 0))
            .put(JSONObject().put("car", 15).put("online", true).put("zone", 0).put("state", 3))))
        waitFor { AppState.vehicleViewModel!!.zones.value.size == 3 }
        val activity = main()
        rail(activity, 1)
        button(activity, "V12")
        // Online cars only, at first.
        assertTrue(shows(activity, "V15") && !shows(activity, "V14"))
        // The main menu's view and grouping entries.
        menu(activity, "Alle vogne")
        waitFor { shows(activity, "V14") }
        // The offline car, of which no state is known, has no status text.
        assertFalse(shows(activity, "NO_STATE"))
        menu(activity, "Zone (numerisk)")
        waitFor { !shows(activity, "V15") }
        shot("cars", activity)
        // Grouped by the zones the server sent: only the car in zone 3 stands in a group.
        assertTrue(shows(activity, "V12") && !shows(activity, "V14"))
        // A card's tap opens the car's info.
        tap(activity, "V12")
        waitFor { shows(activity, "Chauffør nummer") }
    }

    /** A car whose alarm is on shows it on its card's badge, also where the badge is red (a car in "Fri Kørsel"). */
    @Test fun aCarsAlarmShowsOnItsRedBadge() {
        onShift()
        server.push(JSONObject().put("type", "cars").put("cars", JSONArray().put(JSONObject().put("car", 16).put("online", true).put("zone", 0).put("state", 15 or 0x800))))
        waitFor { AppState.vehicleViewModel!!.zones.value.size == 1 }
        val activity = main()
        rail(activity, 1)
        val badge = nodes(activity).first { it.node.description() == "Fri Kørsel" }.bounds
        val screen = drawn(activity)
        val pixels = (badge.left.toInt() until badge.right.toInt()).flatMap { x -> (badge.top.toInt() until badge.bottom.toInt()).map { y -> screen.getPixel(x, y) } }
        assertTrue(pixels.any { android.graphics.Color.green(it) > 150 && android.graphics.Color.blue(it) > 150 })
    }

    /** The overview's views: the online cars; those a tour can go to (online, in a zone, free or taking tours); the free ones. */
    @Test fun theCarOverviewsViewsKeepTheOnlineTheAvailableAndTheFreeCars() {
        onShift()
        fun car(number: Int, online: Boolean, zone: Int, state: Int) = JSONObject().put("car", number).put("online", online).put("zone", zone).put("state", state)
        // 21 free in zone 3; 22 busy and taking no tours (0x84); 23 free outside any zone; 24 offline; 25 busy, taking tours (0x88).
        server.push(JSONObject().put("type", "cars").put("cars", JSONArray().put(car(21, true, 3, 2)).put(car(22, true, 3, 0x84))
            .put(car(23, true, 0, 2)).put(car(24, false, 3, 2)).put(car(25, true, 3, 0x88))))
        waitFor { AppState.vehicleViewModel!!.zones.value.size == 5 }
        val activity = main()
        rail(activity, 1)
        button(activity, "V21")
        val cars = listOf("V21", "V22", "V23", "V24", "V25")
        fun showing() = cars.filter { shows(activity, it) }
        assertEquals(listOf("V21", "V22", "V23", "V25"), showing())
        menu(activity, "Tilgængelige vogne")
        waitFor { showing() == listOf("V21", "V25") }
        menu(activity, "Ledige vogne")
        waitFor { showing() == listOf("V21") }
    }

    /** The overview's orders: by car number, the longest free first (the earliest start of the stay), the nearest first. */
    @Test fun theCarOverviewSortsByNumberByTheLongestFreeAndByDistance() {
        onShift()
        fun car(number: Int, since: Long, latitude: Double) = JSONObject().put("car", number).put("zone", 3).put("state", 2).put("since", since)
            .put("position", JSONObject().put("lat", latitude).put("lng", 12.55))
        server.push(JSONObject().put("type", "cars").put("cars", JSONArray().put(car(31, 300, 55.68)).put(car(32, 100, 55.70)).put(car(33, 200, 55.671))))
        waitFor { AppState.vehicleViewModel!!.zones.value.size == 3 }
        AppState.locationViewModel!!.location.value = app.model.Position(55.67, 12.55)
        val activity = main()
        rail(activity, 1)
        button(activity, "V31")
        fun order() = nodes(activity).filter { it.node.text() in setOf("V31", "V32", "V33") }.sortedBy { it.bounds.top }.map { it.node.text() }.distinct()
        assertEquals(listOf("V31", "V32", "V33"), order())
        menu(activity, "Længst ledige")
        waitFor { order() == listOf("V32", "V33", "V31") }
        menu(activity, "Afstand")
        waitFor { order() == listOf("V33", "V31", "V32") }
    }

    /** "Kompakt" puts one more card to a row of the overview: the cards narrow. */
    @Test fun theCarOverviewsCompactViewNarrowsTheCards() {
        onShift()
        server.push(JSONObject().put("type", "cars").put("cars", JSONArray().put(JSONObject().put("car", 51).put("zone", 3).put("state", 2))))
        waitFor { AppState.vehicleViewModel!!.zones.value.size == 1 }
        val activity = main()
        rail(activity, 1)
        button(activity, "V51")
        fun width() = generateSequence(nodes(activity).last { it.node.text() == "V51" }.node) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.boundsInWindow.width
        val wide = width()
        menu(activity, "Kompakt")
        waitFor { width() < wide * 0.8f }
    }

    /** Grouped by zone, the zones stand in their numbers' order, or the nearest first. */
    @Test fun theCarOverviewsZoneGroupsStandInNumberOrNearestFirst() {
        onShift()
        fun zone(number: Int, latitude: Double) = JSONObject().put("number", number).put("name", "Z$number").put("center", JSONObject().put("lat", latitude).put("lng", 12.55))
        server.push(JSONObject().put("type", "zones").put("zones", JSONArray().put(zone(3, 55.67)).put(zone(4, 55.70))))
        server.push(JSONObject().put("type", "cars").put("cars", JSONArray().put(JSONObject().put("car", 41).put("zone", 3).put("state", 2))
            .put(JSONObject().put("car", 42).put("zone", 4).put("state", 2))))
        AppState.locationViewModel!!.location.value = app.model.Position(55.70, 12.55)
        waitFor { AppState.vehicleViewModel!!.zones.value.size == 2 }
        val activity = main()
        rail(activity, 1)
        button(activity, "V41")
        fun order() = nodes(activity).filter { it.node.text() in setOf("V41", "V42") }.sortedBy { it.bounds.top }.map { it.node.text() }.distinct()
        menu(activity, "Zone (numerisk)")
        waitFor { order() == listOf("V41", "V42") }
        menu(activity, "Zone (afstand)")
        waitFor { order() == listOf("V42", "V41") }
    }

    @Test fun theActivityAndTourOrderListsShowWhatTheServerSent() {
        onShift()
        server.push(JSONObject().put("type", "rides").put("data", JSONArray().put(JSONObject().put("ride", 31).put("car", 12).put("type", 0)
            .put("startTime", 1_700_000_000L).put("endTime", 1_700_000_900L).put("startAddress", "Vesterbrogade 1").put("endAddress", "Lufthavnen"))))
        server.push(JSONObject().put("type", "tours").put("tours", JSONArray().put(JSONObject().put("pickupTime", 1_700_003_600L)
            .put("attributes", "MB").put("startAddress", "Nørregade 7").put("startCity", "København K"))))
        waitFor { (AppState.historyViewModel!!.items.value as List<*>).isNotEmpty() && AppState.overviewViewModel!!.upcomingTours.value.isNotEmpty() }
        val activity = main()
        rail(activity, 0)
        button(activity, "Lufthavnen")
        shot("activity", activity)
        rail(activity, 2)
        button(activity, "Nørregade 7")
        shot("tour-orders", activity)
        // Each card shows its lines once (its size is measured apart from what it shows).
        val shown = { text: String -> nodes(activity).count { it.node.text() == text && it.node.layoutInfo.isPlaced } }
        assertEquals(1, shown("Nørregade 7"))
        rail(activity, 0)
        button(activity, "Lufthavnen")
        assertEquals(1, shown("Lufthavnen"))
    }

    @Test fun theMapScreenLoadsThePageAtTheMapSettingsAddress() {
        onShift()
        map.MapPage().use { page ->
            onMain { AppState.settingsRepository!!.set(app.model.MapSetting.instance, page.address) }
            AppState.uiViewModel!!.setScreen(app.model.AppMode.MAP)
            val activity = main()
            frames(5)
            val web = generateSequence(listOf(activity.window.decorView)) { views -> views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<android.webkit.WebView>().first()
            assertEquals(page.address, org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
            assertTrue(java.net.URL(page.address).readText().contains("id=\"map\""))
        }
    }

    @Test fun theRideOnTheMeterShowsWithItsStopsOnTheMainScreen() {
        onShift()
        app.permissions.TaxiAppState.select(1)
        waitFor { meter[app.model.DriveState.DEFAULT] == "STARTED" }
        val activity = main()
        button(activity, "Gade tur")
        frames(10)
        shot("ride", activity)
        val number = app.permissions.TaxiAppState.currentRides.value
        waitFor { ride(number)!!.addresses.isNotEmpty() }
        // Its pick-up, where the server knows no street (it sent no tour with a stop there): its stop card without an address,
        // on a tour stop's light card.
        button(activity, "Ingen adresse")
        assertTrue(light(activity, "Ingen adresse"))
    }

    /** A booked ride on the meter shows its tour (the customer and the stops), not a street ride's card. */
    @Test fun aBookedRideOnTheMeterShowsItsTour() {
        onShift()
        onMain { meter.set(app.model.RidesCount.DEFAULT, 1) }
        meterOnTour(504, """"tariff":1""")
        val activity = main()
        button(activity, "Anna")
        assertFalse(shows(activity, "Gade tur"))
    }

    @Test fun aDriverNumberOfOneDigitIsRefusedAndTheDriversSignOnReachesTheServer() {
        onShift()
        onMain { meter.set(app.model.ShiftsCount.DEFAULT, 0) }
        val activity = main()
        button(activity, "Afmeldt")
        tap(activity, "7")
        // The button says what is missing, and signs no one on.
        assertTrue(shows(activity, "Indtast kortnummer") && !shows(activity, "Log på"))
        // The disabled button's label is drawn light (its white label style) on the dark button.
        assertTrue(light(activity, "Indtast kortnummer"))
        tap(nodes(activity).first { it.node.text() == "Indtast kortnummer" })
        frames(10)
        assertTrue(shows(activity, "Afmeldt"))
        tap(activity, "2")
        tap(activity, "Log på")
        waitFor { server.received.any { it.optString("type") == "status" && it.optInt("driver") == 72 && it.optInt("shift") == 1 } }
        waitFor { !shows(activity, "Afmeldt") }
    }

    @Test fun anExpenseIsAddedOnTheShiftAndStaysWithItAfterItsEnd() {
        onShift()
        val activity = main()
        menu(activity, "Udlæg")
        for (digit in listOf("2", "5", "0")) tap(activity, digit)
        type(activity, "Parkering")
        tap(activity, "Tilføj udlæg")
        button(activity, "Parkering")
        shot("expense", activity)
        assertTrue(shows(activity, "250.00"))
        rail(activity, 3)
        button(activity, "Vagt nummer")
        // The shift and the car (the server's car 21, as the menu shows it).
        assertTrue(shows(activity, "7") && shows(activity, "21"))
        menu(activity, "Afslut vagt")
        confirmSignOff(activity)
        button(activity, "Afmeldt")
        val stored = onMain { androidx.room.util.performSuspending(AppState.database, true, false, app.ride.RideShiftQuery(7, "SN1", 19)) } as List<*>
        assertEquals(listOf(app.shift.ShiftExpensesDenormalized(7, "SN1", 25000, "Parkering")), stored)
    }

    /** The tour card's sign shows every name to pick up at the stop, full screen: six names, three pairs. */
    @Test fun theSignShowsEveryNameToPickUp() = signShowsEveryName(505, listOf("Anna", "Bent", "Carl", "Dora", "Erik", "Fie"))

    /** Nine names and more stand three to a row on the sign, and each third name shows too. */
    @Test fun theSignShowsNineNamesThreeToARow() = signShowsEveryName(506, listOf("Anna", "Bent", "Carl", "Dora", "Erik", "Fie", "Gorm", "Hans", "Ida"))

    private fun signShowsEveryName(tourId: Int, names: List<String>) {
        onShift()
        onMain { meter.set(app.model.RidesCount.DEFAULT, 3) }
        val persons = names.mapIndexed { i, name -> """{"number":${i + 1},"sequence":$i,"reference":"R","addressIndex":[0,1],"name":"$name","pickupTime":1700000600,"persons":1}""" }
        importTour("""{"type":"tour","data":{"tourId":$tourId,"type":3,"orderTime":1700000000},"persons":$persons,
            "addresses":[{"index":0,"zone":1,"street":"A","position":[55.67,12.55]},{"index":1,"zone":1,"street":"B","position":[55.68,12.55]}],"notes":[]}""")
        val activity = main()
        val sign = button(activity, "tur_skilt")
        val onCard = names.map { name -> screenTexts(activity).count { it == name } }
        click(sign)
        waitFor { names.indices.all { i -> screenTexts(activity).count { it == names[i] } == onCard[i] + 1 } }
    }

    @Test fun anAssignedTourOpensWithItsAddressesPersonsAndNotes() {
        onShift()
        // A tablet that has driven rides: the tour's ride is the next one.
        onMain { meter.set(app.model.RidesCount.DEFAULT, 3) }
        server.push(JSONObject("""{"type":"tour","data":{"tourId":501,"type":3,"orderTime":1700000000,"fixedPrice":25000},
            "persons":[{"number":1,"sequence":0,"reference":"R-17","addressIndex":[0,1],"name":"Anna Hansen","pickupTime":1700000600,"persons":2}],
            "addresses":[{"index":0,"zone":12,"street":"Vesterbrogade","house":"1","city":"København V","position":[55.67,12.55]},
                         {"index":1,"zone":3,"street":"Lufthavnen","city":"Kastrup"}],
            "notes":[{"type":"IMPORTANT","text":"Meget bagage","author":"Central"}]}"""))
        waitFor { app.permissions.TaxiAppState.currentTourStateStateFlow.value == app.model.TourStates.ASSIGNED }
        val activity = main()
        button(activity, "Meget bagage")
        shot("tour", activity)
        // The stop the tour is at stands out; the stop after it is grey.
        val screen = drawn(activity)
        val (here, next) = listOf("Vesterbrogade 1", "Lufthavnen ").map { button(activity, it).bounds.let { b -> screen.getPixel(b.right.toInt() + 40, b.center.y.toInt()) } }
        assertTrue("%08x %08x".format(here, next), android.graphics.Color.red(here) > android.graphics.Color.red(next))
        // The info card names the tour's type (3: vip); the pick-up's distance from the car reads as the car cards' do.
        for (text in listOf("VIP", "6276km", "Vesterbrogade 1", "Anna Hansen", "2 personer", "Lufthavnen ", "Fast Pris: 250.00")) assertTrue(text, shows(activity, text))
        // The tour flow's start and its tour are logged to the server.
        waitFor { server.received.any { it.optString("text").startsWith("ABCD ShowTour/AssignedTour - onEach") } }
    }

    /** The Application made again over the same files, as at a restart of the tablet. */
    private fun restart() {
        val old = RuntimeEnvironment.getApplication()
        AppState.socketManager?.connection?.disconnect()
        // The old Application's settings stores let go of their files.
        for (field in Class.forName("app.prefs.DataStoresKt").declaredFields) {
            if (!field.name.endsWith("\$delegate")) continue
            field.isAccessible = true
            val delegate = field.get(null)
            val scope = delegate.javaClass.getDeclaredField("scope").apply { isAccessible = true }
            (scope.get(delegate) as kotlinx.coroutines.CoroutineScope).coroutineContext[kotlinx.coroutines.Job]!!.cancel()
            scope.set(delegate, kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO + kotlinx.coroutines.SupervisorJob()))
        }
        emptyAppState()
        val app = eu.calvelio.taxi_tablet.Taxi_Tablet()
        android.content.ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", android.content.Context::class.java).apply { isAccessible = true }.invoke(app, old.baseContext)
        app.onCreate()
    }

    @Test fun aSettingChangedOnTheSettingsScreenIsShownAgainAfterARestart() {
        onShift()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity: Activity = first.get()
        menu(activity, "App Konfiguration")
        // Printing is on: its driver rows show.
        button(activity, "Printer Driver:")
        tap(activity, "Printer Aktiveret")
        waitFor { !shows(activity, "Printer Driver:") }
        first.pause().stop().destroy()
        restart()
        activity = main()
        menu(activity, "App Konfiguration")
        button(activity, "Printer Aktiveret")
        shot("settings", activity)
        assertFalse(shows(activity, "Printer Driver:"))
    }

    /** A set-up tablet started again keeps the dispatch server's address it was given. */
    @Test fun theServerAddressIsKeptAcrossARestart() {
        onMain { AppState.settingsRepository!!.setAll(listOf(CentralSetting.instance, AppSetup.DEFAULT), listOf("127.0.0.1:4321", true)) }
        restart()
        waitFor { AppState.settingsRepository!!.getValueOrDefault(AppSetup.DEFAULT) == true }
        // Each setting is read back on its own: the address may come a moment after the set-up flag.
        waitFor { AppState.settingsRepository!!.getValueOrDefault(CentralSetting.instance) == "127.0.0.1:4321" }
    }

    @Test fun theSetUpScreenListsMissingPermissionsAndGoesOnWhenTheyAreGranted() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(eu.calvelio.taxi_tablet.PermissionsActivity::class.java).setup().get()
        frames(5)
        button(activity, "Placering")
        shot("permissions", activity)
        assertTrue(shows(activity, "Taxi Tablet Tilladelser") && shows(activity, "\u2717"))
        // Its heading and rows read on its dark grey: they are drawn light.
        for (text in listOf("Taxi Tablet Tilladelser", "Placering")) assertTrue(text, light(activity, text))
        tap(activity, "Placering")
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // The driver grants it and the rest (the system's part).
        Launcher(app).grantAll()
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        button(activity, "Indtast Konfiguration:")
        assertFalse(shows(activity, "Taxi Tablet Tilladelser"))
    }

    @Test fun aRideWithNothingToPayIsEndedWithoutThePayment() {
        onShift()
        app.permissions.TaxiAppState.defaultPrices[3] = mapOf("name" to "Nul", "start" to 0L, "distance" to 0L, "time" to 0L)
        val activity = main()
        frames(20)
        val taximeterMenu = { tap(icons(activity, androidx.compose.ui.geometry.Rect(1160f, 400f, 1280f, 800f)).last()) }
        taximeterMenu()
        tap(activity, "Start: Nul")
        waitFor { meter[app.model.DriveState.DEFAULT] == "STARTED" }
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[app.model.DriveState.DEFAULT] == "DRIVING" }
        taximeterMenu()
        tap(activity, "Stop")
        waitFor { meter[app.model.DriveState.DEFAULT] == "PAYMENT" }
        // Under 1 kr: the right menu's "Afslut" offers the end of the ride, not the payment.
        tap(activity, "Afslut")
        shot("nothing-to-pay", activity)
        tap(activity, "Afslut tur")
        waitFor { meter[app.model.DriveState.DEFAULT] == "STOPPED" }
        frames(10)
        assertFalse(shows(activity, "Afslut tur") || shows(activity, "Kontant"))
    }

    /** The server's update notice ("available") offers the new version, whose link "Opdater" opens; without one, the tablet is up to date. */
    @Test fun anUpdateNoticeOffersTheUpdateAndItsAbsenceSaysTheTabletIsUpToDate() {
        onShift()
        val activity = main().also { frames(20) }
        server.push(JSONObject().put("type", "available").put("available", true).put("link", "https://example.org/tablet.apk"))
        waitFor { frames(2); shows(activity, "Opdatering af Taxi Tablet klar!") }
        tap(activity, "Opdater")
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW to "https://example.org/tablet.apk", started.action to started.dataString)

        server.push(JSONObject().put("type", "available").put("available", false))
        waitFor { frames(2); shows(activity, "Taxi Tablet er op til dato.") }
        tap(activity, "Nå!")
        waitFor { frames(2); !shows(activity, "Taxi Tablet er op til dato.") }
    }
}
