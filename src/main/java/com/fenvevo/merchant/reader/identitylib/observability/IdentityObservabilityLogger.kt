/*
 * Contract for the identity library's login and token logging, which
 * IdentityObservabilityLoggerImpl implements. Callers pass step names, outcomes and optional
 * errors.
 */
package com.fenvevo.merchant.reader.identitylib.observability

interface IdentityObservabilityLogger {
    fun logException(name: String, throwable: Throwable)

    fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        error: Throwable? = null,
    )

    fun logFailedAuth(errorDomain: Throwable? = null)

    fun logLoginResult(isSuccessful: Boolean)

    fun logAccessTokenCheck(isSuccessful: Boolean)
}
