package app.driver

import logging.sendLog
import app.permissions.AppState
import app.ride.RideRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest body for the current ride payments: logs the switch to the socket
 * and then emits the payments of the given ride id and driver.
 */
internal fun currentRidePayments(
  ridesData: RideFlowHolder,
  rides: RideRepository,
): suspend FlowCollector<List<Any?>>.(Pair<Int, String>) -> Unit = { (rideId, driver) ->
  runCatching {
    // The whole logging block runs inside runCatching, so a logging failure never stops the
    // payments below from being emitted.
    val socketManager = AppState.socketManager
    if (socketManager != null) {
      sendLog(socketManager, "ABCDRidesData/CurrentRidePayments - flatMapLatest - " + rideId + " " + driver)
    }
  }
  val payments = rides.payments(rideId, driver)
  emitAll(payments as Flow<List<Any?>>)
}
