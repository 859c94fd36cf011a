/*
 * Runs one of two suspending tasks chosen by kind. Kind 0 forwards a driver status to
 * TripManager.notifyDriverStatus. Any other kind waits for a single address message from the
 * socket manager and passes its fields to a RideEventInsertCoroutine. On the address path the
 * one-slot channel is registered before the callback is attached, so it is in place before any
 * reply can arrive.
 */
package app.shift

import persistence.JsonUtils
import kotlinx.coroutines.channels.Channel
import app.model.Location2
import app.model.Message2
import app.permissions.TaxiAppState
import app.ride.RideEventInsertCoroutine
import app.model.DriverStatus
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class AddressLookupJob(
    private val kind: Int,
    private val callback: Location2,
    private val number: Int,
    private val serialNumber: String,
    private val timeoutMs: Long,
    private val target: Any,
    private val value: Any?
) {

    /**
     * Kind 0 needs target to be a TripManager and value a DriverStatus. Other kinds need a
     * TaxiAppState and an Int?. A mismatch throws ClassCastException.
     */
    suspend fun run() = when (kind) {
        0 -> (target as TripManager).notifyDriverStatus(
            number, serialNumber, 1, value as DriverStatus, callback, timeoutMs
        )

        else -> lookupAddress()
    }

    private suspend fun lookupAddress() {
        // The cast sits outside the try, so a wrong target type throws here and the socket manager
        // is never released.
        val taxi = target as TaxiAppState
        try {
            // Capacity 1 lets one sender hand over its message without suspending, even before
            // receive is reached.
            val polling = Channel<Message2>(1)
            taxi.socketManager.onDisconnect["address"] = polling
            JsonUtils.attachCallback(taxi.socketManager, callback)

            // The wait is fixed at 10 seconds and does not use timeoutMs, which is only passed on
            // to the insert. On expiry the exception is caught below, so nothing is inserted.
            val response = withTimeout(10000L) { polling.receive() } as Message2?
            if (response != null) {
                val json = response.json
                // A missing zone, or one that is not a number, falls back to 0.
                val zone = json.optInt("zone", 0)
                // isNull is true both for an absent key and for a JSON null, so either case gives
                // null.
                val alias = if (json.isNull("alias")) null else json.getString("alias")
                // Missing street becomes an empty string while the other fields become null.
                val street = if (json.isNull("street")) "" else json.getString("street")
                val house = if (json.isNull("house")) null else json.getString("house")
                val postal = if (json.isNull("postal")) null else json.getString("postal")
                val city = if (json.isNull("city")) null else json.getString("city")

                val ridesDao = taxi.ridesDao
                val insertCoroutine = RideEventInsertCoroutine(
                    ridesDao, number, serialNumber, value as Int?, timeoutMs,
                    zone, alias, street, house, postal, city,
                    callback
                )
                insertCoroutine()
            }
        } catch (e: TimeoutCancellationException) {
            // address was not resolved in time
        } finally {
            // This runs after a successful insert, a timeout or any other exception thrown inside
            // the try.
            taxi.socketManager.release()
        }
    }
}
