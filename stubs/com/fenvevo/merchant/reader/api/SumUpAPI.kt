// Stand-in for the card-payment SDK's SumUpAPI, which is not part of this source tree. Nobody is
// ever signed in, and its login screen does not exist, so no card payment can start.
package com.fenvevo.merchant.reader.api

import android.app.Activity

object SumUpAPI {
    /** Always false: there is no SDK session. */
    @JvmStatic
    fun isLoggedIn(): Boolean = false

    /** Opens nothing: the SDK's login screen is not here, so the result never arrives. */
    @JvmStatic
    fun openLoginActivity(activity: Activity, login: SumUpLogin, requestCode: Int) {
    }
}
