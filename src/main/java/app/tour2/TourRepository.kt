package app.tour2

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import app.connection.RideDatabaseInsertAdapter
import app.model.NoteType
import app.model.Position
import app.util3.AppUtils
import kotlinx.coroutines.flow.Flow

/**
 * Child rows are matched to tours through their tour column, whose values are the keys callers put
 * in the LongSparseArray maps.
 */
class TourRepository(val database: RoomDatabase) {

  val converter = AppUtils(27)

  val tourLoader = RideDatabaseInsertAdapter(this, 9)
  val personLoader = RideDatabaseInsertAdapter(this, 10)
  val addressLoader = RideDatabaseInsertAdapter(this, 11)
  val noteLoader = RideDatabaseInsertAdapter(this, 12)

  // region Private helpers

  /**
   * Bulk-loads persons for the given tour keys, mutating [into].
   * Larger key sets are handed to a chunked fetch to stay under 999 bound parameters.
   */
  fun loadPersons(statement: SQLiteConnection, into: LongSparseArray<MutableList<TourPersons>>) {
    // An empty key set returns at once, issuing no query and leaving the map untouched.
    if (into.isEmpty()) return
    if (into.size() > 999) {
      recursiveFetchLongSparseArray(into, true) { loadPersons(statement, it) }
      return
    }
    val builder = StringBuilder("SELECT `id`,`number`,`tour`,`pickupTime`,`dropoffTime`,`name`,`instruction`,`room`,`persons`,`phone`,`email`,`addressList`,`position`,`reference`,`sequence` FROM `tourPersons` WHERE `tour` IN (")
    // There is one placeholder per key, e.g. three keys give "IN (?,?,?)".
    appendPlaceholders(builder, into.size())
    val sql = builder.append(")").toString()
    val cursor = statement.prepare(sql)
    val size = into.size()
    // Bind indexes start at 1, so the key at position i goes to parameter i + 1.
    var argIndex = 1
    for (i in 0 until size) {
      cursor.bindLong(argIndex, into.keyAt(i))
      argIndex++
    }
    try {
      val tourIndex = getColumnIndex(cursor, "tour")
      // Without a tour column no row can be matched to a list, so nothing is added. The finally
      // block still closes the cursor.
      if (tourIndex == -1) { return }
      while (cursor.step()) {
        val list = into.get(cursor.getLong(tourIndex))
        // Rows whose tour has no list in into are skipped.
        if (list != null) {
          // Columns are read by position, so this order must match the SELECT list above.
          val id = cursor.getLong(0).toInt()
          val number = cursor.getLong(1).toInt()
          val tour = cursor.getLong(2).toInt()
          val pickupTime = if (cursor.isNull(3)) { null } else { cursor.getLong(3) }
          val dropoffTime = if (cursor.isNull(4)) { null } else { cursor.getLong(4) }
          val name = cursor.getText(5)
          val instruction = if (cursor.isNull(6)) { null } else { cursor.getText(6) }
          val room = if (cursor.isNull(7)) { null } else { cursor.getText(7) }
          val persons = if (cursor.isNull(8)) { null } else { cursor.getLong(8).toInt() }
          // phone and email are stored as integers: 0 reads as false, and any other value, e.g. 1,
          // reads as true.
          val phone = cursor.getLong(9).toInt() != 0
          val email = cursor.getLong(10).toInt() != 0
          val addressList = AppUtils.parseIntList(cursor.getText(11))
          val positionText = if (cursor.isNull(12)) { null } else { cursor.getText(12) }
          val position: Position? = if (positionText == null) { null } else { AppUtils.parseCoordinates(positionText) }
          val reference = cursor.getText(13)
          val sequence = cursor.getLong(14).toInt()
          list.add(TourPersons(id, number, tour, pickupTime, dropoffTime, name, instruction, room, persons, phone, email, addressList, position, reference, sequence))
        }
      }
    } finally {
      cursor.close()
    }
  }

