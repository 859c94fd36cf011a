package com.fenvevo.base.common.token

/**
 * Sends the merchant to the sign-in, to come back to the deep link afterwards.
 */
interface ExpiredTokenHandler {
    fun redirectToLogin(deepLink: String?)
}
