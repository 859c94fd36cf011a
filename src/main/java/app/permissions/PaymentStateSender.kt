/*
 * Switches the current ride into payment. It stores "PAYMENT" and the current price in the
 * repository, then sends a taximeter/payment JSON message to sendVehicleState and, encrypted,
 * through the socket manager. Depending on the ride's address count and the distance to its last
 * address, it may call AppUtils.launchConnection. It finishes by stopping playback on the app view
 * model.
 */
package app.permissions

import app.network.EndTripAction as SendCallback
import app.ride.util.encrypt
import geo.ButtonComposable as Utils
import devicehelpers.AppUtils.putVehicleState as sendVehicleState
import app.model.BufferedPriceSetting
import app.model.DriveState
import app.ride.RideAddresses
import app.network.CipherType
import app.time.TimeFormatter.timestamp as currentTimestamp
import devicehelpers.AppUtils
import org.json.JSONObject

suspend fun sendPaymentState() {
    val appState = TaxiAppState
    val currentRide:Int = TaxiAppState.currentRides.value
    val currentRideAddressCount:Int = TaxiAppState.currentRideAddressCountStateFlow.value
    val currentRideLocation:RideAddresses = TaxiAppState.currentRideLastAddressStateFlow.value
    val serial = TaxiAppState.serialNumberStateFlow.value
    // A ride state has to be present when the payment starts
    TaxiAppState.currentRideStateFlow.value!!

    // The timestamp is taken before anything is stored or sent, and only launchConnection uses it.
    val someTimeInMs = currentTimestamp()
    val currentLocation = TaxiAppState.locationViewModel.locationFlow.value
    val q = listOf(DriveState.DEFAULT, BufferedPriceSetting.instance)
    val q2 = listOf("PAYMENT", TaxiAppState.currentPrice.value)
    // setAll pairs keys and values by position, so DriveState.DEFAULT gets "PAYMENT" and
    // BufferedPriceSetting gets the current price.
    TaxiAppState.repository.setAll(q, q2)
    TaxiAppState.socketManager.let {
        val json = JSONObject()
        json.put("type", "taximeter")
        json.put("state", "payment")
        sendVehicleState(json)
        it.sendMessage(json.encrypt(CipherType.ChaCha20), SendCallback())
    }
    val currentRideDistance = Utils.distance(
        currentLocation.position,
        currentRideLocation.position
    )
    // With 1 address the launch always happens. With 3 addresses it happens only if the distance
    // is over 30: a distance of 12 skips it and 45 triggers it.
    if(currentRideAddressCount < 2 || currentRideDistance > 30) {
        AppUtils.launchConnection(
            appState, currentRide,
            serial,
            null,
            someTimeInMs,
            currentLocation
        )
    }
    // This throws only after the payment state has already been stored and sent.
    val appViewModel = AppState.appViewModel ?: throw IllegalStateException("ViewModel not initialized!")
    appViewModel.setPlaying(false)
}
