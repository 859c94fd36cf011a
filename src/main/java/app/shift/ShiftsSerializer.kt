/*
 * Converts Shifts to and from any kotlinx.serialization format. The element index is the contract
 * shared by the descriptor, deserialize, childSerializers and serialize: 0 is number, 10 is
 * startPosition and 17 is endPosition, so adding or moving a field means changing all four
 * together. Start fields use non-null serializers and fall back to the class defaults when absent.
 * End fields use nullable serializers and stay null when absent. The zero, empty, OFFDUTY and
 * Position() values used on both paths must match the defaults declared in Shifts.
 */
package app.shift

import app.model.DriverStatus
import app.json.PositionSerializer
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

/**
 * GeneratedSerializer lives in the internal package and needs this opt-in. It also obliges the
 * object to provide childSerializers.
 */
@OptIn(InternalSerializationApi::class)
object ShiftsSerializer : GeneratedSerializer<Shifts> {
    /**
     * With PUBLICATION, concurrent first callers may each run the lookup, but all of them see the
     * first stored result. The descriptor below reads value while this object initializes, so the
     * lookup runs when ShiftsSerializer is first used.
     */
    private val statusSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
        serializer<DriverStatus>()
    }

    /**
     * The serial name is this literal, not the qualified name of app.shift.Shifts. Formats that
     * write type names would output it, so changing it changes that output.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "eu.example.taxi_tablet.room.shifts.Shifts",
    ) {
        // Elements get indices in the order they are added here. Marking each one optional lets
        // input omit it, and deserialize then supplies the default.
        element("number", Int.serializer().descriptor, isOptional = true)
        element("serialNumber", String.serializer().descriptor, isOptional = true)
        element("driver", Int.serializer().descriptor, isOptional = true)

        element("status", statusSerializer.value.descriptor, isOptional = true)
        element("start", Long.serializer().descriptor, isOptional = true)
        element("startUnits", Long.serializer().descriptor, isOptional = true)
        element("startRides", Int.serializer().descriptor, isOptional = true)
        element("startTotal", Long.serializer().descriptor, isOptional = true)
        element("startOccupied", Long.serializer().descriptor, isOptional = true)
        element("startControl", Long.serializer().descriptor, isOptional = true)
        element("startPosition", PositionSerializer.descriptor, isOptional = true)

        // Nullable descriptors let input carry an explicit null for an end field, as in "end":
        // null.
        element("end", Long.serializer().nullable.descriptor, isOptional = true)
        element("endUnits", Long.serializer().nullable.descriptor, isOptional = true)
        element("endRides", Int.serializer().nullable.descriptor, isOptional = true)
        element("endTotal", Long.serializer().nullable.descriptor, isOptional = true)
        element("endOccupied", Long.serializer().nullable.descriptor, isOptional = true)
        element("endControl", Long.serializer().nullable.descriptor, isOptional = true)
        element("endPosition", PositionSerializer.nullable.descriptor, isOptional = true)
    }

    /**
     * Example: decoding {"number":5,"end":null} yields only indices 0 and 11. The result is
     * Shifts(number = 5, end = null) with every other field at its default.
     */
    override fun deserialize(decoder: Decoder): Shifts {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // Each local stays null until its element is read, so for start fields null means
        // "absent". If the decoder reports the same index twice, the later value overwrites the
        // earlier one.
        var number: Int? = null
        var serialNumber: String? = null
        var driver: Int? = null
        var status: DriverStatus? = null
        var start: Long? = null
        var startUnits: Long? = null
        var startRides: Int? = null
        var startTotal: Long? = null
        var startOccupied: Long? = null
        var startControl: Long? = null
        var startPosition: Position? = null
        var end: Long? = null
        var endUnits: Long? = null
        var endRides: Int? = null
        var endTotal: Long? = null
        var endOccupied: Long? = null
        var endControl: Long? = null
        var endPosition: Position? = null

        while (true) {
            // An index outside 0..17 reaches the else branch and throws SerializationException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                // DECODE_DONE signals that the object has no more elements.
                CompositeDecoder.DECODE_DONE -> break
                0 -> number = composite.decodeIntElement(descriptor, 0)
                1 -> serialNumber = composite.decodeStringElement(descriptor, 1)
                2 -> driver = composite.decodeIntElement(descriptor, 2)
                // The status element uses the same cached serializer instance as descriptor
                // element 3.
                3 -> status = composite.decodeSerializableElement(descriptor, 3, statusSerializer.value)
                4 -> start = composite.decodeLongElement(descriptor, 4)
                5 -> startUnits = composite.decodeLongElement(descriptor, 5)
                6 -> startRides = composite.decodeIntElement(descriptor, 6)
                7 -> startTotal = composite.decodeLongElement(descriptor, 7)
                8 -> startOccupied = composite.decodeLongElement(descriptor, 8)
                9 -> startControl = composite.decodeLongElement(descriptor, 9)
                // startPosition is non-null here, so a null in the input is not accepted for it,
                // unlike endPosition at index 17.
                10 -> startPosition = composite.decodeSerializableElement(descriptor, 10, PositionSerializer)
                // decodeNullableSerializableElement reads an explicit null as null and otherwise
                // decodes with the given non-null serializer. For end fields, an absent element
                // and an explicit null therefore both give null.
                11 -> end = composite.decodeNullableSerializableElement(descriptor, 11, Long.serializer())
                12 -> endUnits = composite.decodeNullableSerializableElement(descriptor, 12, Long.serializer())
                13 -> endRides = composite.decodeNullableSerializableElement(descriptor, 13, Int.serializer())
                14 -> endTotal = composite.decodeNullableSerializableElement(descriptor, 14, Long.serializer())
                15 -> endOccupied = composite.decodeNullableSerializableElement(descriptor, 15, Long.serializer())
                16 -> endControl = composite.decodeNullableSerializableElement(descriptor, 16, Long.serializer())
                17 -> endPosition = composite.decodeNullableSerializableElement(descriptor, 17, PositionSerializer)
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // endStructure has to follow the loop so the format can finish the object before the
        // result is built.
        composite.endStructure(descriptor)
        // Elements missing from the input fall back to the class defaults.
        return Shifts(
            number ?: 0,
            serialNumber ?: "",
            driver ?: 0,
            status ?: DriverStatus.OFFDUTY,
            start ?: 0,
            startUnits ?: 0,
            startRides ?: 0,
            startTotal ?: 0,
            startOccupied ?: 0,
            startControl ?: 0,
            startPosition ?: Position(),
            end,
            endUnits,
            endRides,
            endTotal,
            endOccupied,
            endControl,
            endPosition,
        )
    }

    /**
     * Entries must stay in descriptor index order; the end fields are wrapped in nullable to match
     * their descriptors.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            Int.serializer(),
            statusSerializer.value,
            Long.serializer(),
            Long.serializer(),
            Int.serializer(),
            Long.serializer(),
            Long.serializer(),
            Long.serializer(),
            PositionSerializer,

            Long.serializer().nullable,
            Long.serializer().nullable,
            Int.serializer().nullable,
            Long.serializer().nullable,
            Long.serializer().nullable,
            Long.serializer().nullable,
            PositionSerializer.nullable,
        )
    }

    /**
     * Each element is written when it differs from its default, or when shouldEncodeElementDefault
     * returns true for it (for Json, that is the encodeDefaults setting). Example: with Json's
     * default configuration, Shifts(number = 3) encodes as {"number":3}.
     */
    override fun serialize(
        encoder: Encoder,
        value: Shifts,
    ) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // Values equal to their default are only written when the format asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.number != 0) {
            composite.encodeIntElement(descriptor, 0, value.number)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.serialNumber != "") {
            composite.encodeStringElement(descriptor, 1, value.serialNumber)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.driver != 0) {
            composite.encodeIntElement(descriptor, 2, value.driver)
        }
        // OFFDUTY is compared because it is the default declared in Shifts.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.status != DriverStatus.OFFDUTY) {
            composite.encodeSerializableElement(descriptor, 3, statusSerializer.value, value.status)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.start != 0L) {
            composite.encodeLongElement(descriptor, 4, value.start)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.startUnits != 0L) {
            composite.encodeLongElement(descriptor, 5, value.startUnits)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.startRides != 0) {
            composite.encodeIntElement(descriptor, 6, value.startRides)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.startTotal != 0L) {
            composite.encodeLongElement(descriptor, 7, value.startTotal)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.startOccupied != 0L) {
            composite.encodeLongElement(descriptor, 8, value.startOccupied)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.startControl != 0L) {
            composite.encodeLongElement(descriptor, 9, value.startControl)
        }
        // The value is compared with a fresh Position(), so Position's equals decides whether it
        // counts as the default.
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.startPosition != Position()) {
            composite.encodeSerializableElement(descriptor, 10, PositionSerializer, value.startPosition)
        }
        // A non-null end value is always written. A null end value is written as an explicit null
        // only when the format asks for defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.end != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, Long.serializer(), value.end)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.endUnits != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, Long.serializer(), value.endUnits)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.endRides != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, Int.serializer(), value.endRides)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.endTotal != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, Long.serializer(), value.endTotal)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.endOccupied != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, Long.serializer(), value.endOccupied)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.endControl != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, Long.serializer(), value.endControl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.endPosition != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, PositionSerializer, value.endPosition)
        }

        // Closing the structure after all conditional writes lets the format finish the object
        // even when no element was written.
        composite.endStructure(descriptor)
    }
}
