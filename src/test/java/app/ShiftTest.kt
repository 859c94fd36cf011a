/*
 * Robolectric tests that write trip begin and end rows through the ride DAO and read them back
 * with ShiftLoader and RideShiftQuery. Both readers run through Room's performSuspending as
 * read-only and outside a transaction.
 */
package app

import androidx.room.util.performSuspending
import app.model.DriverStatus
import app.model.Location2
import app.model.Position
import app.model.TripState
import app.permissions.AppState
import app.ride.RideShiftQuery
import app.shift.ShiftEvents
import app.shift.ShiftLoader
import app.shift.Shifts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShiftTest : AppTest() {
    private val here = Location2(Position(55.68, 12.57), 5f, 0, 90)

    @Test fun shiftBeginsAndEndsWithItsEvents() {
        val trips = AppState.database.rideDao()
        // Trip 7 on SN1 for driver 42 begins at 1000; the 7 and SN1 also key the loaders below.
        onMain { trips.beginTrip(7, "SN1", 42, here, 1000L, 100L, 3, 5000L, 2L, 1L) }
        // With 0 as the last argument, the loader's result is compared with a DriverStatus; with 1
        // below, it is cast to Shifts.
        assertEquals(DriverStatus.AVAILABLE, onMain { performSuspending(AppState.database, true, false, ShiftLoader(7, "SN1", trips, 0)) })
        // Ending at 2000 with a total of 15000 closes the shift, as start, end and endTotal show.
        onMain { trips.endTrip(7, "SN1", 42, here, 2000L, 180L, 9, 15000L, 4L, 1L) }
        val shift = onMain { performSuspending(AppState.database, true, false, ShiftLoader(7, "SN1", trips, 1)) } as Shifts
        assertEquals(DriverStatus.OFFDUTY, shift.status)
        assertEquals(42, shift.driver)
        assertEquals(1000L, shift.start)
        assertEquals(2000L, shift.end)
        assertEquals(15000L, shift.endTotal)
        @Suppress("UNCHECKED_CAST")
        val events = onMain { performSuspending(AppState.database, true, false, RideShiftQuery(7, "SN1", 15)) } as List<ShiftEvents>
        assertEquals(listOf(TripState.BEGIN, TripState.END), events.map { it.type })
        assertEquals(55.68, events[0].position.latitude, 1e-9)
    }

    /**
     * Trip 8 has no begin row, yet the end alone still yields an off-duty shift with start 0.
     */
    @Test fun endWithoutBeginStoresAnOffDutyShift() {
        val trips = AppState.database.rideDao()
        onMain { trips.endTrip(8, "SN1", 42, here, 2000L, 180L, 9, 15000L, 4L, 1L) }
        val shift = onMain { performSuspending(AppState.database, true, false, ShiftLoader(8, "SN1", trips, 1)) } as Shifts
        assertEquals(DriverStatus.OFFDUTY, shift.status)
        assertEquals(0L, shift.start)
        assertEquals(2000L, shift.end)
    }
}
