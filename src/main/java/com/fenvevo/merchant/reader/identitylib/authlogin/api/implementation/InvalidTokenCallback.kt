/*
 * Implements the identity library's InvalidTokenListener: each invalid-token report is passed on
 * to LoginIntentProvider.startForInvalidAuthToken.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation

import identityapi.InvalidTokenListener
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider
import javax.inject.Inject

class InvalidTokenCallback @Inject constructor(
    private val loginIntentProvider: LoginIntentProvider
) : InvalidTokenListener {

    override fun onInvalidToken() {
        loginIntentProvider.startForInvalidAuthToken()
    }
}
