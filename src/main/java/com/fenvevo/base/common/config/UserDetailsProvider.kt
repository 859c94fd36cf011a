/*
 * Declares the signed-in merchant's details as read-only properties: identity and contact data,
 * business and currency codes, tax and surcharge settings, and switches for cash handling and
 * sign-up state.
 */
package com.fenvevo.base.common.config

/**
 * The signed-in merchant's details.
 */
interface UserDetailsProvider {
    val businessCategoryCode: String
    val businessCountryCode: String
    /**
     * The name and phone fields are nullable and may be missing; every other property is non-null.
     */
    val firstName: String?
    val landline: String?
    val lastName: String?
    val merchantCode: String
    val merchantEmail: String
    val mobilePhone: String?
    val pricesIncludeTaxes: Boolean
    val serverSettingIncludingVat: Boolean
    val surchargingRate: String
    val userId: String
    val isCashManagementEnabled: Boolean
    val isCashPaymentEnabled: Boolean
    val isDashboardSignUpComplete: Boolean
    val isSubAccount: Boolean
    val isSurchargingEnabled: Boolean
    val businessName: String
    val currencyCode: String
}
