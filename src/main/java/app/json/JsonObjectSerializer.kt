/*
 * Serializes an org.json JSONObject as a map structure. For each key it writes the key as a string
 * element at index 0 and the value through encodeAnyElement at index 1, then closes the structure
 * after the last pair.
 */
package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import md.encodeAnyElement
import org.json.JSONObject

object JsonObjectSerializer: KSerializer<JSONObject> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    // A map's descriptor names its key and value, which the JSON encoder reads to write an object.
    override val descriptor = buildSerialDescriptor("org.json.JSONObject", StructureKind.MAP) {
        element("key", String.serializer().descriptor)
        // The value element uses a contextual kind because a JSONObject entry can hold values of
        // any type.
        element("value", buildSerialDescriptor("org.json.JSONObject.value", SerialKind.CONTEXTUAL))
    }
    override fun deserialize(decoder: Decoder): JSONObject = throw NotImplementedError("JSONObject deserialization is not implemented")
    override fun serialize(encoder: Encoder, value: JSONObject) {
        val composite = encoder.beginStructure(descriptor)
        // An empty object writes no pairs, so only the structure's begin and end are emitted.
        for (key in value.keys()) {
            // Each pair reuses indices 0 and 1 instead of counting up, so an encoder that tells
            // keys from values by idx%2 still pairs every key with its value.
            composite.encodeStringElement(descriptor, 0, key)
            composite.encodeAnyElement(descriptor, 1, value.opt(key))
        }
        composite.endStructure(descriptor)
    }
}
