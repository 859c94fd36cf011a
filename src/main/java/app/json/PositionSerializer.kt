/*
 * Converts a Position to and from a structure with two double fields, lat and lng. Serialize
 * writes latitude at index 0 and then longitude at index 1. Deserialize reads the fields in
 * whatever order the decoder reports them, until it returns DECODE_DONE.
 */
package app.json

import app.model.Position
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

object PositionSerializer: KSerializer<Position> {
    override val descriptor = buildClassSerialDescriptor("Position") {
        element("lat", Double.serializer().descriptor)
        element("lng", Double.serializer().descriptor)
    }
    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Fields absent from the input keep 0.0, so input holding only lat 1.5 yields
        // Position(1.5, 0.0).
        var lat = 0.0
        var lng = 0.0
        while (true) {
            // The field is chosen by its index, not by its position in the input, so lng arriving
            // before lat still lands correctly.
            when (val idx = decodeElementIndex(descriptor)) {
                0 -> lat = decodeDoubleElement(descriptor, idx)
                1 -> lng = decodeDoubleElement(descriptor, idx)
                CompositeDecoder.DECODE_DONE -> break
            }
        }
        Position(lat, lng)
    }
    override fun serialize(encoder: Encoder, value: Position) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeDoubleElement(descriptor, 0, value.latitude)
        composite.encodeDoubleElement(descriptor, 1, value.longitude)
        composite.endStructure(descriptor)
    }
}
