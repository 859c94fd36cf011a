/*
 * Builds a JSONObject from map elements that alternate, with even indices carrying keys held in
 * pendingKey and the following odd index writing the value.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor
import md.CardComposable
import org.json.JSONObject

class JsonObjectEncoder(private val json: JSONObject): CardComposable() {
    private var pendingKey: String? = null
    override fun getJson() = json
    override fun encodeElement(desc: SerialDescriptor, idx: Int, elementValue: Any?) {
        val value = elementValue ?: return
        if (idx%2 == 0) pendingKey = value.toString()
        else {
            // With no pending key, the index becomes the key, so a value at idx 3 is stored under
            // "3".
            json.put(pendingKey?:idx.toString(), value)
            pendingKey = null
        }
    }
}
