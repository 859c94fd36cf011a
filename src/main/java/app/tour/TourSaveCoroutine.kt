/*
 * Stores a tour with one person, two addresses and a list of notes, then runs the same follow-up
 * steps as the tour import. save switches to the main screen first, writes all rows in one Room
 * transaction, launches a ride-count sync on the taximeter view model's scope, and sends two
 * status updates when the app state flag is on.
 */
package app.tour

import androidx.lifecycle.viewModelScope
import app.model.AppMode
import kotlinx.coroutines.launch
import androidx.room.withTransaction
import app.tablet.StatusUpdater
import app.tour2.TourAddress
import app.tour2.TourNotes
import app.tour2.TourPersons
import app.tour2.TourRepository
import app.tour2.Tours
import hooks.sendUpdate
import app.featureflags.ScreenViewModel
import app.featureflags.syncRidesCount
import app.featureflags.TaxiViewModel
import app.featureflags.TaximeterViewModel
import app.permissions.TaxiAppState

class TourSaveCoroutine(
    private val screenViewModel: ScreenViewModel,
    private val taxiViewModel: TaxiViewModel,
    private val tour: Tours,
    private val source: TourPersons,
    private val primaryAddress: TourAddress,
    private val secondaryAddress: TourAddress,
    private val items: ArrayList<TourNotes>,
    private val scope: TaximeterViewModel,
) {
    /**
     * The screen changes before the write, so if the transaction throws, the main screen is
     * already shown and the exception reaches the caller, since nothing here catches it.
     */
    suspend fun save() {
        screenViewModel.setScreen(AppMode.MAIN)

        val persons = listOf(source)
        val addresses = listOf(
            primaryAddress,
            secondaryAddress,
        )
        val notes = items.toList()
        val dao = taxiViewModel.dao as TourRepository
        dao.database.withTransaction {
            TourRepository.saveTour(
                dao, tour,
                persons,
                addresses,
                notes
            )
        }
        scope.viewModelScope.launch {
            syncRidesCount(
                scope,
                tour.number
            )
        }

        if (TaxiAppState.flag.isEnabled) {
            TaxiAppState.sendUpdate(StatusUpdater(7))
            TaxiAppState.sendUpdate(StatusUpdater(5))
        }
    }
}
