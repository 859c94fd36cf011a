package com.fenvevo.base.common.token

/**
 * Checks that the signed-in merchant's access token is still valid.
 */
interface AccessTokenChecker {
    fun checkAccessToken()
}
