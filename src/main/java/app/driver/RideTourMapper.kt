/*
 * Turns a state's params list into a tour flow chosen by mode: 0 follows the given ride's tour, 1
 * picks the current or assigned ride by taximeter state, any other mode loads the next address.
 * Every branch retries with retryAfterDelay, catches with its own SampleEmitter code and wraps the
 * result in MappedRideFlow.
 */
package app.driver

import androidx.room.coroutines.createFlow
import app.model.TaximeterStates
import app.ride.Rides
import app.tour2.TourDenormalized
import app.tour2.TourQuery
import app.tour2.TourRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.retryWhen

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class RideTourMapper(private val dao: TourRepository, private val mode: Int) : suspend (List<Any?>) -> Flow<Any?> {
    override suspend fun invoke(it: List<Any?>): Flow<Any?> {
        when (mode) {
            0 -> {
                val ride = it[0] as Rides?
                val rideTourId = (ride ?: Rides()).tour
                val tour = dao.observeTour(rideTourId)
                return MappedRideFlow(tour.retryWhen(retryAfterDelay).catch(SampleEmitter(8)), 7)
            }
            1 -> {
                val current = it[0]
                val assigned = it[1]
                val state = it[2]
                val currentTourId = ((current as Rides?) ?: Rides()).tour
                val assignedTourId = ((assigned as Rides?) ?: Rides()).tour
                // Throws ClassCastException if the third param is not a TaximeterStates, for
                // example if params arrive in another order.
                val taximeterState = state as TaximeterStates
                current.toString()
                assigned.toString()
                val result: MappedRideFlow
                // Example: with usesCurrentRide true, the current ride's tour is observed and the
                // assigned ride is ignored.
                if (taximeterState.usesCurrentRide) {
                    val tour = dao.observeTour(currentTourId)
                    result = MappedRideFlow(tour.retryWhen(retryAfterDelay).catch(SampleEmitter(9)), 8)
                } else {
                    val tour = dao.observeTour(assignedTourId)
                    result = MappedRideFlow(tour.retryWhen(retryAfterDelay).catch(SampleEmitter(10)), 9)
                }
                return result
            }
            else -> {
                val ride = it[0] as Rides?
                val rideTourId = (ride ?: Rides()).tour
                // The ride names its tour by number, the address query by the tour's id; it passes
                // the tours and tourAddresses table names with the query.
                val addresses = dao.observeTour(rideTourId).flatMapLatest { tour ->
                    createFlow(dao.database, true, arrayOf("tours", "tourAddresses"), TourQuery((tour as TourDenormalized?)?.tour?.id ?: 0, dao, 1))
                }
                return MappedRideFlow(addresses.retryWhen(retryAfterDelay).catch(SampleEmitter(11)), 10)
            }
        }
    }
}
