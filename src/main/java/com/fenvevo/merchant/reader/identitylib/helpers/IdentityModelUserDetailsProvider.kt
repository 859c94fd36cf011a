/*
 * Presents an IdentityModel as a UserDetailsProvider. Business category, business country,
 * merchant code, business name and currency code are read from the model at each access rather
 * than copied at construction. Every other property logs a trace message on each read and returns
 * a fixed fallback: null for nullable types, an empty string for non-null strings and false for
 * flags.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import logging.logTrace

class IdentityModelUserDetailsProvider(
    private val identityModel: IdentityModel,
) : UserDetailsProvider {

    override val businessCategoryCode: String
        get() = identityModel.businessCategoryCode

    override val businessCountryCode: String
        get() = identityModel.businessCountryCode

    /**
     * Nullable properties such as firstName, landline, lastName and mobilePhone return null, so
     * callers must handle absence, and each read also emits one trace line.
     */
    override val firstName: String?
        get() {
            logTrace("firstName not implemented in SDK!")

            return null
        }

    override val landline: String?
        get() {
            logTrace("landline not implemented in SDK!")

            return null
        }

    override val lastName: String?
        get() {
            logTrace("lastName not implemented in SDK!")

            return null
        }

    override val merchantCode: String
        get() = identityModel.merchantCode

    /**
     * The declared type is non-null String, so the fallback here and for surchargingRate and
     * userId is an empty string instead of null.
     */
    override val merchantEmail: String
        get() {
            logTrace("merchantEmail not implemented in SDK!")

            return ""
        }

    override val mobilePhone: String?
        get() {
            logTrace("mobilePhone not implemented in SDK!")

            return null
        }

    /**
     * Every Boolean property from here through isSurchargingEnabled returns false on each read,
     * whatever the model holds.
     */
    override val pricesIncludeTaxes: Boolean
        get() {
            logTrace("pricesIncludeTaxes not implemented in SDK!")

            return false
        }

    override val serverSettingIncludingVat: Boolean
        get() {
            logTrace("serverSettingIncludingVat not implemented in SDK!")

            return false
        }

    override val surchargingRate: String
        get() {
            logTrace("surchargingRate not implemented in SDK!")

            return ""
        }

    override val userId: String
        get() {
            logTrace("userId not implemented in SDK!")

            return ""
        }

    override val isCashManagementEnabled: Boolean
        get() {
            logTrace("isCashManagementEnabled not implemented in SDK!")

            return false
        }

    override val isCashPaymentEnabled: Boolean
        get() {
            logTrace("isCashPaymentEnabled not implemented in SDK!")

            return false
        }

    override val isDashboardSignUpComplete: Boolean
        get() {
            logTrace("isDashboardSignUpComplete not implemented in SDK!")

            return false
        }

    override val isSubAccount: Boolean
        get() {
            logTrace("isSubAccount not implemented in SDK!")

            return false
        }

    override val isSurchargingEnabled: Boolean
        get() {
            logTrace("isSurchargingEnabled not implemented in SDK!")

            return false
        }

    override val businessName: String
        get() = identityModel.businessName
    /**
     * currencyCode is taken from the model's serverCurrencyCode field.
     */
    override val currencyCode: String
        get() = identityModel.serverCurrencyCode
}
