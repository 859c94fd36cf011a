/*
 * Maps ShiftExpensesDenormalized to and from kotlinx.serialization formats via a four-element
 * descriptor: shift, serialNumber, amount and description at indices 0 to 3. deserialize fills
 * locals in whatever order the decoder reports indices. serialize writes only non-default elements
 * unless the format asks for defaults. childSerializers lists the element serializers in the same
 * index order. amount is a Long, so both directions use the Long element calls.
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
object ShiftExpensesDenormalizedSerializer : GeneratedSerializer<ShiftExpensesDenormalized> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
    "eu.example.taxi_tablet.room.shifts.ShiftExpensesDenormalized",
  ) {
    element("shift", Int.serializer().descriptor, isOptional = true)
    element("serialNumber", String.serializer().descriptor, isOptional = true)
    element("amount", Long.serializer().descriptor, isOptional = true)
    element("description", String.serializer().descriptor, isOptional = true)
  }

  /**
   * Missing elements keep the data class defaults; input with only description "fuel" decodes to
   * ShiftExpensesDenormalized(0, "", 0, "fuel").
   */
  override fun deserialize(decoder: Decoder): ShiftExpensesDenormalized {
    val c = decoder.beginStructure(descriptor)
    var done = false
    var shift: Int = 0
    var serialNumber: String = ""
    var amount: Long = 0
    var description: String = ""
    while (!done) {
      when (val index = c.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> done = true
        0 -> shift = c.decodeIntElement(descriptor, 0)
        1 -> serialNumber = c.decodeStringElement(descriptor, 1)
        2 -> amount = c.decodeLongElement(descriptor, 2)
        3 -> description = c.decodeStringElement(descriptor, 3)
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // endStructure closes the composite opened by beginStructure and must come after the last
    // element is read.
    c.endStructure(descriptor)
    return ShiftExpensesDenormalized(
      shift,
      serialNumber,
      amount,
      description
    )
  }

  /**
   * Order matches the descriptor indices, with Long at index 2.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    String.serializer(),
    Long.serializer(),
    String.serializer()
  )

  /**
   * Under Json's default settings, an expense with amount 250 and everything else at its default
   * is written as {"amount":250}.
   */
  override fun serialize(encoder: Encoder, value: ShiftExpensesDenormalized) {
    val c = encoder.beginStructure(descriptor)
    if (c.shouldEncodeElementDefault(descriptor, 0) || value.shift != 0)
      c.encodeIntElement(descriptor, 0, value.shift)
    if (c.shouldEncodeElementDefault(descriptor, 1) || value.serialNumber != "")
      c.encodeStringElement(descriptor, 1, value.serialNumber)
    if (c.shouldEncodeElementDefault(descriptor, 2) || value.amount != 0L)
      c.encodeLongElement(descriptor, 2, value.amount)
    if (c.shouldEncodeElementDefault(descriptor, 3) || value.description != "")
      c.encodeStringElement(descriptor, 3, value.description)
    c.endStructure(descriptor)
  }
}
