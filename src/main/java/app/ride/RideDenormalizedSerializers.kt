/*
 * Three hand-written kotlinx.serialization serializers, one each for a ride's events, addresses
 * and payments. Each pairs a class descriptor with childSerializers, a decode loop and an encode
 * pass, and the position of an element in the descriptor is the index that deserialize matches and
 * serialize writes. Adding, removing or moving a field therefore means changing the descriptor,
 * childSerializers, both methods and the constructor call together. Positions go through
 * PositionSerializer, and payment details go through JsonObjectSerializer.
 */
package app.ride

import app.json.JsonObjectSerializer
import app.json.PositionSerializer
import app.model.EventType
import app.model.PaymentStatus
import app.model.PaymentType2
import app.model.Position
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.serializer
import org.json.JSONObject

// The serializers that the ride's serializer companions name (PriceSerializers, StatusSerializers,
// AddressSerializers): a ride's events, addresses and payments as the dispatch server gets them.
// Every element is written; the indices follow the constructor's arguments.

@OptIn(InternalSerializationApi::class)
object RideEventsDenormalizedSerializer : GeneratedSerializer<RideEventsDenormalized> {
  /**
   * The element order fixes the indices 0 to 9 used below; id is 0 and bearing is 9. The serial
   * name is the class's full name.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.ride.RideEventsDenormalized") {
    element("id", Int.serializer().descriptor)
    element("ride", Int.serializer().descriptor)
    element("serialNumber", String.serializer().descriptor)
    element("type", serializer<EventType>().descriptor)
    element("tariff", Int.serializer().descriptor)
    element("time", Long.serializer().descriptor)
    element("position", PositionSerializer.descriptor)
    element("accuracy", Float.serializer().descriptor)
    element("speed", Int.serializer().descriptor)
    element("bearing", Int.serializer().descriptor)
  }

  /**
   * The entries follow the descriptor's element order, so entry i must be the serializer that
   * deserialize and serialize use for index i.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(), Int.serializer(), String.serializer(), serializer<EventType>(), Int.serializer(),
    Long.serializer(), PositionSerializer, Float.serializer(), Int.serializer(), Int.serializer()
  )

  override fun deserialize(decoder: Decoder): RideEventsDenormalized {
    val c = decoder.beginStructure(descriptor)
    // These are the values a field keeps when the input never names it. Nothing checks that each
    // element was seen, so an input without "type" yields EventType.POINT and one without
    // "position" yields Position().
    var id = 0; var ride = 0; var serialNumber = ""; var type = EventType.POINT; var tariff = 0; var time = 0L
    var position = Position(); var accuracy = 0f; var speed = 0; var bearing = 0
    while (true) {
      // Elements arrive in the input's order, not index order. DECODE_DONE ends the loop, and any
      // index outside 0..9 is rejected by the else branch.
      when (val index = c.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> id = c.decodeIntElement(descriptor, 0)
        1 -> ride = c.decodeIntElement(descriptor, 1)
        2 -> serialNumber = c.decodeStringElement(descriptor, 2)
        3 -> type = c.decodeSerializableElement(descriptor, 3, serializer<EventType>())
        4 -> tariff = c.decodeIntElement(descriptor, 4)
        5 -> time = c.decodeLongElement(descriptor, 5)
        6 -> position = c.decodeSerializableElement(descriptor, 6, PositionSerializer)
        7 -> accuracy = c.decodeFloatElement(descriptor, 7)
        8 -> speed = c.decodeIntElement(descriptor, 8)
        9 -> bearing = c.decodeIntElement(descriptor, 9)
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // Called only after DECODE_DONE, and before the object is built, so the decoder has finished
    // this structure when the caller gets the result.
    c.endStructure(descriptor)
    return RideEventsDenormalized(id, ride, serialNumber, type, tariff, time, position, accuracy, speed, bearing)
  }

  /**
   * All ten elements are written in index order, defaults included, so the output always carries
   * every field.
   */
  override fun serialize(encoder: Encoder, value: RideEventsDenormalized) {
    val c = encoder.beginStructure(descriptor)
    c.encodeIntElement(descriptor, 0, value.id)
    c.encodeIntElement(descriptor, 1, value.ride)
    c.encodeStringElement(descriptor, 2, value.serialNumber)
    c.encodeSerializableElement(descriptor, 3, serializer<EventType>(), value.type)
    c.encodeIntElement(descriptor, 4, value.tariff)
    c.encodeLongElement(descriptor, 5, value.time)
    c.encodeSerializableElement(descriptor, 6, PositionSerializer, value.position)
    c.encodeFloatElement(descriptor, 7, value.accuracy)
    c.encodeIntElement(descriptor, 8, value.speed)
    c.encodeIntElement(descriptor, 9, value.bearing)
    c.endStructure(descriptor)
  }
}

