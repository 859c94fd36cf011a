package app

import android.app.Activity
import androidx.compose.ui.geometry.Rect
import app.model.CarStateSetting
import app.model.DriveState
import app.model.DriverStatus
import app.model.RideStatus
import app.model.RidesCount
import app.model.TotalSetting
import app.model.UnitsSetting
import app.model.ShiftsCount
import app.model.SerialNumber
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.shift.Shifts
import app.shift.ShiftLoader
import androidx.room.util.performSuspending
import eu.calvelio.taxi_tablet.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The jobs a driver runs from the main screen, tapped on a tablet's screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class DriverTest : OnShiftTest() {
    private fun mainScreen(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }

    /** The top bar's date opens the main menu. */
    private fun openMainMenu(activity: Activity) = tap(activity, java.text.SimpleDateFormat("dd-MM-yyyy").format(java.util.Date()))

    /** The right rail's lowest icon opens the taximeter menu. */
    private fun openTaximeterMenu(activity: Activity) = tap(taximeterMenuIcon(activity))

    private fun shift(number: Int): Shifts? = onMain { performSuspending(AppState.database, true, false, ShiftLoader(number, "SN1", TaxiAppState.shiftsDao, 1)) } as Shifts?

    /** Started from the taximeter menu, driven until the meter runs by distance, stopped, paid in cash and ended. */
    @Test fun aDrivenRideIsEndedFromTheScreens() {
        onShift()
        val activity = mainScreen()
        openTaximeterMenu(activity)
        tap(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        val number = TaxiAppState.currentRides.value
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        openTaximeterMenu(activity)
        tap(activity, "Stop")
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        val fare = TaxiAppState.currentPrice.value
        assertTrue("fare $fare", fare > 3900L)

        shot("payment1", activity)
        tap(activity, "Afslut")
        shot("payment2", activity)
        tap(activity, "Kontant")
        waitFor { AppState.getTripStateViewModel().loadingFlag.value == false }
        shot("payment3", activity)
        tap(activity, "Afslut")
        shot("payment4", activity)
        tap(activity, "Afslut tur")
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" }
        val ride = ride(number)!!.ride
        assertEquals(RideStatus.COMPLETED, ride.status)
        assertEquals(fare, ride.price)
        assertEquals("AVAILABLE", meter[CarStateSetting.instance])
        // The free car's status word reads as available again.
        waitFor { decodedState() == app.model.AppDefaults.AVAILABLE }
    }

    /** The meter's "Kørt" is the distance of its own ride: the next ride starts again from 0 m. */
    @Test fun theMeterShowsTheDistanceOfItsOwnRide() {
        onShift()
        val activity = mainScreen()
        fun driven() = frames(5).let { screenTexts(activity).let { texts -> texts[texts.indexOf("Kørt") + 1] } }
        openTaximeterMenu(activity)
        tap(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        assertEquals("1.00 km", driven())
        onMain { TaxiAppState.stopTaximeter() }
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        onMain { TaxiAppState.finishRide() }
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" }

        openTaximeterMenu(activity)
        tap(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        assertEquals("0 m", driven())
    }

    /**
     * A tablet without an open shift shows the sign-on screen and its menu offers no end of shift; a driver signs on
     * with a card number, his rides carry it, and ending the shift brings the sign-on screen back with the car off duty.
     */
    @Test fun theDriverSignsOnAndOffThroughTheSignOnScreen() {
        onShift()
        onMain { meter.setAll(listOf(SerialNumber.DEFAULT, ShiftsCount.DEFAULT), listOf("SN1", 0)) }
        val activity = mainScreen()
        button(activity, "Afmeldt")
        openMainMenu(activity)
        assertFalse(screenTexts(activity).contains("Afslut vagt"))
        openMainMenu(activity)

        for (digit in listOf("1", "2", "3", "4")) tap(activity, digit)
        tap(activity, "Log på")
        waitFor { TaxiAppState.currentShifts.value == 1 && !screenTexts(activity).contains("Afmeldt") }
        assertEquals(1234, shift(1)!!.driver)

        openTaximeterMenu(activity)
        waitFor { TaxiAppState.currentDriver.value == 1234 }
        tap(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        val number = TaxiAppState.currentRides.value
        waitFor { ride(number)?.ride?.start != null }
        assertEquals(1234, ride(number)!!.ride.driver)
        onMain { meter.set(DriveState.DEFAULT, "STOPPED") }

        mainMenu(activity, "Afslut vagt")
        // The confirmation's title stands above its question.
        val question = button(activity, "Vil du afslutte vagten?")
        assertTrue(nodes(activity).any { it.node.text() == "Afslut vagt" && it.bounds.bottom <= question.bounds.top })
        confirmSignOff(activity)
        button(activity, "Afmeldt")
        assertEquals(DriverStatus.OFFDUTY, shift(1)!!.status)
        assertEquals("OFFDUTY", meter[CarStateSetting.instance])
        // Signed off, the tablet has no driver: the status the server gets names none.
        waitFor { TaxiAppState.currentDriver.value == 0 }
        val from = server.received.size
        TaxiAppState.requestSync()
        waitFor { server.received.drop(from).any { it.optString("type") == "status" } }
        assertEquals(0, server.received.drop(from).first { it.optString("type") == "status" }.getInt("driver"))
    }

    /** The shift overview counts what the car's counters grew by since the driver signed on, not what earlier shifts left. */
    @Test fun theShiftOverviewCountsWhatWasDrivenSinceTheShiftBegan() {
        onShift()
        onMain {
            meter.setAll(listOf(ShiftsCount.DEFAULT, RidesCount.DEFAULT), listOf(0, 4))
            meter.setAll(listOf(UnitsSetting.instance, TotalSetting.instance), listOf(12300L, 5000L))
        }
        val activity = mainScreen()
        for (digit in listOf("1", "2", "3", "4")) tap(activity, digit)
        tap(activity, "Log på")
        waitFor { TaxiAppState.currentShifts.value == 1 && !screenTexts(activity).contains("Afmeldt") }
        // One ride of 2 km that took 23 kr. in.
        onMain {
            meter.set(RidesCount.DEFAULT, 5)
            meter.setAll(listOf(UnitsSetting.instance, TotalSetting.instance), listOf(14600L, 7000L))
        }
        tap(icons(activity, Rect(0f, 0f, 120f, 480f))[3])
        button(activity, "Vagt overblik")
        val texts = screenTexts(activity)
        assertEquals("23", texts[texts.indexOf("Indkørt i alt") + 1])
        // 23 kr. over 2 km: 11.5 a km.
        assertEquals("11.5", texts[texts.indexOf("Indkørt pr km") + 1])
        // Takings with øre show their øre.
        onMain { meter.set(UnitsSetting.instance, 14699L) }
        waitFor { frames(1); screenTexts(activity).let { it[it.indexOf("Indkørt i alt") + 1] == "23.99" } }
    }
}
