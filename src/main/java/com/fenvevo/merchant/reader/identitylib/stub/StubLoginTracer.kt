/*
 * Implements the login tracer with empty bodies, so flow, authentication and step start and finish
 * events are accepted and discarded, with no pairing of starts to finishes.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.merchant.reader.identitylib.observability.AuthResult
import com.fenvevo.merchant.reader.identitylib.observability.AuthStep
import com.fenvevo.merchant.reader.identitylib.observability.AuthType
import com.fenvevo.merchant.reader.identitylib.observability.LoginTracer
import javax.inject.Inject

class StubLoginTracer @Inject constructor() : LoginTracer {
    override fun authenticationFlowStarted(isSignup: Boolean, isSSOEnabled: Boolean) {}
    override fun authenticationFlowFinished(
        isSignup: Boolean,
        isSSOEnabled: Boolean,
        error: Throwable?,
        isAutoLogin: Boolean
    ) {
    }

    override fun authenticationStarted(authType: AuthType) {}
    override fun authenticationStepStarted(authStep: AuthStep) {}
    /**
     * AuthResult here is the observability package's type, not the auth.result.AuthResult emitted
     * by the stub auth request provider.
     */
    override fun authenticationStepFinished(authStep: AuthStep, authResult: AuthResult) {}
    override fun authenticationFinished(authResult: AuthResult) {}
}