/**
 * Same scheme as the events serializer. Alias, house, postal and city may be null, while street
 * and serialNumber may not.
 */
@OptIn(InternalSerializationApi::class)
object RideAddressesDenormalizedSerializer : GeneratedSerializer<RideAddressesDenormalized> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.ride.RideAddressesDenormalized") {
    element("id", Int.serializer().descriptor)
    element("sequence", Int.serializer().descriptor)
    element("ride", Int.serializer().descriptor)
    element("serialNumber", String.serializer().descriptor)
    // Of the ten elements, only these four string elements use nullable descriptors, matching the
    // nullable decode and encode calls at indices 4, 6, 7 and 8.
    element("alias", String.serializer().nullable.descriptor)
    element("street", String.serializer().descriptor)
    element("house", String.serializer().nullable.descriptor)
    element("postal", String.serializer().nullable.descriptor)
    element("city", String.serializer().nullable.descriptor)
    element("position", PositionSerializer.descriptor)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(), Int.serializer(), Int.serializer(), String.serializer(), String.serializer().nullable,
    String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
    PositionSerializer
  )

  override fun deserialize(decoder: Decoder): RideAddressesDenormalized {
    val c = decoder.beginStructure(descriptor)
    // The nullable fields start as null, so both an absent field and an explicit null give null.
    // Street and serialNumber fall back to the empty string.
    var id = 0; var sequence = 0; var ride = 0; var serialNumber = ""; var alias: String? = null; var street = ""
    var house: String? = null; var postal: String? = null; var city: String? = null; var position = Position()
    while (true) {
      when (val index = c.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> id = c.decodeIntElement(descriptor, 0)
        1 -> sequence = c.decodeIntElement(descriptor, 1)
        2 -> ride = c.decodeIntElement(descriptor, 2)
        3 -> serialNumber = c.decodeStringElement(descriptor, 3)
        // The nullable decode takes the plain String serializer and returns null when the input
        // holds null at this index.
        4 -> alias = c.decodeNullableSerializableElement(descriptor, 4, String.serializer())
        5 -> street = c.decodeStringElement(descriptor, 5)
        6 -> house = c.decodeNullableSerializableElement(descriptor, 6, String.serializer())
        7 -> postal = c.decodeNullableSerializableElement(descriptor, 7, String.serializer())
        8 -> city = c.decodeNullableSerializableElement(descriptor, 8, String.serializer())
        9 -> position = c.decodeSerializableElement(descriptor, 9, PositionSerializer)
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    c.endStructure(descriptor)
    return RideAddressesDenormalized(id, sequence, ride, serialNumber, alias, street, house, postal, city, position)
  }

  /**
   * Writes every element in index order. A null alias, house, postal or city is written as an
   * explicit null rather than left out.
   */
  override fun serialize(encoder: Encoder, value: RideAddressesDenormalized) {
    val c = encoder.beginStructure(descriptor)
    c.encodeIntElement(descriptor, 0, value.id)
    c.encodeIntElement(descriptor, 1, value.sequence)
    c.encodeIntElement(descriptor, 2, value.ride)
    c.encodeStringElement(descriptor, 3, value.serialNumber)
    // A null value here is still encoded as an element with null, so the field stays present in
    // the output.
    c.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.alias)
    c.encodeStringElement(descriptor, 5, value.street)
    c.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.house)
    c.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.postal)
    c.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.city)
    c.encodeSerializableElement(descriptor, 9, PositionSerializer, value.position)
    c.endStructure(descriptor)
  }
}

