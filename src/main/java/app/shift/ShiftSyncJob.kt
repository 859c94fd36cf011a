/*
 * Holds the parameters of one trip update. When run, it passes them unchanged to
 * TripManager.beginTrip for kind 0, or to endTrip for any other kind.
 */
package app.shift

import app.model.Location2

class ShiftSyncJob(
    private val store: TripManager,
    private val number: Int,
    private val serialNumber: String,
    private val driver: Int,
    private val callback: Location2,
    private val startMillis: Long,
    private val endMillis: Long,
    private val retries: Int,
    private val timeoutMs: Long,
    private val delayMs: Long,
    private val pollMs: Long,
    private val kind: Int
) {

    /**
     * Both branches pass the same ten arguments in the same order. The result is whatever the
     * chosen TripManager method returns.
     */
    suspend fun run() = when (kind) {
        0 -> store.beginTrip(
            number, serialNumber, driver, callback,
            startMillis, endMillis, retries, timeoutMs, delayMs, pollMs
        )

        else -> store.endTrip(
            number, serialNumber, driver, callback,
            startMillis, endMillis, retries, timeoutMs, delayMs, pollMs
        )
    }
}
