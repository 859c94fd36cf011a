package com.fenvevo.merchant.reader.identitylib.helpers

import android.content.Context
import android.content.Intent
import auth.AuthRequestProvider
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.models.AffiliateModel

/**
 * The screen that signs the merchant in, for the calling app's affiliate key. Built as the first commit's
 * LoginIntentProvider_Factory builds it; the toggle and the request provider serve the single sign-on, which an
 * app that calls the SDK never takes (IdentityAuthLoginToggle).
 */
class LoginIntentProvider(
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    private val authRequestProvider: AuthRequestProvider,
    private val affiliateModel: AffiliateModel,
) {
    fun getLoginIntent(context: Context): Intent = LoginActivity.getIntent(context, affiliateModel.affiliateKey)
}
