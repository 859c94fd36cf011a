package app

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.permissions.AppState
import eu.calvelio.taxi_tablet.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        frames(5)
        val buttons = nodes(activity).filter { it.bounds.right < 150f && it.node.config.getOrNull(SemanticsActions.OnClick) != null }
            .distinctBy { it.bounds.top.toInt() }.sortedBy { it.bounds.top }
        tap(buttons[index])
    }

    private fun shows(activity: Activity, text: String) = nodes(activity).any { it.node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    @Test fun aMessageFromTheServerShowsOnTheMessagesScreenAndIsMarkedRead() {
        onShift()
        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "Kør forsigtigt"))
        val messages = AppState.messageListViewModel!!
        waitFor { messages.messagesFlow.value.isNotEmpty() && messages.unreadCount.value == 1 }
        val activity = main()
        rail(activity, 4)
        button(activity, "Central")
        tap(activity, "Kør forsigtigt")
        shot("messages", activity)
        assertEquals(0, messages.unreadCount.value)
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
        // The main menu's view and grouping entries; the top bar's date opens the menu.
        val date = java.text.SimpleDateFormat("dd-MM-yyyy").format(java.util.Date())
        tap(activity, date)
        tap(activity, "Alle vogne")
        waitFor { shows(activity, "V14") }
        if (AppState.uiViewModel!!.menuOpen.value != true) tap(activity, date)
        tap(activity, "Zone (numerisk)")
        waitFor { !shows(activity, "V15") }
        shot("cars", activity)
        // Grouped by the zones the server sent: only the car in zone 3 stands in a group.
        assertTrue(shows(activity, "V12") && !shows(activity, "V14"))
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
        val stops = ride(number)!!.addresses
        // Its pick-up, or while none is known its stop card without an address.
        button(activity, stops.firstOrNull()?.let { "${it.street} ${it.house ?: ""}" } ?: "Ingen adresse")
    }
}
