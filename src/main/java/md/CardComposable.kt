/*
 * Encodes kotlinx.serialization values into org.json form and sends the taximeter's tariff to the
 * dispatch server. The encoder splits each element into two calls: AbstractEncoder first calls the
 * descriptor-and-index encodeElement, which records where the element goes, then encodeValue or
 * encodeNull, which hands the value with that stored position to the subclass's abstract
 * three-argument encodeElement. encodeAnyElement works the other way round, dispatching an
 * org.json value to the matching typed element call.
 */
package md

import app.json.JsonArraySerializer
import app.json.JsonObjectSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import org.json.JSONArray
import org.json.JSONObject

/**
 * An encoder into an org.json value ([getJson]): each primitive element arrives at
 * [encodeElement] with its descriptor and index.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class CardComposable : AbstractEncoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule()

    /**
     * Set by each element call and read by the value call that follows; a value encoded before any
     * element call fails on the non-null assertion.
     */
    private var elementDescriptor: SerialDescriptor? = null
    private var elementIndex = 0

    // meter:
    companion object {
        /** Tells the dispatch server the taximeter's tariff: a "taximeter" message with the tariff and the car's number. */
        @JvmStatic
        fun sendTariff(socketManager: app.network.SocketManager, tariff: Int) {
            val json = JSONObject().put("type", "taximeter").put("tariff", tariff)
            devicehelpers.AppUtils.putVehicleState(json)
            // The message goes out encoded with the ChaCha20 cipher type.
            socketManager.send(app.network.ServerConnection.encodeMessage(json, app.network.CipherType.ChaCha20), app.network.EndTripAction(), 5000L)
        }
    }

    abstract fun getJson(): Any

    abstract fun encodeElement(desc: SerialDescriptor, idx: Int, elementValue: Any?)

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        elementDescriptor = descriptor
        elementIndex = index
        // Returning true tells AbstractEncoder to go on and encode the element's value.
        return true
    }

    override fun encodeValue(value: Any) = encodeElement(elementDescriptor!!, elementIndex, value)

    override fun encodeNull() = encodeElement(elementDescriptor!!, elementIndex, null)
}

/** Encodes an org.json value (a primitive, a JSONObject, a JSONArray or null) as element [index]. */
@OptIn(ExperimentalSerializationApi::class)
fun CompositeEncoder.encodeAnyElement(descriptor: SerialDescriptor, index: Int, value: Any?) {
    when (value) {
        // Both Kotlin null and org.json's NULL marker are written as a null string element.
        null, JSONObject.NULL -> encodeNullableSerializableElement(descriptor, index, String.serializer(), null)
        is JSONObject -> encodeSerializableElement(descriptor, index, JsonObjectSerializer, value)
        is JSONArray -> encodeSerializableElement(descriptor, index, JsonArraySerializer, value)
        is Boolean -> encodeBooleanElement(descriptor, index, value)
        is Int -> encodeIntElement(descriptor, index, value)
        is Long -> encodeLongElement(descriptor, index, value)
        is Double -> encodeDoubleElement(descriptor, index, value)
        is Float -> encodeFloatElement(descriptor, index, value)
        else -> encodeStringElement(descriptor, index, value.toString())
    }
}
