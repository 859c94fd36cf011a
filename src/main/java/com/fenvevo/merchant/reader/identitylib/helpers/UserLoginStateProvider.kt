/*
 * Exposes the login state of the injected IdentityModel through LoginStateProvider, reading
 * isLoggedIn from the model each time it is asked.
 */
package com.fenvevo.merchant.reader.identitylib.helpers

import com.fenvevo.base.common.config.LoginStateProvider
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

class UserLoginStateProvider @Inject constructor(
    private val identityModel: IdentityModel
) : LoginStateProvider {
    override val isLoggedIn: Boolean
        get() = identityModel.isLoggedIn
}
