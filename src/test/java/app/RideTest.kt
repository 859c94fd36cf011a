/*
 * Writes one ride, number 3 under SN1, through the serial number DAO: created, given two start
 * addresses and paid in cash. It then reads the ride back through the app's query objects, each
 * run read-only on the Room database. RideShiftQuery's third argument picks what comes back, as
 * the casts show: 5 the events, 7 the payments, 0 a single number.
 */
package app

import androidx.room.util.performSuspending
import app.model.EventType
import app.model.Location2
import app.model.PaymentStatus
import app.model.PaymentType2
import app.model.Position
import app.permissions.AppState
import app.ride.RideDenormalized
import app.ride.RideEventsDenormalized
import app.ride.RidePaymentsDenormalized
import app.ride.RideQuery
import app.ride.RideShiftQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideTest : AppTest() {
    /**
     * One fixed location, passed with every write.
     */
    private val here = Location2(Position(55.67, 12.55), 4f, 30, 180)

    /**
     * Runs [query] on the main thread through performSuspending, read-only and outside a
     * transaction, and casts its result to T unchecked, so a wrong T fails only where the result
     * is used.
     */
    private fun <T> read(query: (androidx.sqlite.SQLiteConnection) -> Any?): T =
        @Suppress("UNCHECKED_CAST")
        (onMain { performSuspending(AppState.database, true, false, query) } as T)

    @Test fun rideIsCreatedStartedPaidAndReadBackDenormalized() {
        val rides = AppState.database.serialNumberDao()
        onMain {
            withContext(Dispatchers.IO) {
                rides.createRide(3, "SN1", 1)
                // Each startRide adds an address and a START event; the two addresses come back in
                // this order as sequences 0 and 1.
                rides.startRide(3, "SN1", null, 1000L, 7, null, "Vesterbrogade", "1", "1620", "København V", here)
                rides.startRide(3, "SN1", null, 1100L, 7, "Hotel", "Nørregade", "2", "1165", "København K", here)
                rides.recordPayment(3, "SN1", 1500L, PaymentType2.CASH, 12500L, null, null, here)
            }
        }
        val ride = read<RideDenormalized>(RideQuery(3, "SN1", rides, 0))
        assertEquals(3, ride.ride.number)
        assertEquals(listOf(0, 1), ride.addresses.map { it.sequence })
        assertEquals(listOf("Vesterbrogade", "Nørregade"), ride.addresses.map { it.street })
        val events = read<List<RideEventsDenormalized>>(RideShiftQuery(3, "SN1", 5))
        assertEquals(listOf(EventType.START, EventType.START, EventType.CASH_PAYMENT), events.map { it.type })
        val payments = read<List<RidePaymentsDenormalized>>(RideShiftQuery(3, "SN1", 7))
        assertEquals(1, payments.size)
        assertEquals(PaymentStatus.PAID, payments[0].status)
        // The payment points at its event, the cash payment, which is the third of the ride's
        // events.
        assertEquals(events[2].id, payments[0].event)
        // The single number equals the 12500 passed to recordPayment.
        assertEquals(12500L, (read<Any?>(RideShiftQuery(3, "SN1", 0)) as Number).toLong())
    }
}
