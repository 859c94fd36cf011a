/*
 * Supplies the identity library's AuthEnvironment, building a new one from
 * EnvironmentHandler.authUrl on every read, so a later change to the auth URL is picked up.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin.api.implementation

import identityapi.AuthEnvironmentProvider
import identitymodel.AuthEnvironment
import com.fenvevo.base.common.environment.EnvironmentHandler
import javax.inject.Inject

class AppAuthEnvironmentContract @Inject constructor(
    val environmentHandler: EnvironmentHandler
) : AuthEnvironmentProvider {

    override val authEnvironment: AuthEnvironment
        get() = AuthEnvironment(
            apiUrl = environmentHandler.authUrl
        )
}
