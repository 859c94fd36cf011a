/*
 * Wraps one call to RideRepository.startRide in a suspend invoke, capturing every argument at
 * construction so the call runs later as instance().
 */
package app.ride

import app.model.Location2

internal class RideEventInsertCoroutine(
    private val repository: RideRepository,
    private val rideId: Int,
    private val serialNumber: String,
    private val tariff: Int?,
    private val time: Long,
    private val type: Int,
    private val text1: String?,
    private val text2: String,
    private val text3: String?,
    private val text4: String?,
    private val text5: String?,
    private val location: Location2,
) {
    /**
     * Suspends until startRide returns; values pass through in constructor order, nullable texts
     * as given.
     */
    suspend operator fun invoke() {
        repository.startRide(
            rideId,
            serialNumber,
            tariff,
            time,
            type,
            text1,
            text2,
            text3,
            text4,
            text5,
            location
        )
    }
}
