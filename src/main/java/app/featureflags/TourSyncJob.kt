package app.featureflags

import app.booking.notes.MixedLambda
import app.tour2.TourDenormalizedQuery
import app.tour2.TourRepository

/**
 * kind picks the watched tables and the query source. Any value other than 0, 1 or 2 takes the
 * last branch, which passes 3 to RecomposeAction.
 */
class TourSyncJob(val kind: Int, val viewModel: TaxiViewModel) {
    suspend fun run() {
        // Requires viewModel.dao to be a TourRepository; any other dao throws ClassCastException
        // here.
        var tourDao = viewModel.dao as TourRepository
        if (kind == 0) {
            // collect suspends until the flow ends, so each return runs only after collection
            // stops.
            jc.l_2.f(
                a.a_2.n(
                    tourDao.database,
                    true,
                    arrayOf("tourPersons", "tourAddresses", "tourNotes", "tours"),
                    TourDenormalizedQuery(tourDao, 0)
                ), 0, 3
            ).collect(RecomposeAction(this.viewModel, 0))
            return
        }
        if (kind == 1) {
            jc.l_2.f(
                a.a_2.n(
                    tourDao.database, true,
                    arrayOf("tours", "tourAddresses"),
                    TourDenormalizedQuery(tourDao, 1)
                ), 0, 3
            ).collect(RecomposeAction(this.viewModel, 1))
            return
        }
        if (kind == 2) {
            jc.l_2.f(
                a.a_2.n(
                    tourDao.database,
                    true,
                    arrayOf("tours"),
                    MixedLambda(16)
                ), 0, 3
            ).collect(RecomposeAction(this.viewModel, 2))
            return
        }
        jc.l_2.f(
            a.a_2.n(
                tourDao.database,
                true,
                arrayOf("tours", "tourAddresses"),
                MixedLambda(17)
            ), 0, 3
        ).collect(RecomposeAction(this.viewModel, 3))
        return
    }

}
