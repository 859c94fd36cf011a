package com.fenvevo.merchant.reader.identitylib.helpers

import android.content.Intent
import com.fenvevo.base.common.token.ExpiredTokenHandler
import com.fenvevo.merchant.reader.ReaderModuleCoreState

/** A merchant whose token expired signs in again on the login screen. */
class ExpiredTokenCallback(private val loginIntentProvider: LoginIntentProvider) : ExpiredTokenHandler {
    override fun redirectToLogin(deepLink: String?) {
        val context = ReaderModuleCoreState.Instance().context
        context.startActivity(loginIntentProvider.getLoginIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
