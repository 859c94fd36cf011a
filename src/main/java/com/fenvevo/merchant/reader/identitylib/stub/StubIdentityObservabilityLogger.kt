/*
 * Satisfies the identity observability logger with bodies that ignore every argument, so
 * access-token checks, exceptions, login results, mobile login steps and failed auths are never
 * recorded.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger
import javax.inject.Inject

class StubIdentityObservabilityLogger @Inject constructor() : IdentityObservabilityLogger {
    override fun logAccessTokenCheck(isSuccessful: Boolean) {}
    override fun logException(name: String, throwable: Throwable) {}
    override fun logLoginResult(isSuccessful: Boolean) {}
    override fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        error: Throwable?,
    ) {
    }

    override fun logFailedAuth(errorDomain: Throwable?) {}
}
