/*
 * Defers one RideRepository.setRideFlag call, using values captured at construction.
 */
package app.ride

internal class RideEventsLoadCoroutine(
    private val repository: RideRepository,
    private val rideId: Int,
    private val serialNumber: String,
    private val flag: Int,
) {
    /**
     * Returns whatever setRideFlag returns.
     */
    suspend operator fun invoke() = repository.setRideFlag(rideId, serialNumber, flag)
}
