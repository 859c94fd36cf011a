/*
 * Holds suspend bodies for flow operators, each emitting into the collector it is given. Two apply
 * a captured function to one or two arguments, and one emits an array of values as a list. The
 * other two open Room flows over the shifts or zones table and collect them through a wrapping
 * collector.
 */
package app.flow

import app.driver.SampleEmitter
import app.featureflags.TaxiViewModel
import app.model.Position
import app.network2.ServiceHolder
import app.permissions.AppState
import app.ride.RideShiftQuery
import app.shift.TripManager
import logging.log
import app.zones.QueryCallable
import androidx.room.coroutines.createFlow
import app.driver.retryAfterDelay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import java.util.Locale

suspend fun singleOperator(collector: FlowCollector<Any?>, captured: suspend (Any?) -> Any?, argument: Any?) {
    collector.emit(captured(argument))
}

suspend fun pairOperator(collector: FlowCollector<Any?>, captured: suspend (Any?, Any?) -> Any?, os: Array<Any?>) {
    collector.emit(captured(os[0], os[1]))
}

suspend fun combineOperator(collector: FlowCollector<Any?>, key: String, values: Array<Any?>) {
    // Logging happens only for the two payment keys and only when a socket manager is set; the
    // check below throws if it is gone by the second read.
    if (AppState.socketManager != null && (key == "CurrentRidePayments" || key == "CurrentRidePaidAmount")) {
        val socketManager = AppState.socketManager
            ?: throw IllegalStateException("SocketManager not initialized!")
        socketManager.log("ABCDDaoRepository/$key - combine (${values.contentToString()})")
    }
    // The array is converted to a List, so downstream receives a List rather than an Array.
    collector.emit(values.toList())
}

suspend fun shiftOperator(collector: FlowCollector<Any?>, spec: Pair<*, *>, tripManager: TripManager) {
    // spec.first must be a Number and spec.second a String, or the casts throw ClassCastException.
    val intValue: Int = (spec.first as Number).toInt()
    val str: String = spec.second as String
    // Observing the shifts table makes the flow query again whenever that table changes.
    val tripChange = createFlow(
        tripManager.store, false, arrayOf("shifts"),
        RideShiftQuery(
            intValue, str,
            16
        )
    )
    // Errors go first to retryAfterDelay to decide on a retry; whatever still escapes reaches the
    // catch handler.
    val unitFlow = tripChange
        .retryWhen(retryAfterDelay)
        .catch(SampleEmitter(7))
    // A DialogComponents collector makes the operator rethrow its stored exception before anything
    // is collected.
    if (collector is DialogComponents) {
        throw collector.exception
    }
    unitFlow.collect(SwitchingCollector(collector, 11))
}

suspend fun zonesOperator(collector: FlowCollector<Any?>, spec: Pair<*, *>, taxiViewModel: TaxiViewModel) {
    var zoneKey: String = spec.first as String
    val position: Position = spec.second as Position
    val serviceHolder: ServiceHolder = taxiViewModel.dao as ServiceHolder
    // Uppercasing with Locale.ROOT keeps the query key the same on every device locale.
    val s = zoneKey.uppercase(Locale.ROOT)
    val cachedDataSize = createFlow(serviceHolder.client, false, arrayOf("zones"), QueryCallable(s, 4))
    if (collector is DialogComponents) {
        throw collector.exception
    }
    cachedDataSize.collect(ForwardingCollector(7, collector, position))
}
