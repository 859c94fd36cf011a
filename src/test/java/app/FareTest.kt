package app

import app.model.BufferedPriceSetting
import app.model.DriveState
import app.model.OccupiedCount
import app.model.Payment
import app.model.PaymentType2
import app.model.RideStatus
import app.model.Tariff
import app.permissions.AppState
import app.permissions.TaxiAppState
import eu.calvelio.taxi_tablet.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The fare of a ride started from the taximeter menu, by its tariff's prices. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The app's clock (app.time.TimeFormatter) reads System.currentTimeMillis: instrumented, it reads Robolectric's clock.
@Config(qualifiers = "w1280dp-h800dp-land", instrumentedPackages = ["app.time"])
class FareTest : OnShiftTest() {
    /**
     * Tariff 1 charges 3600 kr an hour besides its 3900 start and 800 a km: a ride driven 1 km grows by 1 kr a second
     * while it waits (Robolectric's clock moves on 10 s, before the "soon free" offer comes up at 20 s); changed to
     * tariff 2 (no time price), it keeps what it has charged and goes on at 1000 a km.
     */
    @Test fun theFareGrowsWithTheWaitingTimeAndAChangeOfTariffKeepsWhatWasCharged() {
        server.tariffs.getJSONObject("1").put("time", 360_000)
        onShift()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        fun taximeterMenu(entry: String) {
            if (AppState.getUiViewModel().detailsOpen.value != true) tap(taximeterMenuIcon(activity))
            tap(activity, entry)
        }
        taximeterMenu("Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        val occupied = meter[OccupiedCount.DEFAULT] as Long
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        waitFor { TaxiAppState.currentPrice.value >= 4700L }
        val driven = TaxiAppState.currentPrice.value
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val waited = TaxiAppState.currentPrice.value
        assertEquals(1000L, waited - driven)

        taximeterMenu("Skift: Nat")
        waitFor { meter[Tariff.DEFAULT] == 2 }
        val changed = meter[BufferedPriceSetting.instance] as Long
        assertTrue("$changed < $waited", changed >= waited)
        frames(5)
        assertEquals(changed, TaxiAppState.currentPrice.value)
        positions().onFix(fix(55.67 + 2000 / 111_320.0, 10f))
        waitFor { TaxiAppState.currentPrice.value == changed + 1000 }
        // The occupied count (the shift's "Besatte kilometer") keeps both kilometres across the change.
        assertEquals(occupied + 2000L, meter[OccupiedCount.DEFAULT])
    }

    /** With the dispatch link down the meter charges the kilometres, and the ride paid and ended is complete. */
    @Test fun offlineTheMeterChargesAndThePaidRideEndsComplete() {
        onShift()
        server.close()
        waitFor { !AppState.socketManager!!.connected }
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        val number = TaxiAppState.currentRides.value
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" && TaxiAppState.currentPrice.value == 4700L }
        TaxiAppState.stopTaximeter()
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        onMain { TaxiAppState.dispatchAction(Payment(PaymentType2.CASH, 4700L)) }
        TaxiAppState.finishRide()
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" }
        assertEquals(RideStatus.COMPLETED to 4700L, ride(number)!!.ride.let { it.status to it.price })
    }

    /** The meter driving on: the server hears once that it drives, not again at each fix. */
    @Test fun theServerHearsOnceThatTheMeterDrives() {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        val occupied = meter[OccupiedCount.DEFAULT] as Long
        positions().onFix(fix(55.67, 10f))
        for (km in 1..3) {
            positions().onFix(fix(55.67 + km * 1000 / 111_320.0, 10f))
            waitFor { meter[OccupiedCount.DEFAULT] as Long >= occupied + km * 990 }
            // The car's word reads the meter driving before the next fix.
            waitFor { TaxiAppState.currentState.value.flags and 0x200 != 0 }
        }
        fun driving() = server.received.count { it.optString("type") == "taximeter" && it.optString("state") == "driving" }
        waitFor { driving() >= 1 }
        passes(1500)
        assertEquals(1, driving())
    }

    /** Two changes of tariff in a row: the meter ends on the second. */
    @Test fun aChangeOfTariffRightAfterAnotherTakesTheSecond() {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        TaxiAppState.shift(2)
        waitFor { meter[Tariff.DEFAULT] == 2 }
        TaxiAppState.shift(1)
        waitFor { meter[Tariff.DEFAULT] == 1 }
    }
}
