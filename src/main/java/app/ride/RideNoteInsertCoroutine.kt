package app.ride

import app.model.Location2

internal class RideNoteInsertCoroutine(
    private val repository: RideRepository,
    private val rideId: Int,
    private val serialNumber: String,
    private val code: Int,
    private val time: Long,
    private val amount: Long,
    private val total: Long,
    private val occupied: Long,
    private val location: Location2,
    private val count: Int,
) {
    suspend operator fun invoke() {
        // Calls recordStart with a fixed 1 inserted after code; all other constructor values,
        // including count as the last argument, pass through unchanged.
        repository.recordStart(
            rideId,
            serialNumber,
            code,
            1,
            time,
            amount,
            total,
            occupied,
            location,
            count
        )
    }
}
