/*
 * Hands a "tour" telegram to the handler the socket manager keeps under "tour" and checks what the
 * database holds afterwards. latestTour runs TourDenormalizedQuery on the main thread through
 * Room's performSuspending, so reads go through the same database the import writes to. The first
 * test also watches observeTour for tour 501 while an updated copy is imported, to check that
 * every state a reader sees is complete. The second test strips the persons and expects the
 * overlay message and an empty table.
 */
package app

import androidx.room.util.performSuspending
import app.model.Message2
import app.model.NoteType
import app.permissions.AppState
import app.tour2.TourDenormalized
import app.tour2.TourDenormalizedQuery
import app.tour2.TourRepository
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.launch
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TourImportTest : AppTest() {
    /**
     * One person visiting addresses 0 and 1, two addresses (only the first has a position), one
     * note and fixedPrice 25000; a complete tour therefore counts 1 person, 2 addresses, 1 note.
     */
    private val tour = """{"type":"tour","attributes":["MB"],
        "data":{"tourId":501,"type":1,"orderTime":1700000000,"fixedPrice":25000},
        "persons":[{"number":1,"sequence":0,"reference":"R-17","addressIndex":[0,1],"name":"Anna","pickupTime":1700000600,"persons":2}],
        "addresses":[{"index":0,"zone":12,"street":"Vesterbrogade","house":"1","city":"København V","position":[55.67,12.55]},
                     {"index":1,"zone":3,"street":"Lufthavnen"}],
        "notes":[{"type":"IMPORTANT","text":"Meget bagage","author":"Central"}]}"""

    /**
     * Casts the repository's dao to TourRepository and runs the query with 0 as its argument.
     */
    private fun latestTour(): TourDenormalized? {
        val dao = AppState.tourRepository!!.dao as TourRepository
        return onMain { performSuspending(AppState.database, true, true, TourDenormalizedQuery(dao, 0)) } as TourDenormalized?
    }

    /** A tour from dispatch is stored whole, and one the server sends again (an update) is seen whole while it is replaced. */
    @Test fun tourFromDispatchIsSavedWithPersonsAddressesAndNotes() {
        // The socket hands the server's "tour" telegram to its handler.
        AppState.socketManager!!.settingsStore.getValue("tour").invoke(Message2(JSONObject(tour)))
        // Notes are waited for before the watcher starts, so the first import is stored by then.
        waitFor { latestTour()?.notes?.isNotEmpty() == true }
        val seen = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Each emission is recorded as its persons, addresses and notes counts; for this tour a
        // whole one reads "1 2 1".
        val watch = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            AppState.database.tourDao().observeTour(501).collect { (it as TourDenormalized?)?.let { t -> seen.add("${t.persons.size} ${t.addresses.size} ${t.notes.size}") } }
        }
        waitFor { seen.isNotEmpty() }
        // The second import differs only in the person's name, so it replaces tour 501 rather than
        // adding one.
        AppState.socketManager!!.settingsStore.getValue("tour").invoke(Message2(JSONObject(tour.replace("Anna", "Anna B"))))
        var saved: TourDenormalized? = null
        // Waits both for the new name and for a second emission, so the watcher has seen the
        // replacement.
        waitFor { saved = latestTour(); saved?.persons?.map { it.name } == listOf("Anna B") && seen.size > 1 }
        watch.cancel()
        // Every emission had the full counts; a tour seen half replaced would have added another
        // string, such as one with 0 persons.
        assertEquals(setOf("1 2 1"), seen.toSet())
        val t = saved!!
        assertEquals(501, t.tour.number)
        assertEquals(25000, t.tour.fixedPrice)
        assertEquals(listOf("MB"), t.tour.attributes.map { it.code })
        assertEquals(listOf("Anna B"), t.persons.map { it.name })
        assertEquals(listOf(0, 1), t.persons[0].addressList)
        assertEquals(listOf("Vesterbrogade", "Lufthavnen"), t.addresses.map { it.street })
        assertEquals(55.67, t.addresses[0].position!!.latitude, 1e-9)
        assertEquals(listOf(NoteType.IMPORTANT), t.notes.map { it.type })
    }

    @Test fun tourWithoutPersonsIsNotSaved() {
        val broken = JSONObject(tour).apply { remove("persons") }
        AppState.socketManager!!.settingsStore.getValue("tour").invoke(Message2(broken))
        // The import stops at the check and tells the driver; nothing is stored.
        waitFor { AppState.overlayViewModel!!.message.value == "Tur data ikke gemt\nKontakt support\n(Fejl: Exception)" }
        // null means the query found no tour at all.
        assertEquals(null, latestTour())
    }
}
