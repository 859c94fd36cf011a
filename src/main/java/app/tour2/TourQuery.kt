/*
 * Runs one of two read queries on the SQLiteConnection passed as the call argument, chosen by
 * impl. With impl 0 it reads the tour whose number equals tour, fills its persons, addresses and
 * notes through the repository's bulk loaders, and returns a TourDenormalized or null;
 * TourRepository.observeTour hands this query to a Room flow. Any other impl treats tour as a tour
 * id and returns one TourAddress, or null. Every prepared statement is closed in a finally block,
 * so it is released even when a column lookup or a read throws.
 */
package app.tour2

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.model.Position
import persistence.JsonUtils
import app.util3.AppUtils
import org.json.JSONArray

/**
 * tour holds a tour number when impl is 0 and a tour id otherwise; repository is used only by the
 * impl 0 branch, for its three loaders.
 */
class TourQuery(val tour: Int, val repository: TourRepository, val impl: Int) : (Any?) -> Any? {
  override fun invoke(statement: Any?): Any? {
    return when (impl) {
      0 -> {
        val connection = statement as SQLiteConnection
        val stmt = connection.prepare("SELECT * FROM tours WHERE number = ?")
        try {
          stmt.bindLong(1, tour.toLong())
          val idIndex = getColumnIndexOrThrow(stmt, "id")
          val numberIndex = getColumnIndexOrThrow(stmt, "number")
          val typeIndex = getColumnIndexOrThrow(stmt, "type")
          val currentAddressIndexIndex = getColumnIndexOrThrow(stmt, "currentAddressIndex")
          val orderTimeIndex = getColumnIndexOrThrow(stmt, "orderTime")
          val attributesIndex = getColumnIndexOrThrow(stmt, "attributes")
          val accountIndex = getColumnIndexOrThrow(stmt, "account")
          val fixedPriceIndex = getColumnIndexOrThrow(stmt, "fixedPrice")
          val tariffIndex = getColumnIndexOrThrow(stmt, "tariff")
          val fixedTariffIndex = getColumnIndexOrThrow(stmt, "fixedTariff")
          // All three maps are keyed by tour number. Each key gets an empty list before loading,
          // so a tour with no children still ends up with an empty list rather than a missing one.
          val persons = LongSparseArray<MutableList<TourPersons>>()
          val addresses = LongSparseArray<MutableList<TourAddress>>()
          val notes = LongSparseArray<MutableList<TourNotes>>()
          // Collect the relation keys first, then load all children in bulk
          while (stmt.step()) {
            // All three keys are read from the number column, because the loaders match children
            // on their tour column against these keys.
            val personsKey = stmt.getLong(numberIndex)
            if (!persons.containsKey(personsKey)) { persons.put(personsKey, ArrayList()) }
            val addressesKey = stmt.getLong(numberIndex)
            if (!addresses.containsKey(addressesKey)) { addresses.put(addressesKey, ArrayList()) }
            val notesKey = stmt.getLong(numberIndex)
            if (!notes.containsKey(notesKey)) { notes.put(notesKey, ArrayList()) }
          }
          // Rewinding the statement lets the second pass start again at the first row; the bound
          // number is kept, so it does not have to be bound again.
          stmt.reset()
          repository.loadPersons(connection, persons)
          repository.loadAddresses(connection, addresses)
          repository.loadNotes(connection, notes)
          val result: TourDenormalized?
          if (stmt.step()) {
            val id = stmt.getLong(idIndex).toInt()
            val number = stmt.getLong(numberIndex).toInt()
            val type = stmt.getLong(typeIndex).toInt()
            val currentAddressIndex = stmt.getLong(currentAddressIndexIndex).toInt()
            val orderTime = stmt.getLong(orderTimeIndex)
            val attributesJson = stmt.getText(attributesIndex)
            val attributes = JsonUtils.toList(JSONArray(attributesJson))
            val account = if (stmt.isNull(accountIndex)) { null } else { stmt.getLong(accountIndex).toInt() }
            val fixedPrice = if (stmt.isNull(fixedPriceIndex)) { null } else { stmt.getLong(fixedPriceIndex).toInt() }
            val tariff = if (stmt.isNull(tariffIndex)) { null } else { stmt.getLong(tariffIndex).toInt() }
            val fixedTariff = if (stmt.isNull(fixedTariffIndex)) { null } else { stmt.getLong(fixedTariffIndex).toInt() }
            val entity = Tours(id, number, type, currentAddressIndex, orderTime, attributes, account, fixedPrice, tariff, fixedTariff)
            // The first pass put a list under every number it saw, so for the row read here these
            // lookups find a list.
            val personList = persons.get(stmt.getLong(numberIndex)) ?: throw IllegalStateException("Required value was null.")
            val addressList = addresses.get(stmt.getLong(numberIndex)) ?: throw IllegalStateException("Required value was null.")
            val noteList = notes.get(stmt.getLong(numberIndex)) ?: throw IllegalStateException("Required value was null.")
            result = TourDenormalized(entity, personList, addressList, noteList)
          } else {
            result = null
          }
          result
        } finally {
          stmt.close()
        }
      }
      else -> {
        val connection = statement as SQLiteConnection
        // The join matches the tour's currentAddressIndex against the address's `index` column of
        // every stored tour; the tour's own address is the row whose tour is its number. If the
        // tour is missing, or no address of it has that index, the result is null.
        val stmt = connection.prepare("SELECT ta.* FROM tours JOIN tourAddresses ta ON ta.`index` = tours.currentAddressIndex WHERE `tours`.`id` = ?")
        val tourId = tour.toLong()
        try {
          stmt.bindLong(1, tourId)
          // Reading the number separately lets the loop drop joined rows that belong to other
          // tours. If no tour has this id, number is null and no row passes the check.
          val number = connection.prepare("SELECT number FROM tours WHERE id = ?").let { query ->
            try { query.bindLong(1, tourId); if (query.step()) query.getLong(0) else null } finally { query.close() }
          }
          val idIndex = getColumnIndexOrThrow(stmt, "id")
          val tourIndex = getColumnIndexOrThrow(stmt, "tour")
          val indexIndex = getColumnIndexOrThrow(stmt, "index")
          val zoneIndex = getColumnIndexOrThrow(stmt, "zone")
          val aliasIndex = getColumnIndexOrThrow(stmt, "alias")
          val streetIndex = getColumnIndexOrThrow(stmt, "street")
          val houseIndex = getColumnIndexOrThrow(stmt, "house")
          val postalIndex = getColumnIndexOrThrow(stmt, "postal")
          val cityIndex = getColumnIndexOrThrow(stmt, "city")
          val positionIndex = getColumnIndexOrThrow(stmt, "position")
          var result: TourAddress? = null
          // Example: tour id 7 with number 42 and currentAddressIndex 2. The join yields every
          // address whose index is 2; rows whose tour is, say, 40 are skipped. The first row with
          // tour 42 is built, and the null check ends the loop.
          while (result == null && stmt.step()) {
            if (stmt.getLong(tourIndex) != number) continue
            val id = stmt.getLong(idIndex).toInt()
            val tourValue = stmt.getLong(tourIndex).toInt()
            val index = stmt.getLong(indexIndex).toInt()
            val zone = stmt.getLong(zoneIndex).toInt()
            val alias = if (stmt.isNull(aliasIndex)) { null } else { stmt.getText(aliasIndex) }
            val street = if (stmt.isNull(streetIndex)) { null } else { stmt.getText(streetIndex) }
            val house = if (stmt.isNull(houseIndex)) { null } else { stmt.getText(houseIndex) }
            val postal = if (stmt.isNull(postalIndex)) { null } else { stmt.getText(postalIndex) }
            val city = if (stmt.isNull(cityIndex)) { null } else { stmt.getText(cityIndex) }
            val positionText = if (stmt.isNull(positionIndex)) { null } else { stmt.getText(positionIndex) }
            // The position column is parsed only when it holds text; a NULL column gives a null
            // position without calling the parser.
            val position: Position? = if (positionText == null) { null } else { AppUtils.parseCoordinates(positionText) }
            result = TourAddress(id, tourValue, index, zone, alias, street, house, postal, city, position)
          }
          result
        } finally {
          // Only the joined statement is closed here; the number query was already closed in its
          // own finally block.
          stmt.close()
        }
      }
    }
  }
}
