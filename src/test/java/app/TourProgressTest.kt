package app

import androidx.room.util.performSuspending
import app.model.AppDefaults
import app.model.DriveState
import app.model.RidesCount
import app.model.TourStateSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.tour2.TourDenormalized
import app.tour2.TourDenormalizedQuery
import app.tour2.TourRepository
import eu.calvelio.taxi_tablet.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The position service moves a tour on: arrival at its next address, and driving off in payment. */
@RunWith(RobolectricTestRunner::class)
class TourProgressTest : OnShiftTest() {
    private fun latestTour(): TourDenormalized? {
        val dao = AppState.tourRepository!!.dao as TourRepository
        return onMain { performSuspending(AppState.database, true, true, TourDenormalizedQuery(dao, 0)) } as TourDenormalized?
    }

    @Test fun arrivingAtTheTourNextAddressMovesTheTourOn() {
        onShift()
        // A tablet with a ride behind it (the assigned ride is the one after the last).
        onMain { meter.setAll(listOf(RidesCount.DEFAULT), listOf(1)) }
        val tour = """{"type":"tour","attributes":[],"data":{"tourId":501,"type":1,"orderTime":1700000000,"tariff":1},
            "persons":[{"number":1,"sequence":0,"reference":"R","addressIndex":[0,1,2],"name":"Anna","pickupTime":1700000600,"persons":1}],
            "addresses":[{"index":0,"zone":1,"street":"A","position":[55.67,12.55]},{"index":1,"zone":1,"street":"B","position":[55.68,12.55]},
                         {"index":2,"zone":1,"street":"C","position":[55.69,12.55]}],"notes":[]}"""
        // A tour stored before it, whose stops lie elsewhere.
        importTour(tour.replace("501", "500").replace("55.6", "55.7"))
        waitFor { latestTour()?.tour?.number == 500 }
        importTour(tour)
        waitFor { meter[TourStateSetting.instance] == "ASSIGNED" && TaxiAppState.assignedRideTourStateFlow.value.tour.number == 501 }
        // The booking's start puts the tour on its next address, B.
        TaxiAppState.select(null)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" && latestTour()?.tour?.currentAddressIndex == 1 }
        val service = positions()
        waitFor { AppState.toursRepository!!.tourStatusReadOnly.value?.index == 1 }
        // Fixes at B, one a second as the GPS gives them, until the tour has moved on.
        var nextFix = 0L
        waitFor {
            if (System.currentTimeMillis() > nextFix) service.onFix(fix(55.68, 0f)).also { nextFix = System.currentTimeMillis() + 1000 }
            latestTour()?.tour?.currentAddressIndex == 2
        }
    }

    /**
     * At the pickup the car card reads ARRIVED, and the panel's "Start" starts the meter on the tour's own tariff; also
     * the first tour of a tablet that has driven no ride yet.
     */
    @Test fun arrivingAtThePickupOffersStartWhichStartsTheMeterOnTheTour() {
        onShift()
        assignTour(507, "\"tariff\":2")
        // The car's word reads the tour assigned (the shift's status not free) until it arrives.
        waitFor { decodedState() == AppDefaults.ASSIGNED }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        positions().onFix(fix(55.67, 0f))
        waitFor { meter[TourStateSetting.instance] == "ARRIVED" }
        click(button(activity, "Start"))
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        assertEquals(2, TaxiAppState.currentTariff.value)
    }

    @Test fun drivingOffFastInPaymentEndsTheTour() {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        TaxiAppState.stopTaximeter()
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" && (TaxiAppState.currentState.value.flags and 0x300) == 0x200 }
        // 54 km/h, over the 40 km/h a car in payment may drive.
        positions().onFix(fix(55.67, 15f))
        waitFor { meter[TourStateSetting.instance] == "AVAILABLE" }
    }

    /** A tour dispatched after a street ride has ended is assigned as the first one was. */
    @Test fun aTourAfterARideIsAssigned() {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        TaxiAppState.stopTaximeter()
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        TaxiAppState.finishRide()
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" && meter[TourStateSetting.instance] == "AVAILABLE" }
        assignTour(601, "\"tariff\":1")
        waitFor { meter[TourStateSetting.instance] == "ASSIGNED" }
    }

    /** A tour dispatched while a ride is on the meter is stored, the meter keeps its ride, and the tour is assigned at its end. */
    @Test fun aTourDuringARideIsAssignedAtItsEnd() {
        onShift()
        TaxiAppState.select(1)
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        assignTour(602, "\"tariff\":1")
        passes(1000)
        assertEquals("STARTED", meter[DriveState.DEFAULT])
        TaxiAppState.stopTaximeter()
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        TaxiAppState.finishRide()
        waitFor { meter[DriveState.DEFAULT] == "ASSIGNED" && TaxiAppState.assignedRideTourStateFlow.value.tour.number == 602 }
    }
}
