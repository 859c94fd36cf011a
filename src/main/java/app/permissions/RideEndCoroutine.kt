/*
 * Ends the current ride in a way that depends on the connection and lock state. Disconnected and
 * unlocked, the tour is cancelled and rides are synced in a Room transaction. Connected and
 * unlocked, the tour is cancelled and the ride is updated in one. When locked, nothing is done. In
 * both unlocked cases the status is reported, states are reset to stopped and available, the
 * socket is disabled and then re-attached or detached, and the pause and play flags are cleared.
 */
package app.permissions

import app.model.CarStateSetting
import app.model.TourStateSetting
import app.model.DriveState.DEFAULT as RideStateSetting
import app.time.TimeFormatter
import app.ride.RideSyncCoroutine
import app.ride.util.RideUpdateCoroutine
import app.data.ConnectionState
import app.model.DriverStatus
import app.model.RideType
import androidx.room.withTransaction

internal suspend fun rideEndCoroutine(deviceInfo: DriverStatus) {
    val timestamp = TimeFormatter.now()
    val state = TaxiAppState
    val ridePrice = state.currentRideStateFlow.value
    // The ride type is read up front, before the repository writes below, because it drives the
    // attach decision.
    val oper = ridePrice.type
    val rides = state.currentRides.value as Int
    // Only the sync branch uses the count plus one; the update branch passes the unchanged count.
    val numRides = rides.plus(1)
    val stats = state.statsStatusFlow.value as String
    val state1 = state.currentState.value as ConnectionState
    val ridePrice1 = state.lockStateFlow.value as Boolean

    var sendData = true
    if (!state1.connected && !ridePrice1) {
        // Each view model access throws IllegalStateException when it is not yet set, before any
        // state changes in that branch.
        val connectionState = AppState.tourStateViewModel
            ?: throw IllegalStateException("ViewModel not initialized!")
        connectionState.cancel()
        val appDevice = state.ridesDao
        appDevice.database.withTransaction { RideSyncCoroutine(appDevice, numRides, stats)() }
    } else if (ridePrice1) {
        sendData = false
    } else {
        val connectionState = AppState.tourStateViewModel
            ?: throw IllegalStateException("ViewModel not initialized!")
        connectionState.cancel()
        val appDevice = state.ridesDao
        val cuurentLocation = state.locationProvider.currentLocation.value
        // Room's withTransaction runs the update block in one transaction, which is rolled back if
        // it throws.
        appDevice.database.withTransaction(
            RideUpdateCoroutine(appDevice, rides, stats, timestamp, cuurentLocation, null, 1)
        )
    }
    if (sendData) {
        state.rideReporter.report(
            state.activeRideId.value,
            state.statsStatusFlow.value,
            state.currentCarState.value.toDriveState(),
            state.locationProvider.currentLocation.value,
            timestamp
        )
        state.repository.setAll(listOf(RideStateSetting, CarStateSetting.instance, TourStateSetting.instance), listOf("STOPPED", "AVAILABLE", "AVAILABLE"))
        state.socketManager.setEnabled(false)
        // A ride ended without a connection always re-attaches the device; otherwise only bookings do.
        if (!state1.connected || oper == RideType.BOOKING) {
            state.socketManager.attachDevice(deviceInfo)
        } else {
            state.socketManager.detachDevice()
        }
        val tripStateViewModel = AppState.tripStateViewModel
            ?: throw IllegalStateException("ViewModel not initialized!")
        tripStateViewModel.isPaused = false
        val appViewModel = AppState.appViewModel
            ?: throw IllegalStateException("ViewModel not initialized!")
        appViewModel.isPlaying = false
    }
}
