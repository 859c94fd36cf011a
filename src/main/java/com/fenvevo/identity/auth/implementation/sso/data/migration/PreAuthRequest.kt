/*
 * Holds the username and password sent in a migration pre-authentication request.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import androidx.annotation.Keep

@Keep
internal data class PreAuthRequest(
    val username: String,
    val password: String
)
