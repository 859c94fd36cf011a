/*
 * Returns a new MutableSharedFlow on each call with no emitter, so collectors never receive a
 * refresh event.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import app.flow.TokenRefreshFlow
import auth.token.RefreshTokenProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class StubRefreshTokenProvider @Inject constructor() : RefreshTokenProvider {
    override fun observeTokenRefresh(): TokenRefreshFlow = MutableSharedFlow()
}
