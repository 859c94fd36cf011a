package app

import android.app.Activity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.featureflags.TerminalStateViewModel
import androidx.room.util.performSuspending
import app.permissions.AppState
import app.tour2.TourDenormalized
import app.tour2.TourDenormalizedQuery
import app.tour2.TourRepository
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
    private fun openNewMenu(activity: Activity) {
        val rail = Rect(0f, 400f, 120f, 800f)
        try {
            waitFor { frames(1); icons(activity, rail).isNotEmpty() }
        } catch (e: AssertionError) {
            throw AssertionError("no new-tour icon on the screen; it shows: ${screenTexts(activity)}; ${composeState(activity)}")
        }
        tap(icons(activity, rail).last())
    }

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

    /** The now-tour form ("Opret NU tur"): its name, phone and address boxes open their dialogs, "HASTER" makes it urgent, and what is typed goes with the tour. */
    @Test fun theNowTourFormSendsTheCustomersNameAndPhoneAsAnUrgentTour() {
        val activity = mainScreen()
        openNewMenu(activity)
        tap(activity, "Opret NU tur")
        enter(activity, "Kundens navn", "Anna Hansen")
        tap(activity, "Telefon nummer")
        button(activity, "+45")
        typeText(activity, "12345678")
        // The dialog's footer: close, then confirm.
        tap(icons(activity, Rect(0f, 0f, 1280f, 800f)).filter { it.bounds.width < 60f }.maxBy { it.bounds.right })
        button(activity, "+45 12345678")
        route(activity)
        tap(activity, "HASTER")
        tap(activity, "Send Tur")
        val request = server.await("newTourBeta")!!
        assertEquals(listOf("urgent", "Anna Hansen", "+4512345678", listOf("Vesterbrogade 1", "Lufthavnen")),
            listOf(request.getString("tourType"), request.getString("name"), request.getString("phone"), addresses(request)))
    }

    /**
     * The chosen entry replaces the menu; the list box opens the list dialog, which "OK" closes; "Afbryd" closes the name
     * dialog, then the now-tour form, with nothing sent.
     */
    @Test fun theNowTourFormAndItsDialogAreCancelled() {
        val activity = mainScreen()
        openNewMenu(activity)
        tap(activity, "Opret NU tur")
        waitFor { frames(1); "Opret tidsbestilling" !in screenTexts(activity) }
        tap(activity, "Liste")
        tap(activity, "OK")
        waitFor { frames(1); "OK" !in screenTexts(activity) }
        tap(activity, "Kundens navn")
        tap(activity, "Afbryd")
        waitFor { frames(1); "Gem" !in screenTexts(activity) && "Send Tur" in screenTexts(activity) }
        tap(activity, "Afbryd")
        waitFor { frames(1); "Send Tur" !in screenTexts(activity) }
        assertTrue(sent().isEmpty())
    }

    /** A form is dimmed while the rail's "+TID" extends the answer time, and no longer once the extension has run out. */
    @Test fun theFormsAreDimmedOnlyWhileTheAnswerTimeIsExtended() {
        val activity = mainScreen()
        fun dimmed(): Boolean {
            openNewMenu(activity)
            tap(activity, "Opret NU tur")
            waitFor { frames(1); "Send Tur" in screenTexts(activity) }
            val screen = drawn(activity)
            // The form's surface (AppTheme's 0xFFE6E6EC) shows nowhere while it is dimmed.
            val surface = (0 until screen.height step 10).sumOf { y -> (0 until screen.width step 10).count { x -> screen.getPixel(x, y) == 0xFFE6E6EC.toInt() } }
            tap(activity, "Afbryd")
            waitFor { frames(1); "Send Tur" !in screenTexts(activity) }
            return surface == 0
        }
        tap(icons(activity, Rect(1160f, 100f, 1280f, 400f))[1])
        tap(activity, "Okay!")
        assertTrue(dimmed())
        // Its three minutes are over.
        onMain { AppState.getAppViewModel().elapsed.value = app.time.TimeFormatter.now() - 1 }
        assertFalse(dimmed())
    }

    /** "Rundsend besked" takes a text that goes to the server; its ack closes the entry. */
    @Test fun aBroadcastMessageIsTypedAndSent() {
        val activity = mainScreen()
        openNewMenu(activity)
        tap(activity, "Rundsend besked")
        typeText(activity, "Kø ved Hovedbanen")
        tap(activity, "Gem")
        assertEquals("Kø ved Hovedbanen", server.await("message")!!.getString("message"))
        waitFor { frames(1); "Rundsend Besked:" !in screenTexts(activity) }
    }

    /**
     * The (ny) sheet's agreed price and a discount typed in kroner on its discount keypad go with the tour: a percent key
     * puts its amount in place of one typed with a half, and the next digits start a fresh amount.
     */
    @Test fun aPriceAndADiscountInKronerAreSentWithTheTour() {
        val activity = mainScreen()
        openNewMenu(activity)
        tap(activity, "Opret NU tur (ny)")
        tap(activity, "Pris")
        for (key in listOf("2", "0", "0")) tap(activity, key)
        tap(activity, "Gem")
        tap(activity, "Rabat")
        for (key in listOf("1", "2", "\u00BD", "10%", "3", "0")) tap(activity, key)
        tap(activity, "Gem")
        route(activity)
        tap(activity, "Send Tur")
        val request = server.await("newTourBeta")!!
        assertEquals(listOf(200.0, 30.0), listOf(request.getDouble("price"), request.getDouble("discount")))
    }

    /** An own pickup ("Opret egen afhentning"): its name, pickup-in, now and address boxes take what is chosen, and "Gem Tur" sends it. */
    @Test fun anOwnPickupIsEnteredOnItsFormAndSent() {
        onShift()
        server.push(JSONObject().put("type", "flags").put("flags", JSONArray().put(JSONObject().put("create_selfassigned_enabled", 3))))
        waitFor { AppState.bluetoothViewModel!!.selfAssignedEnabledFlag.value == true }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        openNewMenu(activity)
        tap(activity, "Opret egen afhentning")
        enter(activity, "Kundens navn", "Anna Hansen")
        fun inFifteen(vararg keys: String) {
            tap(activity, "Hentes om")
            for (key in keys) tap(activity, key)
            tap(activity, "Gem")
            button(activity, "Hentes om: 15 min.")
        }
        inFifteen("1", "5")
        // "NU" is the other choice of when: the minutes go with it.
        tap(activity, "NU")
        button(activity, "Hentes om")
        // A step down ("÷") lands on the five minutes below what is typed.
        inFifteen("1", "7", "÷")
        route(activity)
        tap(activity, "Gem Tur")
        val request = server.await("newTourBeta")!!
        assertEquals(listOf("Anna Hansen", 15, listOf("Vesterbrogade 1", "Lufthavnen")),
            listOf(request.getString("name"), request.getInt("inMinutes"), addresses(request)))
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
        assertEquals(2, storedTour().tour.type)
    }

    /** The tour the server made from the booking, as the tablet stored it (the tour import acks it once it is saved). */
    private fun storedTour(): TourDenormalized {
        waitFor { server.received.any { it.optString("type") == "tourAck" } }
        val dao = AppState.tourRepository!!.dao as TourRepository
        return onMain { performSuspending(AppState.database, true, true, TourDenormalizedQuery(dao, 0)) } as TourDenormalized
    }

    /** A note typed in the sheet's note editor is saved with "Gem", shown in the notes box, sent with the tour, stored with the tour the server sends back and shown on the tour's screen. */
    @Test fun aNoteAddedToATourIsStoredAndShown() {
        val activity = mainScreen()
        // A tablet that has driven rides: the tour's ride is the next one.
        onMain { meter.set(app.model.RidesCount.DEFAULT, 3) }
        openNewMenu(activity)
        tap(activity, "Opret NU tur (ny)")
        route(activity)
        tap(activity, "Tilføj tur noter")
        typeText(activity, "Ring ved ankomst")
        tap(activity, "Gem")
        // The editor has closed and the notes box lists the note.
        val texts = screenTexts(activity)
        assertTrue("Gem" !in texts && "Ring ved ankomst" in texts)
        // A tap on the note opens the editor with its text.
        tap(activity, "Ring ved ankomst")
        val editor = nodes(activity).first { it.node.config.contains(SemanticsActions.SetText) && it.bounds.width > 0f }
        assertEquals("Ring ved ankomst", editor.node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.EditableText)?.text)
        tap(activity, "Gem")
        tap(activity, "Send Tur")
        assertEquals("Ring ved ankomst", server.await("newTourBeta")!!.getJSONArray("notes").getJSONObject(0).getString("text"))
        val tour = storedTour()
        assertEquals(listOf("Vesterbrogade 1", "Lufthavnen"), tour.addresses.map { it.alias })
        assertEquals(listOf("Ring ved ankomst"), tour.notes.map { it.text })
        // The sheet has closed; the tour's screen shows the tour with its note.
        waitFor { screenTexts(activity).none { it == "Send Tur" } }
        button(activity, "Ring ved ankomst")
        assertTrue(screenTexts(activity).contains("Lufthavnen"))
    }

    /** Opens [form] and saves a note in its note editor with the keyboard's done: the editor closes. */
    private fun noteSavedByDone(form: String): Activity {
        val activity = mainScreen()
        openNewMenu(activity)
        tap(activity, form)
        tap(activity, "Tilføj tur noter")
        typeText(activity, "Ring ved ankomst")
        val field = nodes(activity).first { it.node.config.contains(SemanticsActions.OnImeAction) }
        onMain { field.node.config[SemanticsActions.OnImeAction].action?.invoke() }
        frames(5)
        assertTrue(nodes(activity).none { it.node.config.contains(SemanticsActions.SetText) })
        return activity
    }

    /** On the now-tour form a tap on the notes box, once it lists a note, opens the editor for another note. */
    @Test fun theNowTourFormsNotesBoxTakesAnotherNote() {
        val activity = noteSavedByDone("Opret NU tur")
        tap(activity, "Ring ved ankomst")
        waitFor { nodes(activity).any { it.node.config.contains(SemanticsActions.SetText) } }
    }

    /** On the prebooked-tour form the note editor's text is saved by the keyboard's done and listed in the form's notes box. */
    @Test fun aNoteIsAddedOnThePrebookedTourForm() {
        val activity = noteSavedByDone("Opret tidsbestilling")
        // The notes box lists the note.
        button(activity, "Ring ved ankomst")
    }

    @Test fun theCustomersNameThePickupInAndTheArrivalAreEnteredOnThePrebookedTourForm() {
        val activity = mainScreen()
        openNewMenu(activity)
        tap(activity, "Opret tidsbestilling")
        enter(activity, "Kundens navn", "Anna Hansen")
        button(activity, "Anna Hansen")
        tap(activity, "Hentes om")
        tap(activity, "3")
        tap(activity, "0")
        tap(activity, "Gem")
        button(activity, "Hentes om: 30 min.")
        tap(activity, "Ankommer med")
        typeText(activity, "SK123")
        tap(activity, "OK")
        button(activity, "SK123+10")
    }

    /**
     * The now-tour form's "Vogne" box opens the cars dialog, whose car tapped goes with the tour and car tapped twice is
     * left out, also after the dialog is opened again, and "Attributter" the attributes dialog.
     */
    @Test fun theCarsAndTheAttributesBoxesOpenTheirDialogs() {
        val activity = mainScreen()
        server.push(JSONObject().put("type", "cars").put("cars", JSONArray().put(JSONObject().put("car", 12).put("online", true).put("zone", 0).put("state", 3))
            .put(JSONObject().put("car", 14).put("online", true).put("zone", 0).put("state", 3))))
        waitFor { AppState.vehicleViewModel!!.zones.value.size == 2 }
        openNewMenu(activity)
        tap(activity, "Opret NU tur")
        tap(activity, "Vogne")
        tap(activity, "14")
        tap(activity, "14")
        tap(activity, "OK")
        tap(activity, "14 fravalgt")
        tap(activity, "12")
        tap(activity, "OK")
        tap(activity, "Attributter")
        tap(activity, "Gem")
        frames(5)
        assertFalse("Gem" in screenTexts(activity))
        route(activity)
        // A car's news from the server leaves it the same car: chosen and left out again, it is left out once.
        server.push(JSONObject().put("type", "car").put("car", 14).put("zone", 2))
        waitFor { AppState.vehicleViewModel!!.zones.value[14]?.zone == 2 }
        tap(activity, "1 tilvalgt, 1 fravalgt")
        tap(activity, "14")
        tap(activity, "14")
        tap(activity, "OK")
        tap(activity, "Send Tur")
        val request = server.await("newTourBeta")!!
        assertEquals("[12]", request.getJSONArray("cars").toString())
        assertEquals("[14]", request.getJSONArray("excludedCars").toString())
    }
}
