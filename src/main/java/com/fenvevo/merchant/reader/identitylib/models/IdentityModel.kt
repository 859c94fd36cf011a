/*
 * Describes the signed-in merchant through the identity preferences and the single sign-on toggle.
 * While the toggle is on, the token and the signed-in state come from the auth request provider;
 * otherwise they come from the stored token. The merchant's details are read from the preferences,
 * with null turned into "".
 */
package com.fenvevo.merchant.reader.identitylib.models

import auth.AuthRequestProvider
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.util.Utils

/**
 * The signed-in merchant: the token the SDK's calls carry and the merchant's details, kept in the identity
 * preferences. Signed in means holding a token, or, with single sign-on, an authorized session.
 */
class IdentityModel(
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    private val authRequestProvider: AuthRequestProvider,
    private val identityPreferencesManager: IdentityPreferencesManager,
    private val deviceUuidFactory: Utils.DeviceUuidFactory,
) {
    /**
     * The getter follows the toggle, but the setter always writes the stored token, whichever way
     * the getter reads.
     */
    var accessToken: String?
        get() = if (identityAuthLoginToggle.isEnabled) authRequestProvider.getCachedToken() else identityPreferencesManager.accessToken
        set(value) { identityPreferencesManager.accessToken = value }

    /**
     * An unset code reads as "", so callers cannot tell an unset code from an empty one.
     */
    var merchantCode: String
        get() = identityPreferencesManager.merchantCode.orEmpty()
        set(value) { identityPreferencesManager.merchantCode = value }

    val businessCountryCode: String get() = identityPreferencesManager.country.orEmpty()
    val businessCategoryCode: String get() = identityPreferencesManager.businessCategoryCode.orEmpty()
    val businessName: String get() = identityPreferencesManager.businessName.orEmpty()
    val serverCurrencyCode: String get() = identityPreferencesManager.currencyCode.orEmpty()

    /**
     * Without the toggle, any stored token counts as signed in, even an empty one; only
     * clearAccessToken makes this false again.
     */
    val isLoggedIn: Boolean
        get() = if (identityAuthLoginToggle.isEnabled) authRequestProvider.isAuthorized() else accessToken != null

    /**
     * The factory makes a random UUID on the first read and returns the stored one after that.
     */
    val deviceUUID: String get() = deviceUuidFactory.deviceUuid

    /**
     * Only stores the flag; isLoggedIn does not read it.
     */
    fun setIsLoggedInWithAuth(loggedIn: Boolean) {
        identityPreferencesManager.isLoggedInWithAuth = loggedIn
    }

    /**
     * Writing null removes the key, so without the toggle isLoggedIn turns false.
     */
    fun clearAccessToken() {
        identityPreferencesManager.accessToken = null
    }
}
