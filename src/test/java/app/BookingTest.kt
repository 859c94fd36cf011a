package app

import android.app.Activity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.featureflags.TerminalStateViewModel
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Bookings made on the new-tour menu's forms, tapped on the tablet's screen, reach the dispatch server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class BookingTest : OnShiftTest() {
    /** The main screen of a tablet on shift whose server allows now tours and prebooked tours. */
    private fun mainScreen(): Activity {
        onShift()
        server.push(JSONObject().put("type", "flags").put("flags", JSONArray()
            .put(JSONObject().put("create_nowtour_enabled", 3)).put(JSONObject().put("create_prebooked_enabled", 3))))
        waitFor { AppState.bluetoothViewModel!!.nowtourEnabledFlag.value == true }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
    }

    /** The left rail's lowest icon ("NY") opens the new-tour menu. */
    private fun openNewMenu(activity: Activity) = tap(icons(activity, Rect(0f, 400f, 120f, 800f)).last())

    /** Taps [box] and types [text] into its dialog's field, then saves it. */
    private fun enter(activity: Activity, box: String, text: String) {
        tap(activity, box)
        typeText(activity, text)
        tap(activity, "Gem")
    }

    /** Types [text] into the topmost text field, as the tablet's keyboard would. */
    private fun typeText(activity: Activity, text: String) {
        val field = nodes(activity).first { it.node.config.contains(SemanticsActions.SetText) && it.bounds.width > 0f }
        onMain { field.node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) }
        frames(5)
    }

    private fun sent() = server.received.filter { it.optString("type") == "newTourBeta" }

    private fun addresses(request: JSONObject) = request.getJSONArray("addresses").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("address") } }

    /** Fills the pickup and the destination, the two fields a tour needs. */
    private fun route(activity: Activity) {
        enter(activity, "Fra adresse", "Vesterbrogade 1")
        enter(activity, "Til adresse", "Lufthavnen")
    }

    /** A now tour: "Send Tur" is refused until both addresses are given, then the tour reaches the server and the sheet closes. */
    @Test fun aNowTourMadeOnTheFormIsSentToTheServer() {
        val activity = mainScreen()
        openNewMenu(activity)
        tap(activity, "Opret NU tur (ny)")
        val send = nodes(activity).last { it.node.text() == "Send Tur" }
        tap(send)
        enter(activity, "Fra adresse", "Vesterbrogade 1")
        tap(send)
        frames(20)
        assertTrue(sent().isEmpty())
        enter(activity, "Til adresse", "Lufthavnen")
        tap(activity, "Send Tur")
        val request = server.await("newTourBeta")!!
        assertEquals("now", request.getString("tourType"))
        assertEquals(listOf("Vesterbrogade 1", "Lufthavnen"), addresses(request))
        waitFor { screenTexts(activity).none { it == "Send Tur" } }
    }

    /** A prebooked tour with a day and time on the wheels and two stops; "Send & Opret Kopi" keeps the form. */
    @Test fun aPrebookedTourWithTwoStopsIsSentToTheServer() {
        val activity = mainScreen()
        openNewMenu(activity)
        tap(activity, "Opret tidsbestilling (ny)")
        route(activity)
        enter(activity, "Stop", "Rådhuspladsen")
        enter(activity, "Stop", "Nørreport")
        tap(activity, "Dato")
        shot("booking-date", activity)
        tap(activity, "Gem")
        tap(activity, "Send & Opret Kopi")
        val request = server.await("newTourBeta")!!
        assertEquals("booked", request.getString("tourType"))
        assertEquals(listOf("Vesterbrogade 1", "Rådhuspladsen", "Nørreport", "Lufthavnen"), addresses(request))
        assertTrue(request.getLong("pickupTime") > 0)
        assertTrue(screenTexts(activity).contains("Send Tur"))
    }
}
