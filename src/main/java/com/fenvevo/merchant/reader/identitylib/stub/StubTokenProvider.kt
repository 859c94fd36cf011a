/*
 * getToken never invokes its callback, so a waiting caller receives no token.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import auth.token.TokenCallback
import auth.token.TokenProvider
import javax.inject.Inject

class StubTokenProvider @Inject constructor() : TokenProvider {
    override fun getToken(callback: TokenCallback) {}
}
