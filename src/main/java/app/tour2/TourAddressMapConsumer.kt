package app.tour2

import app.sqlite.SqlConnection
import collection.LongKeyMap

/**
 * Fills a relation map for the given connection: kind 0 loads persons,
 * kind 1 addresses and any other kind notes.
 */
class TourAddressMapConsumer(
    private val dao: TourRepository,
    private val connection: SqlConnection,
    private val kind: Int,
) : (LongKeyMap<ArrayList<Any?>>) -> Unit {
    /**
     * The casts are unchecked. The map must hold lists of the type the kind selects, or a later
     * read throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(_tmpMap: LongKeyMap<ArrayList<Any?>>): Unit {
        // Every kind other than 0 and 1, including negative kinds, loads notes.
        when (kind) {
            0 -> {
                dao.loadPersons(connection, _tmpMap as LongKeyMap<ArrayList<TourPersons>>)
            }
            1 -> {
                dao.loadAddresses(connection, _tmpMap as LongKeyMap<ArrayList<TourAddress>>)
            }
            else -> {
                dao.loadNotes(connection, _tmpMap as LongKeyMap<ArrayList<TourNotes>>)
            }
        }
    }
}
