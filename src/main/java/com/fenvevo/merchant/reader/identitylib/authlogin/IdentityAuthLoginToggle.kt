package com.fenvevo.merchant.reader.identitylib.authlogin

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel

/**
 * Whether sign-in goes through the identity library's single sign-on rather than the SDK's own login: only in
 * the provider's register app with the feature on, never for an app that calls the SDK, and always for a
 * merchant who signed in that way.
 */
class IdentityAuthLoginToggle(
    private val configProvider: ConfigProvider,
    private val identityPreferencesManager: IdentityPreferencesManager,
    private val affiliateModel: AffiliateModel,
    private val registerSsoFeatureFlag: RegisterSsoFeatureFlag,
) {
    val isEnabled: Boolean
        get() = !configProvider.isSdk && affiliateModel.affiliateKey == null &&
            (identityPreferencesManager.isLoggedInWithAuth || registerSsoFeatureFlag.isEnabled())
}
