/*
 * Carries the hint string returned in answer to a migration pre-authentication request.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import androidx.annotation.Keep

@Keep
internal data class PreAuthResponse(
    val hint: String
)
