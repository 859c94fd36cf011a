/*
 * Closes or advances the current ride according to the ConnectionState. If the state is occupied,
 * it saves the ride's addresses in a Room transaction and reports "occupied". If it is not
 * available, it stores STOPPED/AVAILABLE and reports "free". Otherwise it syncs the next ride,
 * resets the state view model, posts a shift trip update, stores STOPPED/AVAILABLE, disables the
 * socket manager and reports "free". Exactly one branch runs per call.
 */
package app.permissions

import app.model.DriveState
import app.model.TourStateSetting
import app.ride.RideAddressesCoroutine
import app.ride.RideSyncCoroutine
import app.model.DriverStatus
import app.state.ConnectionState
import app.utils.currentTimestamp
import app.utils.sendStatus
import androidx.room.withTransaction

suspend fun updateRideState() {
    // The cast throws ClassCastException if the current state is not a ConnectionState.
    val rs = TaxiAppState.currentState.value as ConnectionState
    val currentRide:Int = TaxiAppState.currentRides.value
    // For example, with current ride 4, RideSyncCoroutine receives 5.
    val nextRide = currentRide + 1
    val rsSerial1 = TaxiAppState.serialNumberStateFlow.value
    val someTimeInMs = currentTimestamp()
    val currentLocation =  TaxiAppState.locationViewModel.location.state.value
    val meterOn = rs.occupied
    // occupied is checked first, so a state that is both occupied and not available takes this
    // branch.
    if(meterOn) {
        TaxiAppState.ridesDao.database.withTransaction {
            TaxiAppState.ridesDao.RideAddressesCoroutine(
                currentRide,
                rsSerial1,
                someTimeInMs,
                currentLocation
            )
        }
        sendStatus(TaxiAppState.socketManager, "occupied")
        return
    }
    // This is reached only when the meter is off.
    if(!rs.available) {
        TaxiAppState.repository.setAll(listOf(DriveState.DEFAULT, TourStateSetting.instance),
            listOf("STOPPED", "AVAILABLE"))
        sendStatus(TaxiAppState.socketManager,
            "free"
        )
        return
    }
    TaxiAppState.ridesDao.database.withTransaction {
        // The RideSyncCoroutine is built and then run at once by the trailing ().
        RideSyncCoroutine(TaxiAppState.ridesDao,
            nextRide,
            rsSerial1,
        )()
    }
    TaxiAppState.stateViewModel.reset()
    // This throws if the current car state is not a DriverStatus.
    val carState = TaxiAppState.currentCarState.value as DriverStatus
    TaxiAppState.shiftsDao.postTripUpdate(
        TaxiAppState.currentShifts.value,
        TaxiAppState.serialNumberStateFlow.value,
        carState.toDeviceInfo(),
        TaxiAppState.locationViewModel.location.state.value,
        someTimeInMs
    )
    TaxiAppState.repository.setAll(listOf(DriveState.DEFAULT, TourStateSetting.instance),
        listOf("STOPPED", "AVAILABLE"))
    TaxiAppState.socketManager.setEnabled(false)
    sendStatus(TaxiAppState.socketManager,
        "free"
    )
}
