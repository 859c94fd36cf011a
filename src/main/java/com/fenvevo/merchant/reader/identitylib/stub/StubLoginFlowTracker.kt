/*
 * Provides a login flow tracker whose every method is empty, so login, signup, SSO, auto-login,
 * profile completion and migration events are dropped without side effects. Nothing is stored, so
 * calls may come in any order or repeat, and no flag, error object or code passed in is inspected.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker
import javax.inject.Inject

class StubLoginFlowTracker @Inject constructor() : LoginFlowTracker {
    override fun logLoginClicked() {}
    override fun logButtonClicked(isSignup: Boolean, isSSOEnabled: Boolean) {}
    override fun logFlowResult(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        error: Throwable?,
        isAutoLogin: Boolean,
    ) {}

    override fun logPresentedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {}
    override fun logStartedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {}
    override fun logRefactoredLogin(isSSOLoginActivity: Boolean) {}
    override fun appAuthLoginStarted() {}
    override fun appAuthLoginFinished(isError: Boolean) {}
    override fun logSSOLoginFlowCancel() {}
    /**
     * errorCode and errorDescription are both ignored, and a null description is accepted.
     */
    override fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?) {}
    override fun logCompleteProfilePresentation(isSignup: Boolean, isSSOEnabled: Boolean) {}
    override fun logMainScreenPresentation(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        isAutoLogin: Boolean
    ) {
    }

    override fun logSignUpProcess(action: String) {}
    override fun autoLoginStarted() {}
    override fun logMigrationStarted() {}
    override fun logMigrationPreAuthPagePresented() {}
    override fun logMigrationMainScreenPresented() {}
    override fun logMigrationResult(isSucceeded: Boolean, failedStep: String?, errorReason: String?) {}
}
