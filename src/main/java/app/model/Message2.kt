package app.model

import org.json.JSONObject
import java.util.UUID

/**
 * One message to or from the dispatch server: a JSON object whose "type" names the event and
 * whose "id" the receiver acknowledges ("ack"/"nack" messages carry the acknowledged id).
 */
class Message2(val json: JSONObject) {
    /** Gives an outgoing message an id unless it has one. */
    init {
        if (!json.has("id")) json.put("id", UUID.randomUUID().toString())
    }

    val id: String get() = json.getString("id")

    /** The event name. */
    val event: String get() = json.optString("type")

    /** The message's fields (the JSON object itself). */
    val data: JSONObject get() = json

    val body: JSONObject get() = json

    override fun toString(): String = json.toString()
}
