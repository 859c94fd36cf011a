// Stand-in for the card-payment SDK's SumUpState (its start-up hook), which is not part of this
// source tree. There is no SDK to set up, so it does nothing.
package com.fenvevo.merchant.reader.api

import android.content.Context

object SumUpState {
    /** Called once from Application.onCreate. */
    @JvmStatic
    fun init(context: Context) {
    }
}
