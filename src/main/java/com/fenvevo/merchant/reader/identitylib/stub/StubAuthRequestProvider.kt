/*
 * Stands in for the auth request provider so dependency injection can supply one without an
 * identity backend; callers checking isAuthorized or getCachedToken always see a signed-out state.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import app.auth.LegacyLoginData
import app.receivers.CallerActivity
import auth.AuthRequestConfig
import auth.AuthRequestProvider
import auth.result.AuthResult
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf

/**
 * No-op AuthRequestProvider: login, signup and migrate each return a flow of one empty AuthResult,
 * and no token is ever held.
 */
class StubAuthRequestProvider @Inject constructor() : AuthRequestProvider {
    override suspend fun login(authRequestConfig: AuthRequestConfig?): Flow<AuthResult> =
        flowOf(AuthResult())

    /**
     * Not an override, so only callers holding this concrete type can reach signup; it emits the
     * same single empty result as login.
     */
    suspend fun signup(authRequestConfig: AuthRequestConfig?): Flow<AuthResult> =
        flowOf(AuthResult())

    override suspend fun migrate(
        authRequestConfig: AuthRequestConfig?,
        legacyLoginData: LegacyLoginData?
    ): Flow<AuthResult> =
        flowOf(AuthResult())

    override fun clear() {
    }

    override fun isAuthorized(): Boolean = false
    override fun initCallerActivity(activity: CallerActivity) {}
    override fun getCachedToken(): String? = null
}
