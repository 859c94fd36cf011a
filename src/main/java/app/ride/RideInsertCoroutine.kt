/*
 * Captures ride values at construction and, when invoked, passes them to RideRepository.resetRide.
 */
package app.ride

import app.model.Location2

internal class RideInsertCoroutine(
    private val repository: RideRepository,
    private val rideId: Int,
    private val serialNumber: String,
    private val total: Long,
    private val occupied: Long,
    private val control: Long,
    private val endTotal: Long,
    private val endOccupied: Long,
    private val location: Location2,
) {
    suspend operator fun invoke() {
        // A fixed 1 goes in after serialNumber; every other value passes through in constructor
        // order.
        repository.resetRide(
            rideId,
            serialNumber,
            1,
            total,
            occupied,
            control,
            endTotal,
            endOccupied,
            location
        )
    }
}
