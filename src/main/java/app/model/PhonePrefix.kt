/*
 * Phone prefix code with allowed length range and country, encoded by PhonePrefixSerializer.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = PhonePrefixSerializer::class)
data class PhonePrefix(val code: String, val minLength: Int = 1, val maxLength: Int = 16, val country: String)
