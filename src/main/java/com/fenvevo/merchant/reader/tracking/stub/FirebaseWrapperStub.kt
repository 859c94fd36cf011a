/*
 * Supplies a FirebaseWrapper whose user identifier setter does nothing.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.FirebaseWrapper
import javax.inject.Inject

class FirebaseWrapperStub @Inject constructor() : FirebaseWrapper {
    override fun setUserIdentifier(userIdentifier: String) {}
}
