/*
 * Outcomes of an auth login attempt: cancelled, missing data, a request error carrying its flow
 * state, or success with a token.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin

import auth.error.AuthStateBase

sealed interface OnAuthLoginAction {
    object AuthCancelled : OnAuthLoginAction
    object NullDataFailure : OnAuthLoginAction

    data class AuthRequestError(
        val loginFlowError: AuthStateBase
    ) : OnAuthLoginAction

    data class Succeeded(
        val token: String
    ) : OnAuthLoginAction
}