/**
 * Payments differ from the other two in three ways: type and status have no fallback, details may
 * be missing, and amount and time are Long.
 */
@OptIn(InternalSerializationApi::class)
object RidePaymentsDenormalizedSerializer : GeneratedSerializer<RidePaymentsDenormalized> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.ride.RidePaymentsDenormalized") {
    element("id", Int.serializer().descriptor)
    element("event", Int.serializer().descriptor)
    element("ride", Int.serializer().descriptor)
    element("serialNumber", String.serializer().descriptor)
    element("time", Long.serializer().descriptor)
    element("type", serializer<PaymentType2>().descriptor)
    element("status", serializer<PaymentStatus>().descriptor)
    element("amount", Long.serializer().descriptor)
    element("transaction", String.serializer().nullable.descriptor)
    // This is the only element in the three descriptors marked optional, so a format may leave it
    // out. On decoding, details then stays the empty JSONObject set up before the loop.
    element("details", JsonObjectSerializer.descriptor, isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(), Int.serializer(), Int.serializer(), String.serializer(), Long.serializer(),
    serializer<PaymentType2>(), serializer<PaymentStatus>(), Long.serializer(), String.serializer().nullable,
    JsonObjectSerializer
  )

  override fun deserialize(decoder: Decoder): RidePaymentsDenormalized {
    val c = decoder.beginStructure(descriptor)
    var id = 0; var event = 0; var ride = 0; var serialNumber = ""; var time = 0L
    // Type and status start as null and are filled only by their own indices. They are checked
    // once the loop is done.
    var type: PaymentType2? = null; var status: PaymentStatus? = null; var amount = 0L; var transaction: String? = null; var details = JSONObject()
    while (true) {
      when (val index = c.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> id = c.decodeIntElement(descriptor, 0)
        1 -> event = c.decodeIntElement(descriptor, 1)
        2 -> ride = c.decodeIntElement(descriptor, 2)
        3 -> serialNumber = c.decodeStringElement(descriptor, 3)
        4 -> time = c.decodeLongElement(descriptor, 4)
        5 -> type = c.decodeSerializableElement(descriptor, 5, serializer<PaymentType2>())
        6 -> status = c.decodeSerializableElement(descriptor, 6, serializer<PaymentStatus>())
        7 -> amount = c.decodeLongElement(descriptor, 7)
        8 -> transaction = c.decodeNullableSerializableElement(descriptor, 8, String.serializer())
        9 -> details = c.decodeSerializableElement(descriptor, 9, JsonObjectSerializer)
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    c.endStructure(descriptor)
    // A payment without type or status fails here rather than taking a default. For example, input
    // holding only id and amount decodes both values and then throws "Field 'type' is required".
    // Status is checked only after type passes.
    return RidePaymentsDenormalized(id, event, ride, serialNumber, time,
      type ?: throw SerializationException("Field 'type' is required"),
      status ?: throw SerializationException("Field 'status' is required"), amount, transaction, details)
  }

  /**
   * Writes all ten elements, details included even though the descriptor marks it optional.
   */
  override fun serialize(encoder: Encoder, value: RidePaymentsDenormalized) {
    val c = encoder.beginStructure(descriptor)
    c.encodeIntElement(descriptor, 0, value.id)
    c.encodeIntElement(descriptor, 1, value.event)
    c.encodeIntElement(descriptor, 2, value.ride)
    c.encodeStringElement(descriptor, 3, value.serialNumber)
    c.encodeLongElement(descriptor, 4, value.time)
    c.encodeSerializableElement(descriptor, 5, serializer<PaymentType2>(), value.type)
    c.encodeSerializableElement(descriptor, 6, serializer<PaymentStatus>(), value.status)
    c.encodeLongElement(descriptor, 7, value.amount)
    c.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.transaction)
    // Details is always encoded, even when it is the empty object, so a round trip keeps the field
    // present.
    c.encodeSerializableElement(descriptor, 9, JsonObjectSerializer, value.details)
    c.endStructure(descriptor)
  }
}
