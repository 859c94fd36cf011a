package app.ride

import androidx.room.util.performSuspending

internal class RideSyncCoroutine(
    private val repository: RideRepository,
    private val rideId: Int,
    private val serialNumber: String,
) {
    /**
     * The sync block receives this ride's id and serial number plus a fixed 8.
     */
    suspend operator fun invoke() {
        // Write access (not read-only), run inside a transaction
        performSuspending(repository.database, false, true, RideShiftQuery(rideId, serialNumber, 8))
    }
}