  /**
   * Bulk-loads addresses for the given tour keys, mutating [into].
   * Larger key sets are handed to a chunked fetch to stay under 999 bound parameters.
   */
  fun loadAddresses(statement: SQLiteConnection, into: LongSparseArray<MutableList<TourAddress>>) {
    if (into.isEmpty()) return
    if (into.size() > 999) {
      recursiveFetchLongSparseArray(into, true) { loadAddresses(statement, it) }
      return
    }
    val builder = StringBuilder("SELECT `id`,`tour`,`index`,`zone`,`alias`,`street`,`house`,`postal`,`city`,`position` FROM `tourAddresses` WHERE `tour` IN (")
    appendPlaceholders(builder, into.size())
    val sql = builder.append(")").toString()
    val cursor = statement.prepare(sql)
    val size = into.size()
    var argIndex = 1
    for (i in 0 until size) {
      cursor.bindLong(argIndex, into.keyAt(i))
      argIndex++
    }
    try {
      val tourIndex = getColumnIndex(cursor, "tour")
      if (tourIndex == -1) { return }
      while (cursor.step()) {
        val list = into.get(cursor.getLong(tourIndex))
        if (list != null) {
          val id = cursor.getLong(0).toInt()
          val tour = cursor.getLong(1).toInt()
          val index = cursor.getLong(2).toInt()
          val zone = cursor.getLong(3).toInt()
          val alias = if (cursor.isNull(4)) { null } else { cursor.getText(4) }
          val street = if (cursor.isNull(5)) { null } else { cursor.getText(5) }
          val house = if (cursor.isNull(6)) { null } else { cursor.getText(6) }
          val postal = if (cursor.isNull(7)) { null } else { cursor.getText(7) }
          val city = if (cursor.isNull(8)) { null } else { cursor.getText(8) }
          val positionText = if (cursor.isNull(9)) { null } else { cursor.getText(9) }
          val position: Position? = if (positionText == null) { null } else { AppUtils.parseCoordinates(positionText) }
          list.add(TourAddress(id, tour, index, zone, alias, street, house, postal, city, position))
        }
      }
    } finally {
      cursor.close()
    }
  }

  /**
   * Bulk-loads notes for the given tour keys, mutating [into].
   * Larger key sets are handed to a chunked fetch to stay under 999 bound parameters.
   */
  fun loadNotes(statement: SQLiteConnection, into: LongSparseArray<MutableList<TourNotes>>) {
    if (into.isEmpty()) return
    if (into.size() > 999) {
      recursiveFetchLongSparseArray(into, true) { loadNotes(statement, it) }
      return
    }
    val builder = StringBuilder("SELECT `id`,`tour`,`type`,`author`,`text`,`sensitive` FROM `tourNotes` WHERE `tour` IN (")
    appendPlaceholders(builder, into.size())
    val sql = builder.append(")").toString()
    val cursor = statement.prepare(sql)
    val size = into.size()
    var argIndex = 1
    for (i in 0 until size) {
      cursor.bindLong(argIndex, into.keyAt(i))
      argIndex++
    }
    try {
      val tourIndex = getColumnIndex(cursor, "tour")
      if (tourIndex == -1) { return }
      while (cursor.step()) {
        val list = into.get(cursor.getLong(tourIndex))
        if (list != null) {
          val id = cursor.getLong(0).toInt()
          val tour = cursor.getLong(1).toInt()
          // An unknown type string throws here, which ends the whole load after the cursor is
          // closed.
          val type = parseNoteType(cursor.getText(2))
          val author = cursor.getText(3)
          val text = cursor.getText(4)
          // As with phone and email, any non-zero value reads as true.
          val sensitive = cursor.getLong(5).toInt() != 0
          list.add(TourNotes(id, tour, type, author, text, sensitive))
        }
      }
    } finally {
      cursor.close()
    }
  }

  // endregion

  // region Observable reads

  /**
   * Observes a full tour with all related data, looked up by its number.
   *
   * @param tourNumber the Tours.number to observe
   */
  fun observeTour(tourNumber: Int): Flow<Any?> {
    // The flow re-runs the query whenever any of these four tables changes, since the result draws
    // on all of them.
    val ss = arrayOf("tourPersons", "tourAddresses", "tourNotes", "tours")
    val query = TourQuery(tourNumber, this, 0)
    // Passing true runs each query inside a transaction, so the tour row and its child rows are
    // read from one consistent state.
    return createFlow(database, true, ss, query)
  }

  // endregion

  companion object {

    // region Write operations

    /**
     * Saves a tour and its persons, addresses and notes, each in its own transaction unless the caller
     * holds one (both the import and the form's save do: the tour is saved whole or not at all).
     */
    @JvmStatic
    suspend fun saveTour(
      repo: TourRepository,
      tour: Tours,
      persons: List<TourPersons>,
      addresses: List<TourAddress>,
      notes: List<TourNotes>,
    ) {
      // Each call is its own write transaction, or joins the caller's. The tour row is written before
      // its children; outside a caller's transaction, if a later insert throws, the rows written
      // before it stay saved.
      performSuspending(repo.database, false, true, TourDispatch(2, repo, tour))
      for (item in persons) {
        performSuspending(repo.database, false, true) { repo.personLoader.insert(it, item) }
      }
      for (item in addresses) {
        performSuspending(repo.database, false, true, TourDispatch(1, repo, item))
      }
      for (item in notes) {
        performSuspending(repo.database, false, true, TourDispatch(0, repo, item))
      }
    }

    /** Converts a DB type string to [NoteType]. */
    @JvmStatic
    fun parseNoteType(value: String): NoteType = when (value) {
      "NORMAL" -> NoteType.NORMAL
      "INSTRUCTION" -> NoteType.INSTRUCTION
      "IMPORTANT" -> NoteType.IMPORTANT
      "BUS" -> NoteType.BUS
      "PAX" -> NoteType.PAX
      "TRAIN" -> NoteType.TRAIN
      "FLIGHT" -> NoteType.FLIGHT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    // endregion
  }
}
