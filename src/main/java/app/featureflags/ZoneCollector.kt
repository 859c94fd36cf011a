/*
 * Runs one of three pipelines over the zones table, chosen by variant, and hands each list to a
 * ListForwardCollector of the same variant. Each pipeline builds a Room flow on the "zones" table
 * from source.serviceHolder.client with ZonesQuery(3). Variant 0 forwards the raw list. Variant 1
 * combines it with the map location and reports the first zone to AppState.stateViewModel. Other
 * variants filter and sort the zones by search text and position.
 */
package app.featureflags

import androidx.room.coroutines.createFlow
import app.data.ZonesQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.network2.Zone
import app.permissions.AppState
import kotlinx.coroutines.flow.transformLatest
import app.model.Position

/** Collects the zone related flows of [source] into its collector for the given variant. */
class ZoneCollector(
    private val source: TaxiViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val httpFlow = createFlow(source.serviceHolder.client, false, arrayOf("zones"), ZonesQuery(3))
                    .buffer()

                httpFlow.collect(ListForwardCollector(source, 0))
            }

            1 -> {
                val httpFlow = createFlow(source.serviceHolder.client, false, arrayOf("zones"), ZonesQuery(3))
                    .buffer()

                // Throws ClassCastException if primaryState is not a MapViewModel.
                val tripIds = (source.primaryState as MapViewModel).location

                // The combined value is treated as a list. If it is empty, or stateViewModel is
                // null, no zone is reported; otherwise the first zone's number goes to enterZone
                // before the list is forwarded.
                combine(httpFlow, tripIds, RouteSuspendLambda(3, 0, null) as suspend (Any?, Any?) -> Any?)
                    .onEach { zones -> ((zones as List<*>).firstOrNull() as Zone?)?.let { AppState.stateViewModel?.enterZone(it.number) } }
                    .collect(ListForwardCollector(source, 1))
            }

            else -> {
                val tripIds = (source.primaryState as MapViewModel).location

                val snapshotPages = combine(
                    source.getSecondaryFlow(),
                    tripIds,
                    RouteSuspendLambda(3, 1, null) as suspend (Any?, Any?) -> Any?,
                )

                snapshotPages.transformLatest { pair ->
                    // Each (text, position) pair restarts the watch: the zones whose number, name or
                    // short name holds the text, nearest to the position first.
                    val (text, position) = pair as Pair<*, *>
                    // The match text joins number, name and short name with spaces, so "12 a"
                    // matches zone 12 named "Airport", and an empty text matches every zone.
                    emitAll(
                        createFlow(source.serviceHolder.client, false, arrayOf("zones"), ZonesQuery(3))
                            .map { zones -> zones.filter { "${it.number} ${it.name} ${it.short ?: ""}".contains(text as String, ignoreCase = true) }.sortedWith(PointDistanceComparator(position as Position, 0)) }
                    )
                }.collect(ListForwardCollector(source, 2))
            }
        }
    }
}
