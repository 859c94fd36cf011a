package com.fenvevo.merchant.reader.identitylib.stub

import app.auth.LegacyLoginData
import app.flow.TaximeterFlow
import app.receivers.CallerActivity
import auth.AuthRequestConfig
import auth.provider.PaymentRows
import auth.result.PaymentMethodsRecomposer
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf

/**
 * No-op PaymentRows: login, signup and migrate each return a flow of one PaymentMethodsRecomposer,
 * and no token is ever held.
 */
class StubAuthRequestProvider @Inject constructor() : PaymentRows {
    override suspend fun login(authRequestConfig: AuthRequestConfig?): TaximeterFlow =
        flowOf(PaymentMethodsRecomposer())

    suspend fun signup(authRequestConfig: AuthRequestConfig?): TaximeterFlow =
        flowOf(PaymentMethodsRecomposer())

    override suspend fun migrate(
        authRequestConfig: AuthRequestConfig?,
        legacyLoginData: LegacyLoginData?
    ): TaximeterFlow =
        flowOf(PaymentMethodsRecomposer())

    override fun clear() {
    }

    /**
     * Always false, so callers treat this provider as never logged in.
     */
    override fun isAuthorized(): Boolean = false
    override fun initCallerActivity(activity: CallerActivity) {}
    override fun getCachedToken(): String? = null
}
