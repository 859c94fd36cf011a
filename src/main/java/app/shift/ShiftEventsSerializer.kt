/*
 * Maps ShiftEvents to and from kotlinx.serialization formats through a nine-element descriptor
 * whose indices 0 to 8 follow the constructor order. The TripState serializer for element 3 comes
 * from the lazy slot in ShiftEvents.childSerializers. The descriptor reads that lazy while this
 * object initializes, and serialize, deserialize and childSerializers read the same cached value.
 * Position goes through PositionSerializer. All elements are optional and default to the data
 * class values.
 */
package app.shift

import app.json.PositionSerializer
import app.model.Position
import app.model.TripState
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
object ShiftEventsSerializer : GeneratedSerializer<ShiftEvents> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
    "eu.example.taxi_tablet.room.shifts.ShiftEvents",
  ) {
    element("id", Int.serializer().descriptor, isOptional = true)
    element("shift", Int.serializer().descriptor, isOptional = true)
    element("serialNumber", String.serializer().descriptor, isOptional = true)
    element("type", (ShiftEvents.childSerializers.get(3)!!.value as KSerializer<*>).descriptor, isOptional = true)
    element("time", Long.serializer().descriptor, isOptional = true)
    element("position", PositionSerializer.descriptor, isOptional = true)
    element("accuracy", Float.serializer().descriptor, isOptional = true)
    element("speed", Int.serializer().descriptor, isOptional = true)
    element("bearing", Int.serializer().descriptor, isOptional = true)
  }

  /**
   * Each local starts at the constructor default, so input carrying only time 1000 decodes to a
   * ShiftEvents with time 1000, type START and Position() for position.
   */
  override fun deserialize(decoder: Decoder): ShiftEvents {
    val c = decoder.beginStructure(descriptor)
    // The cast is unchecked at run time; it holds because slot 3 is filled by
    // serializer<TripState>() in ShiftEvents.
    val typeSerial0 = ShiftEvents.childSerializers.get(3)!!.value as KSerializer<TripState>
    var done = false
    var id: Int = 0
    var shift: Int = 0
    var serialNumber: String = ""
    var type: TripState = TripState.START
    var time: Long = 0
    var position: Position = Position()
    var accuracy: Float = 0.0f
    var speed: Int = 0
    var bearing: Int = 0
    while (!done) {
      when (val index = c.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> done = true
        0 -> id = c.decodeIntElement(descriptor, 0)
        1 -> shift = c.decodeIntElement(descriptor, 1)
        2 -> serialNumber = c.decodeStringElement(descriptor, 2)
        3 -> type =
          c.decodeSerializableElement(descriptor, 3, typeSerial0)
        4 -> time = c.decodeLongElement(descriptor, 4)
        // Decoded with PositionSerializer directly rather than through a lazy slot, and the result
        // is cast back to Position.
        5 -> position = c.decodeSerializableElement(
          descriptor,
          5,
          PositionSerializer
        ) as Position
        6 -> accuracy = c.decodeFloatElement(descriptor, 6)
        7 -> speed = c.decodeIntElement(descriptor, 7)
        8 -> bearing = c.decodeIntElement(descriptor, 8)
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    c.endStructure(descriptor)
    return ShiftEvents(
      id,
      shift,
      serialNumber,
      type,
      time,
      position,
      accuracy,
      speed,
      bearing
    )
  }

  /**
   * Index 3 returns the same cached TripState serializer that the descriptor uses; the order must
   * track the descriptor indices.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    Int.serializer(),
    String.serializer(),
    ShiftEvents.childSerializers.get(3)!!.value as KSerializer<*>,
    Long.serializer(),
    PositionSerializer,
    Float.serializer(),
    Int.serializer(),
    Int.serializer()
  )

  /**
   * Each element is written only when it differs from its default or the format requests defaults,
   * so under Json's default settings an event with only speed 40 set is written as {"speed":40}.
   */
  override fun serialize(encoder: Encoder, value: ShiftEvents) {
    val c = encoder.beginStructure(descriptor)
    val typeSerial0 = ShiftEvents.childSerializers.get(3)!!.value as KSerializer<TripState>
    if (c.shouldEncodeElementDefault(descriptor, 0) || value.id != 0)
      c.encodeIntElement(descriptor, 0, value.id)
    if (c.shouldEncodeElementDefault(descriptor, 1) || value.shift != 0)
      c.encodeIntElement(descriptor, 1, value.shift)
    if (c.shouldEncodeElementDefault(descriptor, 2) || value.serialNumber != "")
      c.encodeStringElement(descriptor, 2, value.serialNumber)
    // type counts as default only when it is TripState.START.
    if (c.shouldEncodeElementDefault(descriptor, 3)
      || value.type != TripState.START)
      c.encodeSerializableElement(descriptor, 3, typeSerial0, value.type)
    if (c.shouldEncodeElementDefault(descriptor, 4) || value.time != 0L)
      c.encodeLongElement(descriptor, 4, value.time)
    // A fresh Position() is built on every call and compared with equals to decide whether
    // position is at its default.
    if (c.shouldEncodeElementDefault(descriptor, 5) || value.position != Position())
      c.encodeSerializableElement(descriptor, 5, PositionSerializer, value.position)
    if (c.shouldEncodeElementDefault(descriptor, 6) || value.accuracy.compareTo(0.0f) != 0)
      c.encodeFloatElement(descriptor, 6, value.accuracy)
    if (c.shouldEncodeElementDefault(descriptor, 7) || value.speed != 0)
      c.encodeIntElement(descriptor, 7, value.speed)
    if (c.shouldEncodeElementDefault(descriptor, 8) || value.bearing != 0)
      c.encodeIntElement(descriptor, 8, value.bearing)
    c.endStructure(descriptor)
  }
}
