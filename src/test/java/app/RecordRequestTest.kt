/*
 * Each test stores a ride or ends a shift in the app's database, then pushes a request through the
 * test server and checks the JSON that comes back. ask always asks under SN1, the serial number
 * the tests store their rows under, so the number alone picks the row.
 */
package app

import androidx.room.util.performSuspending
import app.model.PaymentType2
import app.ride.RideCompletion
import app.permissions.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dispatch server asks for a stored ride or shift by number and serial number (SerialCoroutine). */
@RunWith(RobolectricTestRunner::class)
class RecordRequestTest : OnShiftTest() {
    /**
     * Asks for record [number] of [type] under SN1 with a timeout of 5, then waits on the server's
     * answer for that type; the !! fails the test if it gives none.
     */
    private fun ask(type: String, number: Int): JSONObject {
        server.push(JSONObject().put("type", type).put("number", number).put("serialNumber", "SN1").put("timeout", 5))
        return server.await(type)!!
    }

    @Test fun theServerGetsAStoredRideWithItsEventsAddressesAndPayments() {
        onShift()
        val rides = AppState.database.serialNumberDao()
        onMain {
            // The writes run on Dispatchers.IO from within onMain, in order: the ride is created
            // before its start, address and payment are recorded against number 3 and SN1.
            withContext(Dispatchers.IO) {
                rides.createRide(3, "SN1", 1)
                rides.recordStart(3, "SN1", 7, 0, 1000L, 0L, 0L, 0L, here, 1)
                rides.startRide(3, "SN1", null, 1000L, 7, null, "Vesterbrogade", "1", "1620", "København V", here)
                rides.recordPayment(3, "SN1", 1500L, PaymentType2.CASH, 12500L, null, null, here)
                // The completion runs last, in a write transaction, with the price 12500 that the
                // answer's ride price is checked against.
                performSuspending(AppState.database, false, true, RideCompletion(rides, 12500L, 1600L, 0L, 0L, 0L, here.position, 3, "SN1"))
            }
        }
        val answer = ask("ride", 3)
        assertEquals(3, answer.getJSONObject("ride").getInt("number"))
        assertEquals("Vesterbrogade", answer.getJSONArray("addresses").getJSONObject(0).getString("street"))
        assertEquals(12500L, answer.getJSONObject("ride").getLong("price"))
        val events = answer.getJSONArray("events")
        // The cash payment is the last event the answer lists.
        assertEquals("CASH_PAYMENT", events.getJSONObject(events.length() - 1).getString("type"))
        assertEquals(12500L, answer.getJSONArray("payments").getJSONObject(0).getLong("amount"))
        // A ride that was never stored goes back as null.
        assertEquals(JSONObject.NULL, ask("ride", 4).get("ride"))
    }

    @Test fun theServerGetsAFinishedShiftWithItsEvents() {
        onShift()
        // Ends shift 7 under SN1 with 2000 as its end, which the answer reports back as the
        // shift's end; its first two events must be BEGIN then END.
        onMain { AppState.database.rideDao().endTrip(7, "SN1", 0, here, 2000L, 180L, 9, 15000L, 4L, 1L) }
        val answer = ask("shift", 7)
        assertEquals(2000L, answer.getJSONObject("shift").getLong("end"))
        assertEquals(listOf("BEGIN", "END"), (0 until 2).map { answer.getJSONArray("events").getJSONObject(it).getString("type") })
    }
}
