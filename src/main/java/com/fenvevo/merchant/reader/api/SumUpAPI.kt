package com.fenvevo.merchant.reader.api

import android.app.Activity
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity

/** What an app calls the SDK for: the merchant's sign-in and card payments, each a screen that answers with its result. */
object SumUpAPI {
    /** Whether a merchant is signed in (holds a token). */
    @JvmStatic
    fun isLoggedIn(): Boolean = DaggerHandler.getReaderComponent().loginStateProvider().isLoggedIn

    /** Opens the login screen; its result comes back under [requestCode]. */
    @JvmStatic
    fun openLoginActivity(activity: Activity, login: SumUpLogin, requestCode: Int) {
        activity.startActivityForResult(LoginActivity.getIntent(activity, login.affiliateKey), requestCode)
    }

    /**
     * Opens the checkout screen for [payment]; its result comes back under [requestCode]: RESULT_OK with
     * [CardReaderPaymentAPIDrivenPageActivity.EXTRA_TX_INFO] and the transaction code when the payment went through.
     */
    @JvmStatic
    fun checkout(activity: Activity, payment: SumUpPayment, requestCode: Int) {
        activity.startActivityForResult(CardReaderPaymentAPIDrivenPageActivity.getIntent(activity, payment), requestCode)
    }
}
