package app.driver

import app.logging.SocketLog
import app.permissions.AppState
import app.ride.RideRepository
import app.socket.RidePaymentsSync
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest body for the current ride payments: logs the switch to the socket
 * and then emits the payments of the given ride id and driver.
 */
internal fun currentRidePayments(
  ridesData: RidesData,
  rides: RideRepository,
): suspend FlowCollector<Any?>.(Pair<Int, String>) -> Unit = { (rideId, driver) ->
  runCatching {
    // The whole logging block runs inside runCatching, so a logging failure never stops the
    // payments below from being emitted.
    val socketManager = AppState.socketManager
    if (socketManager != null) {
      SocketLog.send(socketManager, "ABCDRidesData/CurrentRidePayments - flatMapLatest - " + rideId + " " + driver)
      // This throw is caught by runCatching, so a missing view model only skips logEvent.
      val viewModel = AppState.viewModelInstance ?: throw IllegalStateException("ViewModel not initialized!")
      viewModel.logEvent("flatMapLatest")
    }
  }
  val payments = rides.payments(rideId, driver)
  val withStart = jc.q_2(androidx.lifecycle.p0_2(rideId, driver, null), payments)
  val withSync = jc.q_2(withStart, RidePaymentsSync(ridesData, rideId, driver, null), 5)
  val withWatcher = jc.q_2(withSync, RidePaymentsWatcher(rideId, driver, null))
  val guarded = jc.q_2(withWatcher, RidePaymentsGuard(rideId, driver, null))
  emitAll(guarded)
}
