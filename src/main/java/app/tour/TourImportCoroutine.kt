/*
 * Turns one tour message, a JSON object with data, persons, addresses and notes, into Room rows
 * and then signals the app that a tour has arrived. importTour first checks required fields and
 * their types, throwing with a path-like message at the first problem, then builds a Tours row and
 * the person, address and note rows that carry its number. The rows are stored together, a
 * ride-count sync is launched, playback is reset, status updates go out when the app state flag is
 * on, an acknowledgement is sent and a receipt may be built. Any Exception is caught, shown to the
 * user in a dialog and logged.
 */
package app.tour

import jsonutils.toPosition
import jsonutils.toValueList
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteException
import androidx.lifecycle.viewModelScope
import app.model.NoteType
import app.printer.ReceiptPrinter
import app.network.SocketManager
import kotlinx.coroutines.launch
import androidx.room.withTransaction
import app.tablet.StatusUpdater
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.tablet.util.BaseUtils.Companion.sendTourAck
import app.time.TimeFormatter
import app.tour2.TourAddress
import app.tour2.TourDenormalized
import app.tour2.TourNotes
import app.tour2.TourPersons
import app.tour2.TourRepository
import app.tour2.Tours
import hooks.sendUpdate
import app.featureflags.DialogViewModel
import app.featureflags.FeatureFlagsViewModel
import app.featureflags.PlaybackViewModel
import app.featureflags.syncRidesCount
import app.featureflags.TaxiViewModel
import app.featureflags.TaximeterViewModel
import logging.sendLog
import app.permissions.TaxiAppState

/**
 * Holds one payload and the view models it touches; the instance keeps no state beyond its
 * constructor arguments.
 */
