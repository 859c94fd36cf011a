package app.driver

import app.db.QueryFlows
import app.enums.TaximeterStates
import app.ride.Ride2
import app.tour2.TourQuery
import app.tour2.TourRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

/**
 * Inputs by mode: 0 takes [ride], 1 takes [current, assigned, TaximeterStates], others take
 * [ride].
 */
class RideTourMapper(private val dao: TourRepository, private val mode: Int) : suspend (List<Any?>) -> Flow<Any?> {
    override suspend fun invoke(it: List<Any?>): Flow<Any?> {
        when (mode) {
            0 -> {
                val ride = it[0] as Ride2?
                val rideTourId = (ride ?: Ride2()).tour
                val tour = dao.observeTour(rideTourId)
                return MappedRideFlow(tour.retryWhen(RideRetryPredicate(4, 8, null)).catch(RideErrorFallback(3, 8, null)), 7)
            }
            1 -> {
                val current = it[0]
                val assigned = it[1]
                val state = it[2]
                val currentTourId = ((current as Ride2?) ?: Ride2()).tour
                val assignedTourId = ((assigned as Ride2?) ?: Ride2()).tour
                // The cast throws unless the third input is a TaximeterStates.
                val taximeterState = state as TaximeterStates
                current.toString()
                assigned.toString()
                val result: MappedRideFlow
                // usesCurrentRide selects the current ride's tour, otherwise the assigned ride's
                // tour.
                if (taximeterState.usesCurrentRide) {
                    val tour = dao.observeTour(currentTourId)
                    result = MappedRideFlow(tour.retryWhen(RideRetryPredicate(4, 9, null)).catch(RideErrorFallback(3, 9, null)), 8)
                } else {
                    val tour = dao.observeTour(assignedTourId)
                    result = MappedRideFlow(tour.retryWhen(RideRetryPredicate(4, 10, null)).catch(RideErrorFallback(3, 10, null)), 9)
                }
                return result
            }
            else -> {
                val ride = it[0] as Ride2?
                val rideTourId = (ride ?: Ride2()).tour
                // Passes the tours and tourAddresses table names with the query.
                val addresses = QueryFlows.create(dao.database, true, arrayOf("tours", "tourAddresses"), TourQuery(rideTourId, dao, 1))
                return MappedRideFlow(addresses.retryWhen(RideRetryPredicate(4, 11, null)).catch(RideErrorFallback(3, 11, null)), 10)
            }
        }
    }
}
