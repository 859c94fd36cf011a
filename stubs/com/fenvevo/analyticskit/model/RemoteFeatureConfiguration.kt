// Stand-in for the card-payment SDK's analytics-kit remote feature configuration, which is not part
// of this source tree: a feature turned on for everybody, or for some countries or merchants.
package com.fenvevo.analyticskit.model

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

data class RemoteFeatureConfiguration(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("countries")
    val countries: List<String> = emptyList(),
    @SerializedName("merchant_codes")
    val merchantCodes: List<String> = emptyList(),
) {
    fun isFeatureEnabled(countryCode: String?, merchantCode: String?): Boolean =
        enabled || countryCode in countries || merchantCode in merchantCodes

    companion object {
        /** Null for text that is no configuration. */
        fun fromJson(json: String): RemoteFeatureConfiguration? = try {
            Gson().fromJson(json, RemoteFeatureConfiguration::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
