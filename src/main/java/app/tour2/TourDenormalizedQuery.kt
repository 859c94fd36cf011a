/*
 * Runs against a caller's connection and returns either a TourDenormalized? or a Position?, so
 * callers must cast the result to match the kind they chose. Kind 0 reads its statement twice. The
 * first pass registers each tour number with an empty list in three maps and hands those maps to
 * the repository loaders. A reset and second step then build the result from the filled lists.
 * Both branches close their statement in a finally block.
 */
package app.tour2

import app.model.Position
import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.CarOption
import app.util3.AppUtils
import persistence.JsonUtils
import org.json.JSONArray

/**
 * Kind 0 loads the latest tour with its persons, addresses and notes; any other
 * kind loads the position of the latest tour's current address.
 */
class TourDenormalizedQuery(
    private val dao: TourRepository,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * The return type depends on kind, and both branches yield null when tours has no row.
     */
    override fun invoke(_connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            // The subquery picks the largest id, and id is the primary key, so at most one row
            // comes back.
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT * FROM tours WHERE `tours`.`id` = (SELECT MAX(`tours`.`id`) FROM tours)")
            try {
                // Column positions are resolved by name once and reused on both passes; a missing
                // column throws.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _cursorIndexOfCurrentAddressIndex: Int = getColumnIndexOrThrow(_stmt, "currentAddressIndex")
                val _cursorIndexOfOrderTime: Int = getColumnIndexOrThrow(_stmt, "orderTime")
                val _cursorIndexOfAttributes: Int = getColumnIndexOrThrow(_stmt, "attributes")
                val _cursorIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
                val _cursorIndexOfFixedPrice: Int = getColumnIndexOrThrow(_stmt, "fixedPrice")
                val _cursorIndexOfTariff: Int = getColumnIndexOrThrow(_stmt, "tariff")
                val _cursorIndexOfFixedTariff: Int = getColumnIndexOrThrow(_stmt, "fixedTariff")
                // Each of the three relation maps is keyed by the tour number widened to Long.
                val _collectionPersons: LongSparseArray<MutableList<TourPersons>> =
                    LongSparseArray<MutableList<TourPersons>>()
                val _collectionAddresses: LongSparseArray<MutableList<TourAddress>> =
                    LongSparseArray<MutableList<TourAddress>>()
                val _collectionNotes: LongSparseArray<MutableList<TourNotes>> =
                    LongSparseArray<MutableList<TourNotes>>()
                // First pass: if the latest tour has number 42, key 42 gets an empty list in each
                // map. The containsKey checks stop a repeated number from replacing a list.
                while (_stmt.step()) {
                    val _tmpKey: Long = _stmt.getLong(_cursorIndexOfNumber)
                    if (!_collectionPersons.containsKey(_tmpKey)) {
                        _collectionPersons.put(_tmpKey, ArrayList<TourPersons>())
                    }
                    val _tmpKey_1: Long = _stmt.getLong(_cursorIndexOfNumber)
                    if (!_collectionAddresses.containsKey(_tmpKey_1)) {
                        _collectionAddresses.put(_tmpKey_1, ArrayList<TourAddress>())
                    }
                    val _tmpKey_2: Long = _stmt.getLong(_cursorIndexOfNumber)
                    if (!_collectionNotes.containsKey(_tmpKey_2)) {
                        _collectionNotes.put(_tmpKey_2, ArrayList<TourNotes>())
                    }
                }
                // Rewinds the statement so the same row can be read again after the loaders have
                // run.
                _stmt.reset()
                // The loaders receive maps that already hold the keys, and the lists read below
                // are whatever those maps hold afterwards.
                dao.loadPersons(_connection, _collectionPersons)
                dao.loadAddresses(_connection, _collectionAddresses)
                dao.loadNotes(_connection, _collectionNotes)
                val _result: TourDenormalized?
                if (_stmt.step()) {
                    // Integer columns are read as Long and narrowed with toInt().
                    val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
                    val _tmpNumber: Int = _stmt.getLong(_cursorIndexOfNumber).toInt()
                    val _tmpType: Int = _stmt.getLong(_cursorIndexOfType).toInt()
                    val _tmpCurrentAddressIndex: Int =
                        _stmt.getLong(_cursorIndexOfCurrentAddressIndex).toInt()
                    val _tmpOrderTime: Long = _stmt.getLong(_cursorIndexOfOrderTime)
                    // attributes is read as non-null text holding a JSON array. Malformed text
                    // makes JSONArray throw, and that exception leaves this method.
                    val _tmp: String = _stmt.getText(_cursorIndexOfAttributes)
                    val _tmpAttributes: List<CarOption> =
                        JsonUtils.parseJsonArray(JSONArray(_tmp))
                    // Nullable columns are checked with isNull first, because getLong on SQL NULL
                    // yields 0 rather than null.
                    val _tmpAccount: Int? = if (_stmt.isNull(_cursorIndexOfAccount)) null else
                        _stmt.getLong(_cursorIndexOfAccount).toInt()
                    val _tmpFixedPrice: Int? = if (_stmt.isNull(_cursorIndexOfFixedPrice)) null
                    else _stmt.getLong(_cursorIndexOfFixedPrice).toInt()
                    val _tmpTariff: Int? = if (_stmt.isNull(_cursorIndexOfTariff)) null else
                        _stmt.getLong(_cursorIndexOfTariff).toInt()
                    val _tmpFixedTariff: Int? = if (_stmt.isNull(_cursorIndexOfFixedTariff)) null
                    else _stmt.getLong(_cursorIndexOfFixedTariff).toInt()
                    // The arguments are positional and must follow the declared order of Tours'
                    // constructor.
                    val _tmpTour: Tours = Tours(_tmpId, _tmpNumber, _tmpType, _tmpCurrentAddressIndex,
                        _tmpOrderTime, _tmpAttributes, _tmpAccount, _tmpFixedPrice, _tmpTariff,
                        _tmpFixedTariff)
                    // checkNotNull holds because the first pass stored a list under this same
                    // number.
                    val _tmpPersonsCollection: List<TourPersons> =
                        checkNotNull(_collectionPersons.get(_stmt.getLong(_cursorIndexOfNumber)))
                    val _tmpAddressesCollection: List<TourAddress> =
                        checkNotNull(_collectionAddresses.get(_stmt.getLong(_cursorIndexOfNumber)))
                    val _tmpNotesCollection: List<TourNotes> =
                        checkNotNull(_collectionNotes.get(_stmt.getLong(_cursorIndexOfNumber)))
                    _result =
                        TourDenormalized(_tmpTour,
                            _tmpPersonsCollection,
                            _tmpAddressesCollection,
                            _tmpNotesCollection)
                } else {
                    // An empty tours table lands here.
                    _result = null
                }
                _result
            } finally {
                // Runs even when parsing throws, so the statement is never left open.
                _stmt.close()
            }
        }
        else -> {
            // Reads only the position column of the address whose `index` equals the latest tour's
            // currentAddressIndex, taking the first matching row.
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT ta.position FROM tours JOIN tourAddresses ta ON ta.`index` = tours.currentAddressIndex WHERE `tours`.`id` = (SELECT MAX(`tours`.`id`) FROM tours)")
            try {
                val _result: Position?
                if (_stmt.step()) {
                    // A NULL column and a missing row both give null; any other text goes to
                    // AppUtils.parseCoordinates.
                    val _tmp: String? = if (_stmt.isNull(0)) null else _stmt.getText(0)
                    val _tmp_1: String?
                    _tmp_1 = _tmp
                    _result = if (_tmp_1 == null) {
                        null
                    } else {
                        AppUtils.parseCoordinates(_tmp_1)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
