// Stand-in for the identity library's AuthRequestProvider (the single sign-on client), which is not
// part of this source tree. Only the members the tree calls; the SDK binds its own StubAuthRequestProvider.
package auth

import app.auth.LegacyLoginData
import app.receivers.CallerActivity
import auth.result.AuthResult
import kotlinx.coroutines.flow.Flow

interface AuthRequestProvider {
    suspend fun login(authRequestConfig: AuthRequestConfig?): Flow<AuthResult>

    suspend fun migrate(authRequestConfig: AuthRequestConfig?, legacyLoginData: LegacyLoginData?): Flow<AuthResult>

    /** Forgets the signed-in session. */
    fun clear()

    fun isAuthorized(): Boolean

    fun initCallerActivity(activity: CallerActivity)

    fun getCachedToken(): String?
}
