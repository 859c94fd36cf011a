/*
 * Maps ShiftDataDenormalized to and from any kotlinx.serialization format through a class
 * descriptor with elements shift, serialNumber and value at indices 0, 1 and 2. deserialize,
 * serialize and childSerializers all address elements by those same indices, so reordering the
 * descriptor means changing every method. Every element is optional, so fields absent from the
 * input fall back to the data class defaults.
 */
package app.shift

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ShiftDataDenormalizedSerializer : GeneratedSerializer<ShiftDataDenormalized> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
    "eu.example.taxi_tablet.room.shifts.ShiftDataDenormalized",
  ) {
    element("shift", Int.serializer().descriptor, isOptional = true)
    element("serialNumber", String.serializer().descriptor, isOptional = true)
    element("value", Int.serializer().descriptor, isOptional = true)
  }

  /**
   * Locals start at the data class defaults, so input holding only value 7 decodes to
   * ShiftDataDenormalized(0, "", 7).
   */
  override fun deserialize(decoder: Decoder): ShiftDataDenormalized {
    val c = decoder.beginStructure(descriptor)
    var done = false
    var shift: Int = 0
    var serialNumber: String = ""
    var value: Int = 0
    // Fields may arrive in any order; an unknown index throws SerializationException.
    while (!done) {
      when (val index = c.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> done = true
        0 -> shift = c.decodeIntElement(descriptor, 0)
        1 -> serialNumber = c.decodeStringElement(descriptor, 1)
        2 -> value = c.decodeIntElement(descriptor, 2)
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    c.endStructure(descriptor)
    return ShiftDataDenormalized(
      shift,
      serialNumber,
      value
    )
  }

  /**
   * Order must match the descriptor indices.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    String.serializer(),
    Int.serializer()
  )

  /**
   * An element is skipped when it equals its default unless the format asks for defaults; under
   * Json's default settings, shift = 3 with the other fields at their defaults is written as
   * {"shift":3}.
   */
  override fun serialize(encoder: Encoder, value: ShiftDataDenormalized) {
    val c = encoder.beginStructure(descriptor)
    if (c.shouldEncodeElementDefault(descriptor, 0) || value.shift != 0)
      c.encodeIntElement(descriptor, 0, value.shift)
    if (c.shouldEncodeElementDefault(descriptor, 1) || value.serialNumber != "")
      c.encodeStringElement(descriptor, 1, value.serialNumber)
    if (c.shouldEncodeElementDefault(descriptor, 2) || value.value != 0)
      c.encodeIntElement(descriptor, 2, value.value)
    c.endStructure(descriptor)
  }
}
