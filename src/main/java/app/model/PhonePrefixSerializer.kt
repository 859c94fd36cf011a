/*
 * Encodes PhonePrefix as a four-field structure where code and country are required, and minLength
 * and maxLength are optional with defaults 1 and 16. Encoding omits a length equal to its default
 * unless the format asks for defaults. Decoding reads fields in any order, falls back to the same
 * defaults, and tracks the required fields in a bit mask.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object PhonePrefixSerializer : KSerializer<PhonePrefix> {

	/**
	 * Element indexes follow declaration order (code 0, minLength 1, maxLength 2, country 3), and
	 * both serialize and deserialize use them.
	 */
	override val descriptor = buildClassSerialDescriptor("eu.calvelio.taxi_tablet.data.PhonePrefix") {
		element<String>("code")
		element<Int>("minLength", isOptional = true)
		element<Int>("maxLength", isOptional = true)
		element<String>("country")
	}

	override fun serialize(encoder: Encoder, value: PhonePrefix) {
		encoder.encodeStructure(descriptor) {
			encodeStringElement(descriptor, 0, value.code)
			// Example: minLength 1 is omitted under a format that skips defaults, while minLength
			// 3 is always written.
			if (shouldEncodeElementDefault(descriptor, 1) || value.minLength != 1) {
				encodeIntElement(descriptor, 1, value.minLength)
			}
			if (shouldEncodeElementDefault(descriptor, 2) || value.maxLength != 16) {
				encodeIntElement(descriptor, 2, value.maxLength)
			}
			encodeStringElement(descriptor, 3, value.country)
		}
	}

	override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
		var code = ""
		var minLength = 1
		var maxLength = 16
		var country = ""
		var requiredFields = 0

		// Loops until the decoder reports DECODE_DONE; a repeated index overwrites the earlier
		// value.
		while (true) {
			when (val index = decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> break
				0 -> {
					code = decodeStringElement(descriptor, 0)
					requiredFields = requiredFields or 1
				}
				1 -> minLength = decodeIntElement(descriptor, 1)
				2 -> maxLength = decodeIntElement(descriptor, 2)
				3 -> {
					country = decodeStringElement(descriptor, 3)
					requiredFields = requiredFields or 8
				}
				else -> throw SerializationException("An unknown field for index $index")
			}
		}
		// "code" (bit 1) and "country" (bit 8) are required
		if (requiredFields and 9 != 9) {
			// Example: mask 1 lists only country as missing.
			val missing = buildList {
				if (requiredFields and 1 == 0) add("code")
				if (requiredFields and 8 == 0) add("country")
			}
			throw MissingFieldException(missing, descriptor.serialName)
		}

		PhonePrefix(code, minLength, maxLength, country)
	}

}
