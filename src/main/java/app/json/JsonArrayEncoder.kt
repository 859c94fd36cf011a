/*
 * Wraps either a JSONArray (kind 0) or a JSONObject (any other kind) and fills it as elements are
 * encoded, appending to the array or putting values under the descriptor's element names.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor
import md.CardComposable
import org.json.JSONArray
import org.json.JSONObject

class JsonArrayEncoder(val value: Any, val kind: Int): CardComposable() {
    override fun getJson() = when (kind) {
        0 -> value as JSONArray
        else -> value as JSONObject
    }
    override fun encodeElement(desc: SerialDescriptor, idx: Int, elementValue: Any?) {
        when (kind) {
            // Null element values are skipped, so they leave no entry in either container.
            0 -> elementValue?.let { (value as JSONArray).put(it) }
            else -> elementValue?.let { (value as JSONObject).put(desc.getElementName(idx), it) }
        }
    }
}
