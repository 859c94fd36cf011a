package com.fenvevo.merchant.reader.identitylib.helpers

import android.content.Context
import android.content.Intent
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.models.AffiliateModel

/** The screen that signs the merchant in, for the calling app's affiliate key. */
class LoginIntentProvider(private val affiliateModel: AffiliateModel) {
    fun getLoginIntent(context: Context): Intent = LoginActivity.getIntent(context, affiliateModel.affiliateKey)
}
