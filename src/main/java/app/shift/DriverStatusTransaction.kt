/*
 * Captures the arguments of one driver status update and, when invoked as a suspending function,
 * hands them all to the manager's notifyDriverStatus.
 */
package app.shift

import app.model.DriverStatus
import app.model.Location2
import kotlin.coroutines.Continuation

/** The body of TripManager.updateDriverStatus's transaction: the status and its event. */
class DriverStatusTransaction(
    private val manager: TripManager,
    private val id: Int,
    private val callsign: String,
    private val info: DriverStatus,
    private val location: Location2,
    private val time: Long,
    private val completion: Continuation<Any?>?,
) : suspend () -> Unit {
    /**
     * Passes a fixed 0 between callsign and status, and returns whatever notifyDriverStatus
     * returns.
     */
    override suspend fun invoke() = manager.notifyDriverStatus(id, callsign, 0, info, location, time)
}
