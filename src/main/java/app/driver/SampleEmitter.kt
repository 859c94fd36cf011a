/*
 * Emits exactly one fixed value per call into the given collector, chosen once by the
 * constructor's variant code.
 */
package app.driver

import app.ride.Rides
import app.ride.RideAddresses
import app.ride.RideDenormalized
import app.tour2.TourAddress
import app.tour2.TourDenormalized
import app.tour2.Tours
import kotlinx.coroutines.flow.FlowCollector

/** Emits a default value chosen by [variant]; the throwable passed in is ignored. */
class SampleEmitter(private val variant: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(coll: FlowCollector<Any?>, cause: Throwable) {
        // Ints 1 and 7 emit Int zero, 4 and 5 emit Long zero, and 9 and 10 emit null. Negative
        // codes and codes above 10 fall through to the else branch.
        when (variant) {
            0 -> coll.emit(Rides())
            1 -> coll.emit(0)
            // Wraps a freshly built Rides, and variant 8 does the same with Tours, so each call
            // emits a new object rather than a shared one.
            2 -> coll.emit(RideDenormalized(Rides()))
            3 -> coll.emit(RideAddresses())
            4 -> coll.emit(0L)
            5 -> coll.emit(0L)
            6 -> coll.emit(Rides())  // same as variant 0
            7 -> coll.emit(0)
            8 -> coll.emit(TourDenormalized(Tours()))
            9 -> coll.emit(null)
            10 -> coll.emit(null)
            // 11 (and beyond)
            else -> coll.emit(TourAddress())
        }
    }
}
