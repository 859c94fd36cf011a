/*
 * Serializes an org.json JSONArray as a list structure: it opens the structure, writes each entry
 * in index order through encodeAnyElement, and then closes it.
 */
package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import md.encodeAnyElement
import org.json.JSONArray

object JsonArraySerializer: KSerializer<JSONArray> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override val descriptor = buildSerialDescriptor("org.json.JSONArray", StructureKind.LIST)
    override fun deserialize(decoder: Decoder): JSONArray = throw NotImplementedError("JSONArray deserialization is not implemented")
    override fun serialize(encoder: Encoder, value: JSONArray) {
        val composite = encoder.beginStructure(descriptor)
        // Indices run from 0 until length, so an empty array yields a list structure with no
        // elements.
        for (idx in 0 until value.length())
            // opt hands over the raw entry, so nested arrays and objects reach encodeAnyElement as
            // they are stored.
            composite.encodeAnyElement(descriptor, idx, value.opt(idx))
        composite.endStructure(descriptor)
    }
}
