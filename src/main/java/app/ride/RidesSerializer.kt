/*
 * Converts Rides to and from any kotlinx.serialization format by hand, using a descriptor of 19
 * named, optional elements at fixed indices. deserialize starts each field from a default, reads
 * elements in whatever order the decoder reports them, and then builds one Rides. serialize writes
 * an element only when the format asks for defaults or the value differs from that same default,
 * so an omitted element decodes back unchanged. The element names, their index order,
 * childSerializers, the when branches and the encode calls must stay aligned, and so must the
 * defaults on both sides.
 */
package app.ride

import app.json.PositionSerializer
import app.model.Position
import app.model.RideStatus
import app.model.RideType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
object RidesSerializer : GeneratedSerializer<Rides> {

    /**
     * There are 19 elements. Every element is marked optional, so
     * input may omit any field and deserialize falls back to its local default.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.ride.Rides") {
            // This is index 0. Each element's position in this builder is the index used by
            // decodeElementIndex and by every *Element call below, so adding or reordering an
            // entry means renumbering both methods.
            element("id", Int.serializer().descriptor, isOptional = true)
            element("number", Int.serializer().descriptor, isOptional = true)
            element("serialNumber", String.serializer().descriptor, isOptional = true)
            element("shift", Int.serializer().descriptor, isOptional = true)
            element("driver", Int.serializer().descriptor, isOptional = true)
            element("status", serializer<RideStatus>().descriptor, isOptional = true)
            element("type", serializer<RideType>().descriptor, isOptional = true)
            element("tour", Int.serializer().descriptor, isOptional = true)
            // From here on the elements are nullable, so input may omit the field or carry an
            // explicit null, and either way the field ends as null.
            element("price", Long.serializer().nullable.descriptor, isOptional = true)
            element("start", Long.serializer().nullable.descriptor, isOptional = true)
            element("startTotal", Long.serializer().nullable.descriptor, isOptional = true)
            element("startOccupied", Long.serializer().nullable.descriptor, isOptional = true)
            element("startControl", Long.serializer().nullable.descriptor, isOptional = true)
            element("startPosition", PositionSerializer.nullable.descriptor, isOptional = true)
            element("end", Long.serializer().nullable.descriptor, isOptional = true)
            element("endTotal", Long.serializer().nullable.descriptor, isOptional = true)
            element("endOccupied", Long.serializer().nullable.descriptor, isOptional = true)
            element("endControl", Long.serializer().nullable.descriptor, isOptional = true)
            element("endPosition", PositionSerializer.nullable.descriptor, isOptional = true)
        }

    /**
     * Returns one serializer per element in descriptor index order, 19 in all, with .nullable on
     * the same entries that are nullable in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        serializer<RideStatus>(),
        serializer<RideType>(),
        Int.serializer(),
        Long.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        PositionSerializer.nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        PositionSerializer.nullable,
    )

    /**
     * Fields may arrive in any order. If the decoder reports an index twice, the later value
     * overwrites the earlier one, because each branch just assigns its local.
     */
    override fun deserialize(decoder: Decoder): Rides {
        // The shadowing name holds the composite decoder for this structure, and every element
        // read and endStructure must go through it rather than the outer decoder.
        val decoder = decoder.beginStructure(descriptor)
        // Fields missing from the input keep these defaults.
        var id = 0
        var number = 0
        var serialNumber = ""
        var shift = 0
        var driver = 0
        var status = RideStatus.NEW
        var type = RideType.STREET
        var tour = 0
        var price: Long? = null
        var start: Long? = null
        var startTotal: Long? = null
        var startOccupied: Long? = null
        var startControl: Long? = null
        var startPosition: Position? = null
        var end: Long? = null
        var endTotal: Long? = null
        var endOccupied: Long? = null
        var endControl: Long? = null
        var endPosition: Position? = null
        // Any starting value other than -1 enters the loop. The decoder returns -1 once no
        // elements remain.
        var index = 0
        while (index != -1) {
            index = decoder.decodeElementIndex(descriptor)
            // For example, JSON input {"id": 7, "price": null} yields index 0, then 8, then -1,
            // giving id = 7, price = null and every other field its default. Any index outside
            // 0..18 other than -1 throws a SerializationException instead of being skipped.
            when (index) {
                0 -> id = decoder.decodeIntElement(descriptor, 0)
                1 -> number = decoder.decodeIntElement(descriptor, 1)
                2 -> serialNumber = decoder.decodeStringElement(descriptor, 2)
                3 -> shift = decoder.decodeIntElement(descriptor, 3)
                4 -> driver = decoder.decodeIntElement(descriptor, 4)
                5 -> status = decoder.decodeSerializableElement(descriptor, 5, serializer<RideStatus>())
                6 -> type = decoder.decodeSerializableElement(descriptor, 6, serializer<RideType>())
                7 -> tour = decoder.decodeIntElement(descriptor, 7)
                8 -> price = decoder.decodeNullableSerializableElement(descriptor, 8, Long.serializer())
                9 -> start = decoder.decodeNullableSerializableElement(descriptor, 9, Long.serializer())
                10 -> startTotal = decoder.decodeNullableSerializableElement(descriptor, 10, Long.serializer())
                11 -> startOccupied = decoder.decodeNullableSerializableElement(descriptor, 11, Long.serializer())
                12 -> startControl = decoder.decodeNullableSerializableElement(descriptor, 12, Long.serializer())
                13 -> startPosition = decoder.decodeNullableSerializableElement(descriptor, 13, PositionSerializer)
                14 -> end = decoder.decodeNullableSerializableElement(descriptor, 14, Long.serializer())
                15 -> endTotal = decoder.decodeNullableSerializableElement(descriptor, 15, Long.serializer())
                16 -> endOccupied = decoder.decodeNullableSerializableElement(descriptor, 16, Long.serializer())
                17 -> endControl = decoder.decodeNullableSerializableElement(descriptor, 17, Long.serializer())
                18 -> endPosition = decoder.decodeNullableSerializableElement(descriptor, 18, PositionSerializer)
                -1 -> Unit
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // This must follow the loop so the decoder can close the structure before the object is
        // built; for JSON that means consuming the closing brace.
        decoder.endStructure(descriptor)

        // Named arguments tie each local to its parameter by name, so the constructor's parameter
        // order does not matter here.
        return Rides(
            id = id,
            number = number,
            serialNumber = serialNumber,
            shift = shift,
            driver = driver,
            status = status,
            type = type,
            tour = tour,
            price = price,
            start = start,
            startTotal = startTotal,
            startOccupied = startOccupied,
            startControl = startControl,
            startPosition = startPosition,
            end = end,
            endTotal = endTotal,
            endOccupied = endOccupied,
            endControl = endControl,
            endPosition = endPosition,
        )
    }

    /**
     * Elements equal to the defaults that deserialize starts from are skipped unless the encoder
     * wants defaults. Because an omitted field decodes to that same default, any value survives a
     * round trip either way.
     */
    override fun serialize(encoder: Encoder, value: Rides) {
        val encoder = encoder.beginStructure(descriptor)

        // For example, id = 0 is skipped by a format that does not encode defaults, and decoding
        // leaves id at its starting 0. A nonzero id such as 5 is always written.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
            encoder.encodeIntElement(descriptor, 0, value.id)
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.number != 0) {
            encoder.encodeIntElement(descriptor, 1, value.number)
        }

        // The empty string is the default here, matching serialNumber's starting value in
        // deserialize.
        if (encoder.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.serialNumber != ""
        ) {
            encoder.encodeStringElement(
                descriptor,
                2,
                value.serialNumber
            )
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.shift != 0) {
            encoder.encodeIntElement(descriptor, 3, value.shift)
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.driver != 0) {
            encoder.encodeIntElement(descriptor, 4, value.driver)
        }

        // The enum defaults must match the constants deserialize starts from. Changing only one
        // side would make an omitted status or type decode to a different value.
        if (encoder.shouldEncodeElementDefault(
                descriptor,
                5
            ) || value.status != RideStatus.NEW
        ) {
            encoder.encodeSerializableElement(
                descriptor,
                5,
                serializer<RideStatus>(),
                value.status
            )
        }

        if (encoder.shouldEncodeElementDefault(
                descriptor,
                6
            ) || value.type != RideType.STREET
        ) {
            encoder.encodeSerializableElement(descriptor, 6, serializer<RideType>(), value.type)
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 7) || value.tour != 0) {
            encoder.encodeIntElement(descriptor, 7, value.tour)
        }

        // For nullable fields null is the default. A non-null price is always written, while a
        // null one is written as an explicit null only when the encoder requests defaults.
        if (encoder.shouldEncodeElementDefault(descriptor, 8) || value.price != null) {
            encoder.encodeNullableSerializableElement(descriptor, 8, Long.serializer(), value.price)
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 9) || value.start != null) {
            encoder.encodeNullableSerializableElement(descriptor, 9, Long.serializer(), value.start)
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 10) || value.startTotal != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                10,
                Long.serializer(),
                value.startTotal
            )
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 11) || value.startOccupied != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                11,
                Long.serializer(),
                value.startOccupied
            )
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 12) || value.startControl != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                12,
                Long.serializer(),
                value.startControl
            )
        }

        // Positions are written through PositionSerializer, the same serializer that reads element
        // 13, so the encoded shape matches what deserialize expects.
        if (encoder.shouldEncodeElementDefault(descriptor, 13) || value.startPosition != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                13,
                PositionSerializer,
                value.startPosition
            )
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 14) || value.end != null) {
            encoder.encodeNullableSerializableElement(descriptor, 14, Long.serializer(), value.end)
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 15) || value.endTotal != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                15,
                Long.serializer(),
                value.endTotal
            )
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 16) || value.endOccupied != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                16,
                Long.serializer(),
                value.endOccupied
            )
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 17) || value.endControl != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                17,
                Long.serializer(),
                value.endControl
            )
        }

        if (encoder.shouldEncodeElementDefault(descriptor, 18) || value.endPosition != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                18,
                PositionSerializer,
                value.endPosition
            )
        }

        // This must come last so the format can finish the object after whatever subset of
        // elements was written; for JSON that means the closing brace.
        encoder.endStructure(descriptor)
    }

}