class TourImportCoroutine(
    private val payload: JSONObject,
    private val dataSource: TaxiViewModel,
    private val scope: TaximeterViewModel,
    private val tourHandler: PlaybackViewModel,
    private val logger: SocketManager,
    private val featureFlags: FeatureFlagsViewModel,
    private val eventSink: ReceiptPrinter,
    private val messenger: DialogViewModel,
) {
    /**
     * Must be called from a coroutine; the order is validate, build, write, then notify, so
     * nothing is written or acknowledged if any check fails.
     */
    suspend fun importTour() {
        try {
            // isNull is true both for a missing key and for a JSON null, so either gives the
            // "missing" message; the type test then rejects, e.g., a string where an object is
            // required.
            if (payload.isNull("data")) throw Exception("missing data-object")
            if (payload["data"] !is JSONObject) throw Exception("data is not object")
            val data = payload.getJSONObject("data")
            if (data.isNull("tourId")) throw Exception("missing data/tourId")
            // The is Int test rejects a tourId sent as a string or as a decimal such as 12.0, even
            // though getInt alone would convert those.
            if (data["tourId"] !is Int) throw Exception("data/tourId is not int")
            if (data.isNull("type")) throw Exception("missing data/type")
            if (data["type"] !is Int) throw Exception("data/type is not int")
            if (data.isNull("orderTime")) throw Exception("missing data/orderTime")
            // orderTime only has to be a Number, so values beyond Int range pass, and getLong
            // reads them.
            if (data["orderTime"] !is Number) throw Exception("data/orderTime is not a number")
            // Attributes are optional: a missing, null or non-array value gives an empty list
            // instead of an error.
            val modeFromOrder = if (payload.isNull("attributes") || payload["attributes"] !is JSONArray) {
                listOf()
            }
            else {
                val attr = payload.getJSONArray("attributes")
                buildList {
                    addAll(attr.toValueList())
                }
            }
            // Optional ints: a missing, null or non-int value becomes null rather than failing the
            // import.
            val account = if (data.isNull("account") || data["account"] !is Int) {
                null
            }
            else {
                data.getInt("account")
            }
            val fixedPrice = if (data.isNull("fixedPrice") || data["fixedPrice"] !is Int) {
                null
            }
            else {
                data.getInt("fixedPrice")
            }
            // tariff falls back to fixedTariff when it is absent or not an int; e.g. {fixedTariff:
            // 3} gives tariff 3 and fixedTariff 3, {tariff: 2, fixedTariff: 3} gives 2 and 3, and
            // neither key gives null for both.
            val tariff = if (data.isNull("tariff") || data["tariff"] !is Int) {
                if (data.isNull("fixedTariff") || data["fixedTariff"] !is Int) {
                    null
                }
                else {
                    data.getInt("fixedTariff")
                }
            }
            else {
                data.getInt("tariff")
            }
            val fixedTariff = if (data.isNull("fixedTariff") || data["fixedTariff"] !is Int) {
                null
            }
            else {
                data.getInt("fixedTariff")
            }
            // The tour number is reused below as the tour field of every person, address and note
            // row.
            val tour = Tours(
                number = data.getInt("tourId"),
                type = data.getInt("type"),
                orderTime = data.getLong("orderTime"),
                attributes = modeFromOrder.toList(),
                account = account,
                fixedPrice = fixedPrice,
                tariff = tariff,
                fixedTariff = fixedTariff
            )
            // persons, addresses and notes are required arrays, though an empty array passes and
            // yields no rows.
            if (payload.isNull("persons")) throw Exception("missing persons-array")
            if (payload["persons"] !is JSONArray) throw Exception("persons is not array")
            val persons = payload.getJSONArray("persons")
            val tourPersons = buildList {
                for (i in 0 until persons.length()) {
                    // getJSONObject throws a JSONException when an element is not an object, which
                    // lands in the JSONException handler.
                    val data = persons.getJSONObject(i)
                    if (data.isNull("number")) throw Exception("missing persons/number")
                    if (data["number"] !is Int) throw Exception("persons/number is not int")
                    if (data.isNull("sequence")) throw Exception("missing persons/sequence")
                    if (data["sequence"] !is Int) throw Exception("persons/sequence is not int")
                    if (data.isNull("reference")) throw Exception("missing persons/reference")
                    if (data["reference"] !is String) throw Exception("persons/reference is not string")
                    if (data.isNull("addressIndex")) throw Exception("missing persons/addressIndex")
                    if (data["addressIndex"] !is JSONArray) throw Exception("persons/addressIndex is not array")
                    // dropoffTime is read but not stored
                    if (!data.isNull("dropoffTime")) {
                        data.optLong("dropoffTime", TimeFormatter.now())
                    }
                    // pickupTime, persons, position, instruction and room stay null when missing
                    // or null, name becomes an empty string, and hasPhone and hasEmail default to
                    // false; pickupTime uses the current time only if the key holds a value that
                    // cannot be read as a long.
                    add(TourPersons(
                        number = data.getInt("number"),
                        tour = tour.number,
                        pickupTime = if (data.isNull("pickupTime")) null else data.optLong("pickupTime", TimeFormatter.now()),
                        name = if (data.isNull("name")) "" else data.getString("name"),
                        phone = data.optBoolean("hasPhone", false),
                        email = data.optBoolean("hasEmail", false),
                        persons = if (data.isNull("persons")) null else data.optInt("persons", 1),
                        position = if (data.isNull("position")) null else data.optJSONArray("position")?.toPosition(),
                        instruction = if (data.isNull("instruction")) null else data.optString("instruction"),
                        room = if (data.isNull("room")) null else data.optString("room"),
                        reference = data.getString("reference"),
                        sequence = data.getInt("sequence"),
                        addressList = buildList {
                            // Each addressIndex element must be readable as an int, otherwise
                            // getInt throws a JSONException.
                            val indexes = data.getJSONArray("addressIndex")
                            for (index in 0 until indexes.length()) {
                                add(indexes.getInt(index))
                            }
                        }.toList()
                    ))
                }
            }
            if (payload.isNull("addresses")) throw Exception("missing addresses-array")
            if (payload["addresses"] !is JSONArray) throw Exception("addresses is not array")
            val address = payload.getJSONArray("addresses")
            val tourAddress = buildList {
                for (i in 0 until address.length()) {
                    // The index is taken from the JSON field, not from the array position, so gaps
                    // or a different order are stored as sent.
                    val data = address.getJSONObject(i)
                    if (data.isNull("index")) throw Exception("missing addresses/index")
                    if (data["index"] !is Int) throw Exception("addresses/index is not int")
                    if (data.isNull("zone")) throw Exception("missing addresses/zone")
                    if (data["zone"] !is Int) throw Exception("addresses/zone is not int")
                    // Text fields use getString, which turns a number such as 12 into "12";
                    // missing or null fields stay null.
                    add(TourAddress(
                        tour = tour.number,
                        index = data.getInt("index"),
                        zone = data.getInt("zone"),
                        alias = if (data.isNull("alias")) null else data.getString("alias"),
                        street = if (data.isNull("street")) null else data.getString("street"),
                        house = if (data.isNull("house")) null else data.getString("house"),
                        postal = if (data.isNull("postal")) null else data.getString("postal"),
                        city = if (data.isNull("city")) null else data.getString("city"),
                        position = if (data.isNull("position")) null else data.optJSONArray("position")?.toPosition(),
                    ))
                }
            }
            if (payload.isNull("notes")) throw Exception("missing notes-array")
            if (payload["notes"] !is JSONArray) throw Exception("notes is not array")
            val notesJsonArray = payload.getJSONArray("notes")
            val tourNotes = buildList {
                for (i in 0 until notesJsonArray.length()) {
                    val data = notesJsonArray.getJSONObject(i)
                    // Unlike persons and addresses, every note field except sensitive is required
                    // and must be a string.
                    if (data.isNull("type")) throw Exception("missing notes/type")
                    if (data["type"] !is String) throw Exception("notes/type is not string")
                    if (data.isNull("text")) throw Exception("missing notes/text")
                    if (data["text"] !is String) throw Exception("notes/text is not string")
                    if (data.isNull("author")) throw Exception("missing notes/author")
                    if (data["author"] !is String) throw Exception("notes/author is not string")
                    add(TourNotes(
                        tour = tour.number,
                        type = NoteType.fromName(data.getString("type")),
                        author = data.getString("author"),
                        text = data.getString("text"),
                        sensitive = data.optBoolean("sensitive", false)
                    ))
                }
            }

            run {
                // The cast throws a ClassCastException if the dao is of another type, and the
                // general Exception handler then reports it.
                val dao = dataSource.dao as TourRepository
                // The tour and its rows are written in one transaction, so readers see the tour whole. The
                // sync is launched only after the write returns, so a failed write never starts a sync.
                dao.database.withTransaction {
                    TourRepository.saveTour(
                        dao, tour,
                        tourPersons,
                        tourAddress,
                        tourNotes
                    )
                }
                // launch returns at once, so the steps below do not wait for the sync, and errors
                // inside the sync are not caught by the handlers here.
                scope.viewModelScope.launch {
                    syncRidesCount(
                        scope,
                        tour.number
                    )
                }
            }

            // Playback flags are reset and playback is stopped before the status updates and the
            // acknowledgement go out.
            tourHandler.resetFlags()
            tourHandler.setPlaying(false)
            // The same two updates, in the same order, are sent after a save in TourSaveCoroutine.
            if (TaxiAppState.flag.isEnabled) {
                TaxiAppState.sendUpdate(StatusUpdater(7))
                TaxiAppState.sendUpdate(StatusUpdater(5))
            }

            // The acknowledgement is sent only after the rows are stored, so a message that fails
            // validation or storage gets the error dialog and log entry instead of an ack.
            sendTourAck(logger)
            // When the flag's value is true, a receipt is built from the tour, persons and
            // addresses; the notes are not included.
            if (featureFlags.printerAltFlag.value) {
                val tourDenormalized = TourDenormalized(
                    tour = tour,
                    persons = tourPersons,
                    addresses = tourAddress
                )
                eventSink.buildAccountReceipt(tourDenormalized)
            }
        }
        catch (ex: SQLiteConstraintException) {
            // SQLiteConstraintException is a subclass of SQLiteException, so its handler must come
            // first or the broader one would take it.
            messenger.showMessage("Tur data ikke gemt\nKontakt support\n(Fejl: SQLiteConstraintException)")
            sendLog(logger, "telegram/tour: SQLiteConstraintException: " + ex.message)
        }
        catch (ex: SQLiteException) {
            messenger.showMessage("Tur data ikke gemt\nKontakt support\n(Fejl: SQLiteException)")
            sendLog(logger, "telegram/tour: SQLiteException: " + ex.message)
        }
        catch (ex: JSONException) {
            // Covers errors raised by the org.json getters, such as a non-object array element or
            // a non-numeric addressIndex entry.
            messenger.showMessage("Tur data ikke gemt\nKontakt support\n(Fejl: JSONException)")
            sendLog(logger, "telegram/tour: JSONException: " + ex.message)
        }
        catch (ex: Exception) {
            // Catches the validation errors thrown above and any other Exception, showing the same
            // dialog text with a different label in brackets and logging the message.
            messenger.showMessage("Tur data ikke gemt\nKontakt support\n(Fejl: Exception)")
            sendLog(logger, "telegram/tour: Exception: " + ex.message)
        }
    }
}
