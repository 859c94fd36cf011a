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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.byText
import screens.nodes
import screens.screenTexts
import screens.shot
import screens.tap

/** The content screens of the main screen, reached from the left rail as a driver reaches them, over the stand-in dispatch server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class ContentScreensTest : OnShiftTest() {
    /**
     * Frames move only as a test moves the clock. Compose's main-thread dispatchers post one task to
     * the main looper and wait for it; Robolectric empties the looper after each test, so in the next
     * test they never ran again and the screens stayed as first drawn: the thread's dispatcher is let
     * go and the shared one is told that nothing is posted.
     */
    @Before fun pause() {
        ShadowChoreographer.setPaused(true)
        val type = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
        (type.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
        val main = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
    }

    private fun main(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The left rail's [index]th button from the top (activity, cars overview, tour orders, shift, messages). */
    private fun rail(activity: Activity, index: Int) {
        screens.frames(5)
        val buttons = nodes(activity).filter { it.bounds.right < 150f && it.node.config.getOrNull(SemanticsActions.OnClick) != null }
            .distinctBy { it.bounds.top.toInt() }.sortedBy { it.bounds.top }
        tap(buttons[index], "rail $index")
    }

    private fun shows(activity: Activity, text: String) = nodes(activity).any { it.node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    @Test fun aMessageFromTheServerShowsOnTheMessagesScreenAndIsMarkedRead() {
        onShift()
        server.push(JSONObject().put("type", "message").put("sender", "Central").put("message", "Kør forsigtigt"))
        val messages = AppState.messageListViewModel!!
        waitFor { messages.messagesFlow.value.isNotEmpty() && messages.unreadCount.value == 1 }
        val activity = main()
        rail(activity, 4)
        byText(activity, "Central")
        tap(byText(activity, "Kør forsigtigt"), "the message")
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
        byText(activity, "V12")
        // Online cars only, at first.
        assertTrue(shows(activity, "V15") && !shows(activity, "V14"))
        // The main menu's view and grouping entries (its flag is what the menu's control sets).
        val menu = app.ui.dialog.DialogAction(AppState.uiViewModel!!, 99)
        menu.invoke()
        tap(byText(activity, "Alle vogne"), "Alle vogne")
        waitFor { shows(activity, "V14") }
        menu.invoke()
        tap(byText(activity, "Zone (numerisk)"), "Zone (numerisk)")
        waitFor { !shows(activity, "V15") }
        shot("cars", activity)
        // Grouped by the zones the server sent: only the car in zone 3 stands in a group.
        assertTrue(shows(activity, "V12") && !shows(activity, "V14"))
    }
}
