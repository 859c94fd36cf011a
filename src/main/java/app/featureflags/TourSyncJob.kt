/*
 * Keeps TaxiViewModel's tour data current. run picks one Room query by kind, re-runs it whenever
 * any of its listed tables changes, and hands each result to a ForwardCollector2 of the matching
 * kind. It reads the view model's dao as a TourRepository, so a dao of another type throws
 * ClassCastException.
 */
package app.featureflags

import androidx.room.coroutines.createFlow
import app.booking.notes.MixedLambda
import app.tour2.TourDenormalizedQuery
import app.tour2.TourRepository
import kotlinx.coroutines.flow.buffer

/**
 * kind picks the watched tables and the query source. Any value other than 0, 1 or 2 takes the
 * last branch, which passes 3 to ForwardCollector2.
 */
class TourSyncJob(val kind: Int, val viewModel: TaxiViewModel) {
    suspend fun run() {
        var tourDao = viewModel.dao as TourRepository
        // Kind 0 also watches tourPersons and tourNotes, so edits there re-emit too, not just tour
        // or address changes.
        if (kind == 0) {
            (
                createFlow(
                    tourDao.database,
                    true,
                    arrayOf("tourPersons", "tourAddresses", "tourNotes", "tours"),
                    TourDenormalizedQuery(tourDao, 0)
                )
            ).buffer().collect(ForwardCollector2(this.viewModel, 0))
            // collect returns only when the flow ends, and the return keeps the later branches
            // from running.
            return
        }
        if (kind == 1) {
            (
                createFlow(
                    tourDao.database, true,
                    arrayOf("tours", "tourAddresses"),
                    TourDenormalizedQuery(tourDao, 1)
                )
            ).buffer().collect(ForwardCollector2(this.viewModel, 1))
            return
        }
        if (kind == 2) {
            (
                createFlow(
                    tourDao.database,
                    true,
                    arrayOf("tours"),
                    MixedLambda(16)
                )
            ).buffer().collect(ForwardCollector2(this.viewModel, 2))
            return
        }
        (
            createFlow(
                tourDao.database,
                true,
                arrayOf("tours", "tourAddresses"),
                MixedLambda(17)
            )
        ).buffer().collect(ForwardCollector2(this.viewModel, 3))
        return
    }

}
