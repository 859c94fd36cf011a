package app

import app.model.BufferedPriceSetting
import app.model.DriveState
import app.model.OccupiedCount
import app.model.RideStatus
import app.model.RidesCount
import app.model.Tariff
import app.model.TotalSetting
import app.permissions.TaxiAppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaximeterTest : OnShiftTest() {
    @Test fun meterStartsOnATariffChargesTheDriveGoesToPaymentAndEnds() {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        assertEquals(1, meter[Tariff.DEFAULT])
        assertEquals(3900L, meter[BufferedPriceSetting.instance])
        val number = TaxiAppState.currentRides.value
        assertEquals(1, number)
        waitFor { ride(number)?.ride?.start != null }
        assertEquals(RideStatus.NEW, ride(number)!!.ride.status)

        // Driving (as the distance feed sets it) 2500 m on tariff 1: 3900 + 2500 * 800 / 1000 (the
        // tariff has no time price, so the fare doesn't depend on the test's clock).
        onMain { meter.setAll(listOf(DriveState.DEFAULT, TotalSetting.instance, OccupiedCount.DEFAULT), listOf("DRIVING", 2500L, 2500L)) }
        waitFor { TaxiAppState.currentPrice.value == 5900L }

        // Payment holds the fare.
        TaxiAppState.stopTaximeter()
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" && meter[BufferedPriceSetting.instance] == 5900L }
        // The fare shown in payment settles on the stored price before the driver ends the ride.
        waitFor { TaxiAppState.currentPrice.value == 5900L }

        TaxiAppState.finishRide()
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" }
        waitFor { ride(number)!!.ride.status == RideStatus.COMPLETED }
        assertEquals(5900L, ride(number)!!.ride.price)

        // The next ride is charged from its own start: of the 3500 m now driven, 1000 m are its own.
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        onMain { meter.setAll(listOf(DriveState.DEFAULT, TotalSetting.instance, OccupiedCount.DEFAULT), listOf("DRIVING", 3500L, 3500L)) }
        waitFor { TaxiAppState.currentPrice.value == 4700L }
    }

    /** A dispatched tour with a fixed price starts the meter on that price, on the fixed-price tariff 99. */
    @Test fun aFixedPriceTourStartsTheMeterOnItsPrice() {
        onShift()
        onMain { meter.setAll(listOf(RidesCount.DEFAULT), listOf(1)) }
        meterOnTour(503, """"fixedPrice":25000""")
        assertEquals(99, meter[Tariff.DEFAULT])
        assertEquals(25000L, meter[BufferedPriceSetting.instance])
    }
}
