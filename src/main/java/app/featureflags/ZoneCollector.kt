package app.featureflags

import androidx.room.CoroutinesRoom
import app.data.ZonesQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine

/** Collects the zone related flows of [source] into its collector for the given variant. */
class ZoneCollector(
    private val source: PaymentOptionsSource,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // Room re-runs this query and emits again each time the "zones" table is
                // invalidated, so the collector sees every change rather than one snapshot.
                val httpFlow = CoroutinesRoom.createFlow(source.serviceHolder.client, false, arrayOf("zones"), ZonesQuery(3))
                    .buffer()

                httpFlow.collect(ListForwardCollector(source, 0))
            }

            1 -> {
                val httpFlow = CoroutinesRoom.createFlow(source.serviceHolder.client, false, arrayOf("zones"), ZonesQuery(3))
                    .buffer()

                val tripIds = source.rideState.tripIds

                // combine emits nothing until both the zone flow and the trip ids have each
                // produced a first value.
                combine(httpFlow, tripIds, RouteSuspendLambda(3, 0, null) as suspend (Any?, Any?) -> Any?)
                    .collect(ListForwardCollector(source, 1))
            }

            else -> {
                val tripIds = source.rideState.tripIds

                // Any variant other than 0 and 1 ends up here.
                val snapshotPages = combine(
                    source.stateFlow,
                    tripIds,
                    RouteSuspendLambda(3, 1, null) as suspend (Any?, Any?) -> Any?,
                )

                jc.l_2.t(
                    snapshotPages,
                    jc.f0_2(4, null, source),
                ).collect(ListForwardCollector(source, 2))
            }
        }
    }
}
