/*
 * Keeps the signed-in merchant's token, details and a single sign-on flag in one
 * SharedPreferences, each under its own key. The string properties share a delegate built by
 * stored(key), so every read goes straight to the preferences and every write is queued with
 * apply(); the object caches nothing.
 */
package com.fenvevo.merchant.reader.identitylib.managers

import android.content.SharedPreferences

/** What the SDK keeps of the signed-in merchant between starts: the token and the merchant's details. */
class IdentityPreferencesManager(private val preferences: SharedPreferences) {
    var accessToken: String? by stored("identity_access_token")
    var merchantCode: String? by stored("identity_merchant_code")
    var lastLoggedInMerchantCode: String? by stored("identity_last_merchant_code")
    var username: String? by stored("identity_username")
    var password: String? by stored("identity_password")
    var country: String? by stored("identity_country")
    var businessName: String? by stored("identity_business_name")
    var businessCategoryCode: String? by stored("identity_business_category")
    var currencyCode: String? by stored("identity_currency")
    /**
     * Reads false until it is first written.
     */
    var isLoggedInWithAuth: Boolean
        get() = preferences.getBoolean("identity_logged_in_with_auth", false)
        set(value) = preferences.edit().putBoolean("identity_logged_in_with_auth", value).apply()

    /**
     * Each call builds a new delegate bound to one key. Assigning null calls putString with null,
     * which SharedPreferences treats as removing the key, so the getter then returns null.
     */
    private fun stored(key: String) = object : kotlin.properties.ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): String? = preferences.getString(key, null)
        // apply() writes to disk in the background, but a read right after it in the same process
        // already sees the new value.
        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: String?) =
            preferences.edit().putString(key, value).apply()
    }
}
