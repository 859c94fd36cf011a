/*
 * Clears the merchant's login on logout and resets in-memory session state. logout() picks one of
 * two credential-clearing paths from the auth-login toggle, then clears the stored country, last
 * merchant code and activation code. clearState() separately resets the affiliate model, the order
 * pad, the reader core and the RPC response listeners. The two methods do not call each other, so
 * a caller that wants both must call both.
 */
package com.fenvevo.merchant.reader.util

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogout
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.network.rpcReaderManager
import auth.AuthRequestProvider
import java.util.Objects
import javax.inject.Inject

class LogoutReaderUtils @Inject constructor(
    private val identityModel: IdentityModel,
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val identityPreferencesManager: IdentityPreferencesManager,
    private val authRequestProvider: AuthRequestProvider,
    private val affiliateModel: AffiliateModel,
    private val rpcReaderManager: rpcReaderManager,
    private val readerCoreManager: ReaderCoreManager
) {
    /**
     * This path runs when the auth-login toggle is enabled. It marks the identity as not logged in
     * via auth and clears the auth request provider.
     */
    private fun clearAuthLoginCredentials(identityModel: IdentityModel) {
        Objects.toString(identityModel)
        identityModel.setIsLoggedInWithAuth(false)
        authRequestProvider.clear()
    }

    private fun clearOldLoginCredentials(identityModel: IdentityModel) {
        Objects.toString(identityModel)
        // The logout action is posted only while an access token is held, and the token is cleared
        // right after. A repeated call therefore finds no token and posts nothing.
        if (identityModel.accessToken != null) {
            rpcReaderManager.postAction(rpcActionLogout())
            identityModel.clearAccessToken()
        }
        // The stored password is cleared whether or not a token was present.
        identityPreferencesManager.password = null
    }

    /**
     * This resets session data only and touches no stored credentials or preferences.
     */
    fun clearState() {
        affiliateModel.reset()
        OrderModel.Instance().clearOrderPad()
        readerCoreManager.reset()
        rpcReaderManager.clearResponseListeners()
    }

    /**
     * Only one credential path runs per call. The three preference values below are cleared
     * whatever the toggle says.
     */
    fun logout() {
        if (identityAuthLoginToggle.isEnabled) {
            clearAuthLoginCredentials(identityModel)
        } else {
            clearOldLoginCredentials(identityModel)
        }
        identityPreferencesManager.country = null
        identityPreferencesManager.lastLoggedInMerchantCode = null
        readerPreferencesManager.activationCode = null
    }
}
