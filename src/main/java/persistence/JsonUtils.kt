package persistence

import androidx.room.RoomDatabase
import app.model.CarOption
import app.model.Location2
import app.model.Message2
import app.network.CipherType
import app.network.EndTripAction
import app.network.ServerConnection
import app.network.SocketManager
import org.json.JSONArray
import org.json.JSONObject
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import query.QueryFlow

/** Observable queries of the ride database. */
object JsonUtils {
    /** Runs [block] now and whenever one of [tables] changes (Room's createFlow). */
    @JvmStatic
    fun createFlow(db: RoomDatabase, inTransaction: Boolean, tables: Array<String>, block: (SQLiteConnection) -> Any?): QueryFlow =
        QueryFlow(androidx.room.coroutines.createFlow(db, inTransaction, tables, block))

    /**
     * A tour's attributes from a JSON array: the objects with "code" that tours.attributes holds
     * (RideDatabaseInsertAdapter writes them), or the plain codes that the dispatch server sends.
     */
    @JvmStatic
    fun toList(array: JSONArray): List<CarOption> = (0 until array.length()).map { i ->
        val code = array.optJSONObject(i)?.optString("code") ?: array.getString(i)
        CarOption(0, code, code)
    }

    @JvmStatic
    fun parseJsonArray(array: JSONArray): List<CarOption> = toList(array)

    /** Asks the dispatch server for the address at [location]; its "address" answer goes to onDisconnect["address"]. */
    @JvmStatic
    fun attachCallback(socket: SocketManager, location: Location2) {
        val request = JSONObject().put("type", "address")
            .put("lat", location.position.latitude).put("lng", location.position.longitude)
        socket.send(ServerConnection.encodeMessage(request, CipherType.ChaCha20), EndTripAction(), 10000L)
    }

    /** A phone prefix of the prefix list (R.raw.phoneprefix); null when the entry does not parse. */
    @JvmStatic
    fun parsePhonePrefix(json: JSONObject): app.model.PhonePrefix? = try {
        kotlinx.serialization.json.Json.decodeFromString(app.model.PhonePrefixSerializer, json.toString())
    } catch (e: kotlinx.serialization.SerializationException) {
        null
    }
}
