package app.tour2

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection

/**
 * Fills a relation map for the given connection: kind 0 loads persons,
 * kind 1 addresses and any other kind notes.
 */
class TourAddressMapConsumer(
    private val dao: TourRepository,
    private val connection: SQLiteConnection,
    private val kind: Int,
) : (LongSparseArray<MutableList<Any?>>) -> Unit {
    /**
     * The casts are unchecked. The map must hold lists of the type the kind selects, or a later
     * read throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(_tmpMap: LongSparseArray<MutableList<Any?>>): Unit {
        // Every kind other than 0 and 1, including negative kinds, loads notes.
        when (kind) {
            0 -> {
                dao.loadPersons(connection, _tmpMap as LongSparseArray<MutableList<TourPersons>>)
            }
            1 -> {
                dao.loadAddresses(connection, _tmpMap as LongSparseArray<MutableList<TourAddress>>)
            }
            else -> {
                dao.loadNotes(connection, _tmpMap as LongSparseArray<MutableList<TourNotes>>)
            }
        }
    }
}
