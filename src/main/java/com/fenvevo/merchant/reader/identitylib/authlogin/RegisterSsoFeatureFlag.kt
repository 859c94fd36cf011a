/*
 * Checks the remote flag register_new_sso_enabled through RegisterRemoteConfig, querying it again
 * on every isEnabled call.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin

import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig
import javax.inject.Inject

class RegisterSsoFeatureFlag @Inject constructor(
    private val registerRemoteConfig: RegisterRemoteConfig
) {
    fun isEnabled(): Boolean = registerRemoteConfig.isEnabled(
        remoteFeatureFlag = "register_new_sso_enabled"
    )
}
