/*
 * Maps ShiftWithdrawsDenormalized to and from kotlinx.serialization formats via a six-element
 * descriptor: shift, serialNumber, amount, paymentTypes, transaction and details at indices 0 to
 * 5. paymentTypes, a PaymentType2, is the only element not marked optional. serialize always
 * writes it. deserialize records which elements were read in a bit mask so it can throw
 * MissingFieldException when paymentTypes is absent. The other five elements fall back to the
 * values their locals start with when missing.
 */
package app.shift

import app.model.PaymentType2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
object ShiftWithdrawsDenormalizedSerializer : GeneratedSerializer<ShiftWithdrawsDenormalized> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
    "eu.example.taxi_tablet.room.shifts.ShiftWithdrawsDenormalized",
  ) {
    element("shift", Int.serializer().descriptor, isOptional = true)
    element("serialNumber", String.serializer().descriptor, isOptional = true)
    element("amount", Int.serializer().descriptor, isOptional = true)
    // No isOptional here, so the descriptor reports paymentTypes to formats as required.
    element("paymentTypes", serializer<PaymentType2>().descriptor)
    element("transaction", String.serializer().descriptor, isOptional = true)
    element("details", String.serializer().descriptor, isOptional = true)
  }

  override fun deserialize(decoder: Decoder): ShiftWithdrawsDenormalized {
    val c = decoder.beginStructure(descriptor)
    // Looked up on each call with serializer<PaymentType2>() rather than cached.
    val paymentTypesSerial0 =
      serializer<PaymentType2>()
    var done = false
    // Bit mask of the elements that were read
    var seen = 0
    var shift: Int = 0
    var serialNumber: String = ""
    var amount: Int = 0
    // Nullable only as a placeholder until element 3 is read; the mask check below guards the !!
    // that follows.
    var paymentTypes: PaymentType2? = null
    var transaction: String = ""
    var details: String = ""
    while (!done) {
      when (val index = c.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> done = true
        0 -> {
          shift = c.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          serialNumber = c.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        // amount here is an Int, unlike the Long amount in ShiftExpensesDenormalizedSerializer.
        2 -> {
          amount = c.decodeIntElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          paymentTypes =
            c.decodeSerializableElement(descriptor, 3, paymentTypesSerial0)
          seen = seen or 8
        }
        4 -> {
          transaction = c.decodeStringElement(descriptor, 4)
          seen = seen or 0x10
        }
        5 -> {
          details = c.decodeStringElement(descriptor, 5)
          seen = seen or 0x20
        }
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // For input carrying only amount and paymentTypes, seen ends as 4 or 8 = 12, so the required
    // check passes and shift, serialNumber, transaction and details keep 0 and empty strings;
    // input without paymentTypes leaves bit 8 clear and throws.
    c.endStructure(descriptor)
    // seen has bit 1 shl i set for each element i read; paymentTypes (bit 8) is required.
    return ShiftWithdrawsDenormalized(
      shift,
      serialNumber,
      amount,
      if (seen and 8 == 0) throw MissingFieldException("paymentTypes", descriptor.serialName) else paymentTypes!!,
      transaction,
      details
    )
  }

  /**
   * Order matches the descriptor indices, with PaymentType2 at index 3.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    String.serializer(),
    Int.serializer(),
    serializer<PaymentType2>(),
    String.serializer(),
    String.serializer()
  )

  /**
   * Optional elements are skipped when equal to their defaults unless the format requests
   * defaults; paymentTypes is written unconditionally.
   */
  override fun serialize(encoder: Encoder, value: ShiftWithdrawsDenormalized) {
    val c = encoder.beginStructure(descriptor)
    val paymentTypesSerial0 =
      serializer<PaymentType2>()
    if (c.shouldEncodeElementDefault(descriptor, 0) || value.shift != 0)
      c.encodeIntElement(descriptor, 0, value.shift)
    if (c.shouldEncodeElementDefault(descriptor, 1) || value.serialNumber != "")
      c.encodeStringElement(descriptor, 1, value.serialNumber)
    if (c.shouldEncodeElementDefault(descriptor, 2) || value.amount != 0)
      c.encodeIntElement(descriptor, 2, value.amount)
    c.encodeSerializableElement(descriptor, 3, paymentTypesSerial0, value.paymentTypes)
    if (c.shouldEncodeElementDefault(descriptor, 4) || value.transaction != "")
      c.encodeStringElement(descriptor, 4, value.transaction)
    if (c.shouldEncodeElementDefault(descriptor, 5) || value.details != "")
      c.encodeStringElement(descriptor, 5, value.details)
    c.endStructure(descriptor)
  }
}
