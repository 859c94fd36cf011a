package app

import androidx.compose.ui.geometry.Rect
import app.model.CarStateSetting
import app.model.TourStateSetting
import app.permissions.AppState
import eu.calvelio.taxi_tablet.MainActivity
import eu.calvelio.taxi_tablet.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A job offer from the dispatch server shows over the main screen; the driver's answer reaches the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class OfferTest : OnShiftTest() {
    private fun offer(seconds: Long = 60) = server.push(JSONObject().put("type", "assignment").put("startZone", 5).put("tourType", "now")
        .put("attributes", "").put("timeout", System.currentTimeMillis() / 1000 + seconds))

    @Test fun anOfferIsRejectedThenOneIsAccepted() {
        onShift()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        offer()
        button(activity, "now - Z5")
        tap(activity, "ΑΚΥΡΩΣΗ")
        assertTrue(screenTexts(activity).contains("Ønsker du virkelig at afvise dette tur tilbud?"))
        frames(200)
        tap(activity, "Afvis tilbuddet")
        assertEquals("reject", server.await("assignmentAnswer")!!.getString("answer"))
        waitFor { AppState.appViewModel!!.loading.value == false }
        onMain { meter.set(CarStateSetting.instance, "PAUSE") }
        offer()
        tap(activity, "ΑΠΟΔΟΧΗ")
        val accepted = server.await("assignmentAnswer")!!
        assertEquals("accept", accepted.getString("answer"))
        // The answer names the car that the server set the tablet up for, as each status does.
        assertEquals(21, accepted.opt("car"))
        // A car on pause that takes a tour is available again.
        waitFor { meter[CarStateSetting.instance] == "AVAILABLE" }
    }

    /**
     * Unanswered, the offer's countdown runs out as the clock ticks, also while the driver is asked whether to reject
     * it: the server hears "timeout" once and the driver is told. A tour booked ahead stays assigned to the car.
     */
    @Test fun anUnansweredOfferTimesOut() {
        onShift()
        assignTour(507, "\"tariff\":2")
        waitFor { meter[TourStateSetting.instance] == "ASSIGNED" }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        offer(5)
        button(activity, "now - Z5")
        tap(activity, "ΑΚΥΡΩΣΗ")
        assertTrue(screenTexts(activity).contains("Ønsker du virkelig at afvise dette tur tilbud?"))
        waitFor { screenTexts(activity).contains("Du har ikke svaret på tur tilbudet i tide!") }
        assertEquals("timeout", server.await("assignmentAnswer")!!.getString("answer"))
        assertTrue(screenTexts(activity).none { it == "ΑΠΟΔΟΧΗ" })
        passes(500)
        assertEquals(1, server.received.count { it.optString("type") == "assignmentAnswer" })
        assertEquals("ASSIGNED", meter[TourStateSetting.instance])
    }

    /** The rail's "+TID" extends the answer time: the top bar shows it, and the next offer uses it up ("extendResponse"). */
    @Test fun anExtendedAnswerTimeIsUsedUpByTheNextOffer() {
        onShift()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        // The rail's second icon, under "START".
        tap(icons(activity, Rect(1160f, 100f, 1280f, 400f))[1])
        assertTrue(nodes(activity).any { it.node.description() == "extended_time" })
        // A dialog says so.
        button(activity, "Din svartid er forlænget de næste 3 minutter!")
        tap(activity, "Okay!")
        offer()
        assertEquals("extendResponse", server.await("assignmentAnswer")!!.getString("answer"))
        waitFor { nodes(activity).none { it.node.description() == "extended_time" } }
    }

    /** A tour the dispatcher takes back ("withdrawn") while it is offered closes the offer and tells the driver who took it. */
    @Test fun aWithdrawnOfferClosesAndTheDriverIsToldWhoTookItBack() {
        onShift()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${activity.packageName}/${R.raw.tour_notification_120}"), ShadowMediaPlayer.MediaInfo(120_000, 0))
        offer()
        button(activity, "now - Z5")
        // The ringing starts just after the offer shows.
        waitFor { AppState.mediaPlayer?.isPlaying == true }
        server.push(JSONObject().put("type", "withdrawn").put("author", "Central"))
        waitFor { screenTexts(activity).contains("Central har trukket turen tilbage.") }
        assertTrue(screenTexts(activity).none { it == "ΑΠΟΔΟΧΗ" })
        // The offer's ringing stops with it.
        assertNull(AppState.mediaPlayer)
    }
}
