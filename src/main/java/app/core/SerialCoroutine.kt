package app.core

import androidx.room.util.performSuspending
import app.network.CipherType
import app.network.EndTripAction
import app.network.ServerConnection
import app.permissions.AppState
import app.ride.RideAddressesDenormalizedSerializer
import app.ride.RideEventsDenormalizedSerializer
import app.ride.RidePaymentsDenormalizedSerializer
import app.ride.RideShiftQuery
import app.ride.RidesSerializer
import app.shift.ShiftDataDenormalizedSerializer
import app.shift.ShiftEventsSerializer
import app.shift.ShiftExpensesDenormalizedSerializer
import app.shift.ShiftWithdrawsDenormalizedSerializer
import app.shift.ShiftsSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * The server's two requests that name a record by [number] and [serial] (the tablet's serial
 * number), with a [timeout] in seconds (TelegramHandler kinds 10, "ride", and 11, "shift", as
 * [kind] 1 and 0): the record is read from the database with its rows (a ride that has left NEW,
 * with its events, addresses and payments; a finished shift, with its events, data, withdrawals
 * and expenses) and sent back in a message of the same type, for which the server's ack is awaited
 * [timeout] seconds. A record that isn't there goes back as null.
 */
class SerialCoroutine(
    val timeout: Int,
    val serial: String,
    val number: Int,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val socketManager = AppState.socketManager ?: throw IllegalStateException("SocketManager not initialized!")
        val message = JSONObject().put("number", number).put("serialNumber", serial)
        if (kind == 1) {
            message.put("type", "ride")
            val ride = read(4)
            message.put("ride", if (ride == null) JSONObject.NULL else JSONObject(Json.encodeToString(RidesSerializer, ride as app.ride.Rides)))
            if (ride != null) {
                message.put("events", list(5, RideEventsDenormalizedSerializer))
                message.put("addresses", list(6, RideAddressesDenormalizedSerializer))
                message.put("payments", list(7, RidePaymentsDenormalizedSerializer))
            }
        } else {
            message.put("type", "shift")
            val shift = read(14)
            message.put("shift", if (shift == null) JSONObject.NULL else JSONObject(Json.encodeToString(ShiftsSerializer, shift as app.shift.Shifts)))
            if (shift != null) {
                message.put("events", list(15, ShiftEventsSerializer))
                message.put("data", list(17, ShiftDataDenormalizedSerializer))
                message.put("withdraws", list(18, ShiftWithdrawsDenormalizedSerializer))
                message.put("expenses", list(19, ShiftExpensesDenormalizedSerializer))
            }
        }
        socketManager.send(ServerConnection.encodeMessage(message, CipherType.ChaCha20), EndTripAction(), timeout * 1000L)
    }

    private suspend fun read(query: Int): Any? =
        performSuspending(AppState.database, true, false, RideShiftQuery(number, serial, query))

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> list(query: Int, serializer: KSerializer<T>): JSONArray =
        JSONArray(Json.encodeToString(ListSerializer(serializer), read(query) as List<T>))
}
