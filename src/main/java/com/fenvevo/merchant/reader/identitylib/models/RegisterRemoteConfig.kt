/*
 * Decides whether a remote feature flag applies to this register device. isEnabled rejects
 * non-register apps, parses the flag's remote JSON into RegisterRemoteConfigDto, and checks its
 * opt-out lists by serial number, merchant code and country before any opt-in list, falling back
 * to the DTO default. Merchant code and country come from a separate preferences file read on
 * every access.
 */
package com.fenvevo.merchant.reader.identitylib.models

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.ConfigProvider
import javax.inject.Inject
import logging.logInfo
import logging.logTrace

class RegisterRemoteConfig @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
    private val remoteConfig: RemoteConfig,
    private val gson: Gson,
) {
    /**
     * Lazy, so the preferences file is only opened the first time merchant code or country is
     * read.
     */
    private val registerSettingsPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCE_REGISTER_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    private val businessCountry: String
        get() {
            val code = businessCountryCode
            // A stored "UK" becomes "GB", so country lists using "GB" match it; any other value,
            // including the empty default, passes through unchanged.
            return if (code == "UK") "GB" else code
        }

    private val businessCountryCode: String
        get() = registerSettingsPreferences.getString(PREFERENCE_MERCHANT_BUSINESS_COUNTRY, "") ?: ""

    private val merchantCode: String
        get() = registerSettingsPreferences.getString(PREFERENCE_MERCHANT_ID, "") ?: ""

    @SuppressLint("MissingPermission", "NewApi")
    private fun getSerialNumber(): String {
        // Without the required permission getSerial throws SecurityException, and the serial
        // becomes an empty string for the list checks.
        return try {
            Build.getSerial()
        } catch (securityException: SecurityException) {
            ""
        }
    }

    private fun <T> List<T>.isNotEmptyAndContains(value: T): Boolean = isNotEmpty() && contains(value)

    // Parses the remote config JSON for the given key; returns null when it is malformed
    private inline fun <reified T> readRemoteConfig(key: String): T? {
        val json = remoteConfig.stringForIdentifier(key)

        return try {
            // The reified T lets the anonymous TypeToken capture the concrete type at each call
            // site; Gson returns null for null input, which the caller treats as a failed load.
            gson.fromJson(
                json,
                object : TypeToken<T>() {}.type
            )
        } catch (exception: JsonSyntaxException) {
            logTrace(exception.message)
            null
        }
    }

    fun isEnabled(remoteFeatureFlag: String): Boolean {
        if (!configProvider.isRegisterApp) {
            return false
        }

        val registerRemoteConfig = readRemoteConfig<RegisterRemoteConfigDto>(remoteFeatureFlag)
        registerRemoteConfig.toString()

        if (registerRemoteConfig == null) {
            logInfo("Failed to load remote config for $remoteFeatureFlag")
            return false
        }

        // Opt-outs are checked first and win: a merchant listed in opt_out_merchant_codes gets
        // false even if its country is in opt_in_countries.
        val serialNumber = getSerialNumber()
        val isOptedOutViaSerialNumber = registerRemoteConfig.optOutRegisterSerialNumbers.isNotEmptyAndContains(serialNumber)
        if (isOptedOutViaSerialNumber) {
            return false
        }

        val merchantCode = merchantCode
        val isOptedOutViaMerchantCode = registerRemoteConfig.optOutMerchantCodes.isNotEmptyAndContains(merchantCode)
        if (isOptedOutViaMerchantCode) {
            return false
        }

        val businessCountry = businessCountry
        val isOptedOutViaCountry = registerRemoteConfig.optOutCountries.isNotEmptyAndContains(businessCountry)
        if (isOptedOutViaCountry) {
            return false
        }

        val isOptedInViaSerialNumber = registerRemoteConfig.optInRegisterSerialNumbers.isNotEmptyAndContains(getSerialNumber())
        val isOptedInViaMerchantCode = registerRemoteConfig.optInMerchantCodes.isNotEmptyAndContains(this.merchantCode)
        // Any single opt-in match enables the flag, and with no match the default decides.
        // Example: default false, stored country "UK", opt_in_countries ["GB"] gives true.
        val isOptedInViaCountry = registerRemoteConfig.optInCountries.isNotEmptyAndContains(this.businessCountry)

        return isOptedInViaCountry || isOptedInViaMerchantCode || isOptedInViaSerialNumber || registerRemoteConfig.default
    }

    private companion object {
        @Deprecated("")
        const val PREFERENCE_MERCHANT_ID = "register_merchant_id"

        @Deprecated("")
        const val PREFERENCE_REGISTER_SHARED_PREFERENCES_FILE =
            "register_settings_preferences"

        @Deprecated("")
        const val PREFERENCE_MERCHANT_BUSINESS_COUNTRY = "register_merchant_business_country"
    }
}
