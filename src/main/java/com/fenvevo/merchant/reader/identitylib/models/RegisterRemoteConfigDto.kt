/*
 * Holds the Gson-mapped contents of one register feature flag: snake_case JSON names map to opt-in
 * and opt-out lists keyed by serial number, country and merchant code, plus a default.
 */
package com.fenvevo.merchant.reader.identitylib.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor and fields absent from
 * the JSON stay empty lists or false.
 */
data class RegisterRemoteConfigDto(
    @SerializedName("opt_out_register_serial_numbers")
    val optOutRegisterSerialNumbers: List<String> = emptyList(),
    @SerializedName("opt_in_register_serial_numbers")
    val optInRegisterSerialNumbers: List<String> = emptyList(),
    @SerializedName("opt_in_countries")
    val optInCountries: List<String> = emptyList(),
    @SerializedName("opt_out_countries")
    val optOutCountries: List<String> = emptyList(),
    @SerializedName("opt_in_merchant_codes")
    val optInMerchantCodes: List<String> = emptyList(),
    @SerializedName("opt_out_merchant_codes")
    val optOutMerchantCodes: List<String> = emptyList(),
    @SerializedName("default")
    val default: Boolean = false,
)
