package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.base.common.token.AccessTokenChecker
import com.fenvevo.base.common.token.ExpiredTokenHandler
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel

/** A merchant no longer signed in (no token held) is sent to the login screen. */
class AccessTokenHelper(
    private val identityModel: IdentityModel,
    private val expiredTokenHandler: ExpiredTokenHandler,
) : AccessTokenChecker {
    override fun checkAccessToken() {
        if (!identityModel.isLoggedIn) expiredTokenHandler.redirectToLogin(null)
    }
}
